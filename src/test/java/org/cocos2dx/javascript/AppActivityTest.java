/*
 * Robolectric tests that launch AppActivity through Play.launch, drive it with AppActivity.openAd
 * codes, lifecycle calls and key events, and check what reaches each SDK by reading ShadowLog
 * under that SDK's tag. Ad events come from "HbAd" lines of the form "TYPE code event", and JS
 * calls from the bridge's tag. JS calls that timers post to the main looper are awaited by running
 * the looper until they appear. Static state that would leak between tests is reset around each
 * one: the reload windows before it and HbAd.noFill after it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.hb.api.HbAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Each bridge call is logged as this prefix plus the method call, so evaluated only counts a
     * call that matches the whole string exactly.
     */
    private static final String JS = "cc.find(\"Canvas/GameController\").getComponent(\"ThirdPluginCtrl\").";

    /**
     * Returns the messages logged under the tag, in the order they were logged, with level and
     * throwable dropped.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the ad of this type and code was asked and reported, in order. */
    private static List<String> ad(String typeAndCode) {
        List<String> events = new ArrayList<>();
        for (String message : log("HbAd")) {
            // The trailing space keeps one code from matching a longer code that starts with it;
            // for "BANNER 100000641 show" this yields "show".
            if (message.startsWith(typeAndCode + " ")) {
                events.add(message.substring(typeAndCode.length() + 1));
            }
        }
        return events;
    }

    /**
     * Counts exact matches only: "HideAds()" does not count a "HideAds(1)" line.
     */
    private static long evaluated(String call) {
        return log("Cocos2dxJavascriptJavaBridge").stream().filter((JS + call)::equals).count();
    }

    /** Lets the ads' timers fire and the main looper run what they post, until JS saw the call. */
    private static void awaitJs(String call, long times) throws InterruptedException {
        // The five-second deadline keeps a call that never comes from hanging the test; the
        // assertion below then fails with the call as its message.
        long end = System.currentTimeMillis() + 5000;
        while (evaluated(call) < times && System.currentTimeMillis() < end) {
            // Timer threads post their JS work to the main looper, which Robolectric only runs
            // when it is idled here, so sleeping alone would never let the call appear.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Equality, not at-least, so a call made more often than expected also fails.
        assertEquals(call, times, evaluated(call));
    }

    @Before
    public void clearReloadWindows() throws ReflectiveOperationException {
        // The windows are static, so they would carry over from an earlier test.
        for (String name : new String[] {"mVideoTime", "mVideo1Time", "mBannerTime"}) {
            // The names must match AppActivity's private static long fields; a renamed field makes
            // getDeclaredField throw and every test fail here.
            Field field = AppActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // The null target is accepted because the fields are static.
            field.setLong(null, 0);
        }
    }

    @After
    public void fill() {
        // A test that sets noFill would otherwise make every load in later tests fail.
        HbAd.noFill = false;
    }

    @Test
    public void launchStartsTheSdksAndShowsTheGlView() throws Exception {
        Activity activity = Play.launch().get();

        assertTrue(activity instanceof AppActivity);
        // Exact list, so the order matters: the GL view reaches SDKWrapper before init, and
        // SDKWrapper sees onStart and onResume from setup().
        assertEquals(List.of("setGLSurfaceView Cocos2dxGLSurfaceView", "init", "onStart", "onResume"),
                log("SDKWrapper"));
        assertEquals(List.of("start"), log("MtPay"));
        assertEquals(List.of("onActivityCreate"), log("HbAdEntry"));
        // The 1 is the device type passed to UMConfigure.init, which is DEVICE_TYPE_PHONE in the
        // UMConfigure class used here.
        assertEquals(List.of("init 1"), log("UMConfigure"));
        assertEquals(List.of("init", "onResume"), log("UMGameAgent"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Cocos2dxActivity.onCreate sets the view from onCreateView as the content, so it is the
        // content's first child.
        GLSurfaceView view = (GLSurfaceView) content.getChildAt(0);
        assertTrue(view instanceof Cocos2dxGLSurfaceView);
        // The private chooser is what setEGLConfigChooser(red, green, blue, alpha, depth, stencil)
        // leaves; reading its sizes checks the config AppActivity asked for.
        Field chooser = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        chooser.setAccessible(true);
        Object sizes = chooser.get(view);
        // RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        int[] expected = {5, 6, 5, 0, 16, 8};
        String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        for (int i = 0; i < names.length; i++) {
            Field size = sizes.getClass().getDeclaredField(names[i]);
            size.setAccessible(true);
            assertEquals(names[i], expected[i], size.getInt(sizes));
        }
    }

    @Test
    public void lifecycleReachesTheSdksAndEveryCreatedAd() throws Exception {
        ActivityController<? extends Activity> controller = Play.launch();
        AppActivity activity = (AppActivity) controller.get();
        // Creates all seven ads: interstitials 1 and 20, banner 2, videos 3 and 31, in-feed 5 and
        // feed 10, matching the list checked below.
        for (int code : new int[] {1, 20, 2, 3, 31, 5, 10}) {
            AppActivity.openAd(code, null);
        }
        // The two interstitials close at once and each tells JS later; the feed asks JS to hide
        // ads. Waiting for them and then clearing the log leaves only the lifecycle events below.
        awaitJs("LookFinishAds()", 2);
        awaitJs("HideAds()", 1);
        ShadowLog.clear();

        Bundle state = new Bundle();
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .saveInstanceState(state).restoreInstanceState(state);
        // Called directly because the controller has no step for an activity result.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // containsAll only checks presence, so neither order nor repeats are asserted.
        assertTrue(log("SDKWrapper").containsAll(List.of("onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onSaveInstanceState", "onRestoreInstanceState",
                "onActivityResult 7 -1", "onConfigurationChanged", "onBackPressed", "onDestroy")));
        assertTrue(log("ControlCenter").containsAll(List.of("onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onActivityResult 7 -1", "onDestroy")));
        // Exact list: only the activity result and the destroy reach HbAdEntry, under HbAdEntry's
        // own spelling "onDestory".
        assertEquals(List.of("onActivityResult 7 -1", "onDestory"), log("HbAdEntry"));
        assertTrue(log("MobclickAgent").containsAll(List.of("onPause", "onResume")));
        assertTrue(log("UMGameAgent").containsAll(List.of("onPause", "onResume")));
        for (String created : new String[] {"INTERSTIAL 100000642", "INTERSTIAL 100000744", "BANNER 100000641",
                "VIDEO 100000644", "VIDEO 100000658", "INFEED 100000645", "FEED 100000646"}) {
            // Each ad gets pause, stop and resume from the first cycle and pause, stop and destroy
            // from the last; no restart or start reaches an ad.
            assertEquals(created, List.of("onPause", "onStop", "onResume", "onPause", "onStop", "onDestory"),
                    ad(created));
        }
    }

    @Test
    public void lifecycleWithNoAdCreatedReachesNoAd() throws Exception {
        Play.launch().pause().stop().restart().start().resume().pause().stop().destroy();

        // An empty HbAd log shows the lifecycle callbacks skip ads that were never created instead
        // of failing on them.
        assertEquals(List.of(), log("HbAd"));
    }

    @Test
    public void backKeyOpensTheExitDialogAndCancelKeepsTheGame() throws Exception {
        Activity activity = Play.launch().get();

        // The key-down is consumed but opens nothing; the dialog only appears on key-up.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal and the cancel callback run before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancelling keeps the back press from reaching SDKWrapper.
        assertFalse(log("SDKWrapper").contains("onBackPressed"));
        // Keys other than back are not consumed.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a number unless a name is given.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void interstitialShowsEachCallAndTellsJsWhenDismissed() throws Exception {
        Play.launch();
        // Snapshot taken after launch, so only timer threads started by the two openAd calls count
        // as new.
        Set<Thread> earlier = timerThreads();
        AppActivity.openAd(1, null);
        AppActivity.openAd(1, null);

        // The interstitial closes as soon as it is shown, so both plays are logged by the time
        // openAd returns; only the JS notice comes later.
        assertEquals(List.of("load", "show", "dismiss", "load", "show", "dismiss"), ad("INTERSTIAL 100000642"));
        awaitJs("LookFinishAds()", 2);
        long end = System.currentTimeMillis() + 1000;
        // Waits up to a second for each new timer thread to end; one still alive means a Timer was
        // not cancelled after its task ran.
        while (!earlier.containsAll(timerThreads()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue("each dismissal's timer ends once its task ran", earlier.containsAll(timerThreads()));
    }

    @Test
    public void secondInterstitialTellsJsWhenDismissedOrFailed() throws Exception {
        Play.launch();
        AppActivity.openAd(20, null);
        awaitJs("LookFinishAds()", 1);
        HbAd.noFill = true;
        // With noFill set, the reload fails, so this second call logs only a load and JS gets
        // InsertFail instead of LookFinishAds.
        AppActivity.openAd(20, null);

        assertEquals(List.of("load", "show", "dismiss", "load"), ad("INTERSTIAL 100000744"));
        awaitJs("InsertFail()", 1);
    }

    /**
     * Codes are show, hide and show again; the ad logs load and show, then hidden and visible for
     * the two visibility codes.
     */
    private static void showsHidesAndShowsAgain(int show, int hide, int visible, String typeAndCode)
            throws Exception {
        Play.launch();
        AppActivity.openAd(show, null);
        AppActivity.openAd(hide, null);
        AppActivity.openAd(visible, null);

        assertEquals(List.of("load", "show", "hidden", "visible"), ad(typeAndCode));
    }

    @Test
    public void bannerShowsHidesAndShowsAgain() throws Exception {
        showsHidesAndShowsAgain(2, 9, 8, "BANNER 100000641");
    }

    private static void playsVideo(int load, int show, String typeAndCode) throws Exception {
        Play.launch();
        AppActivity.openAd(load, null);
        AppActivity.openAd(show, null);

        // A video shows, rewards and closes at once; the second load is AppActivity reloading it
        // after the dismissal. Example: codes 3 then 4 give this list for VIDEO 100000644.
        assertEquals(List.of("load", "show", "reward", "dismiss", "load"), ad(typeAndCode));
        awaitJs("LookFinishAds()", 1);
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndReloads() throws Exception {
        playsVideo(3, 4, "VIDEO 100000644");
    }

    @Test
    public void fullScreenVideoLoadsShowsRewardsAndReloads() throws Exception {
        playsVideo(31, 30, "VIDEO 100000658");
    }

    @Test
    public void inFeedPatchShowsAndTogglesVisibility() throws Exception {
        showsHidesAndShowsAgain(5, 7, 6, "INFEED 100000645");
    }

    @Test
    public void floatingFeedShowsAsksJsToHideAdsAndTogglesVisibility() throws Exception {
        showsHidesAndShowsAgain(10, 12, 11, "FEED 100000646");
        awaitJs("HideAds()", 1);
    }

    @Test
    public void levelCodesReachTheGameAnalytics() throws Exception {
        Play.launch();
        // Codes 51 to 53 pass the value as "level-" plus the string, and 54 parses it as an int
        // for setPlayerLevel.
        AppActivity.openAd(51, "3");
        AppActivity.openAd(52, "3");
        AppActivity.openAd(53, "4");
        AppActivity.openAd(54, "12");

        // init and onResume come from the launch.
        assertEquals(List.of("init", "onResume", "startLevel level-3", "finishLevel level-3",
                "failLevel level-4", "setPlayerLevel 12"), log("UMGameAgent"));
        // A non-numeric value for 54 is not caught, so the parse error reaches the caller.
        assertThrows(NumberFormatException.class, () -> AppActivity.openAd(54, "twelve"));
    }

    @Test
    public void showCodesBeforeTheirAdIsCreatedDoNothing() throws Exception {
        Play.launch();
        for (int code : new int[] {4, 30, 6, 7, 11, 12, 9}) {
            AppActivity.openAd(code, null);
        }
        // Runs any posted work, so a JS call queued by these codes would also show up in the log.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(), log("HbAd"));
        assertEquals(List.of(), log("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void missesReloadAtMostOncePerWindowOfTheirOwn() throws Exception {
        Play.launch();
        HbAd.noFill = true;
        // With every load failing, the load code and two show codes per video give only two loads
        // each, so one repeated show within the window does not reload.
        for (int code : new int[] {3, 4, 4, 31, 30, 30}) {
            AppActivity.openAd(code, null);
        }
        AppActivity.openAd(8, null);
        // The second launch keeps the banner's window because it is static; so, with the reload
        // windows reset only before each test, the second code 8 logs no new load.
        Play.launch();
        AppActivity.openAd(8, null);

        assertEquals(List.of("load", "load"), ad("VIDEO 100000644"));
        assertEquals(List.of("load", "load"), ad("VIDEO 100000658"));
        assertEquals(List.of("load"), ad("BANNER 100000641"));
        // Four toast_ads tips reach JS across these misses.
        assertEquals(4, evaluated("JavaReturnTip(\"toast_ads\")"));
    }
}
