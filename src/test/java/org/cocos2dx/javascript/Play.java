/*
 * Runs the app under Robolectric from the command line so its codes can be tried by hand, and
 * provides the launch helper that AppActivityTest uses. The launcher activity is found the way the
 * system finds it, through the manifest, and then built through all of setup(). After each word
 * the main looper runs for 800 ms, so JS calls that timers post, and the dialog's work, are logged
 * before the next word. For example, -Dplay="1 51:3 back cancel" shows an interstitial, starts
 * level 3, presses back and cancels the exit.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the app under Robolectric and plays the words of -Dplay in turn, printing
 * the log as it comes. "code" or "code:value" calls AppActivity.openAd, "back" presses and
 * releases the back key, "confirm" and "cancel" click that button of the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    /** Starts the launcher activity that the manifest names, as the launcher would. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // A manifest with no launcher activity gives null here and a NullPointerException on the
        // next line.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // Makes the intent explicit, as the system launcher's own intent is.
        intent.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> activity =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and makes the window visible.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Both halves are sent because the exit dialog opens only on key-up.
     */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void play() throws Exception {
        // Prints each log line as it is written instead of only keeping it for tests.
        ShadowLog.stream = System.out;
        Activity activity = launch().get();
        // With no -Dplay the property is "", which splits to one empty word that is skipped.
        for (String word : System.getProperty("play", "").trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            System.out.println("> " + word);
            if (word.equals("back")) {
                pressBack(activity);
            } else if (word.equals("confirm") || word.equals("cancel")) {
                // Takes the dialog that was shown last; with no dialog open, getLatestAlertDialog
                // gives null and the click throws.
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                dialog.getButton(word.equals("confirm")
                        ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                // Limit 2 keeps any later colons in the value: "54:12" gives code 54 with "12",
                // and "3" gives code 3 with a null value.
                String[] parts = word.split(":", 2);
                // A word that is not a number and not a known word throws here and ends the run.
                AppActivity.openAd(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : null);
            }
            long end = System.currentTimeMillis() + 800;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }
}
