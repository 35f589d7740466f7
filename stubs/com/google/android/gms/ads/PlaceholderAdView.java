// Stand-in for the ad service, not rebuilt: an ad view of its AdSize in dp, in one colour once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

abstract class PlaceholderAdView extends View {
    static final String TAG = "Ads";
    private final int color;
    private AdSize adSize;
    String adUnitId;
    private boolean loaded;

    PlaceholderAdView(Context context, int color) {
        super(context);
        this.color = color;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Logs and marks loaded at once, unlike the SDK, which fetches the ad asynchronously.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
        loaded = true;
        invalidate();
    }

    /**
     * Only logs; the SDK releases the ad.
     */
    public void destroy() {
        Log.i(TAG, "destroy " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = adSize.width < 0 ? metrics.widthPixels : Math.round(adSize.width * metrics.density);
        int height = Math.round(adSize.height * metrics.density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) {
            canvas.drawColor(color);
        }
    }
}
