/*
 * Launches the app's entry activity under Robolectric and writes its title and visible view tree
 * to standard output. If the backend.port system property is set, HTTP requests are first sent to
 * a local backend on that port.
 */
package com.pritania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a tap on its icon would and prints what the screen shows. With
 * -Dbackend.port=N the app talks to the backend stand-in on that port.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void launch() throws Exception {
        if (System.getProperty("backend.port") != null) {
            LocalBackend.pointAppAt(Integer.parseInt(System.getProperty("backend.port")));
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the manifest's launch intent, so the entry point is not
        // named in this code.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName() + ", titled \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children. Each level adds two
        // spaces of indent, and a TextView adds its text in quotes.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
