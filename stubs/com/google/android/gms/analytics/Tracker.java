// Stand-in for the analytics server, not rebuilt: each hit sent is written to the log under the tag
// "Tracker".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        // Only logs; the SDK dispatches hits to its servers.
        Log.i("Tracker", trackingId + " " + hit);
    }
}
