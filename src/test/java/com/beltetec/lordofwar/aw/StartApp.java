/*
 * Builds AppActivity the way the launcher would: the package manager's launch intent names the
 * class, which is loaded by name and taken through Robolectric's setup() until resumed and
 * visible. AppActivityTest calls launch() before every test; the start test only prints the
 * application, the activity and each content child's size and visibility.
 */
package com.beltetec.lordofwar.aw;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does and prints its views. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @SuppressWarnings("unchecked")
    static ActivityController<AppActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and then the next line throws
        // NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<AppActivity> activity = (Class<AppActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    @Test
    public void start() throws ClassNotFoundException {
        AppActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println(activity.getApplication().getClass().getSimpleName() + " started " + activity.getClass().getSimpleName());
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            System.out.println("  " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                    + (view.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
        }
    }
}
