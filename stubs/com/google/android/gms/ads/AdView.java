// Stand-in for the ad service, not rebuilt: the banner, a yellow placeholder that logs when it is
// resumed and paused.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

public class AdView extends PlaceholderAdView {
    public AdView(Context context) {
        super(context, Color.YELLOW);
    }

    /**
     * Both only log, unlike the SDK's AdView, which pauses and resumes the ad.
     */
    public void resume() {
        Log.i(TAG, "resume " + adUnitId);
    }

    public void pause() {
        Log.i(TAG, "pause " + adUnitId);
    }
}
