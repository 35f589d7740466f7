// Stand-in for the ad service, not rebuilt: the listener InterstitialAd calls when its ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
