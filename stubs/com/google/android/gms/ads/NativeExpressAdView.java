// Stand-in for the ad service, not rebuilt: the native ad, a cyan placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

public class NativeExpressAdView extends PlaceholderAdView {
    public NativeExpressAdView(Context context) {
        super(context, Color.CYAN);
    }
}
