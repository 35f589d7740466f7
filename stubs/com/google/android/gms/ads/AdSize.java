// Stand-in for the ad service, not rebuilt: an ad's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Height fixed at 50 here; the SDK's smart banner height adapts to the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
