/*
 * Builds one Tracker when the process's Application is created and keeps it in a static field, so
 * tracker() gives null before onCreate and the same Tracker after it.
 */
package com.beltetec.lordofwar.aw;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The game's Application: it runs before AppActivity and holds the app's one analytics Tracker.
 */
public class MyApp extends Application {
    private static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-1");
    }

    public static Tracker tracker() {
        return mTracker;
    }
}
