// Stand-in for a Play services common type that StatusResult names; nothing runs it.
package com.google.android.gms.common.api;

public class Status {
}
