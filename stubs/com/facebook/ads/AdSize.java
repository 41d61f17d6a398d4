// Stand-in for Audience Network's AdSize: the 320x50 banner size.
package com.facebook.ads;

public final class AdSize {

    /**
     * No width or height getters, unlike Audience Network's AdSize.
     */
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
