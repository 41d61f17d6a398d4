// Stand-in for Audience Network's Ad: the type of every Facebook ad handed to listeners.
package com.facebook.ads;

/**
 * None of the methods of Audience Network's Ad are declared here.
 */
public interface Ad {
}
