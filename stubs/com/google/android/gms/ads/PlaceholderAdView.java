// Stand-in for the ad service, not rebuilt: an ad view measured at its AdSize in dp that draws one
// solid placeholder colour once an ad is loaded, and logs each load under the tag "Ads".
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

    public void loadAd(AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
        loaded = true;
        invalidate();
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
