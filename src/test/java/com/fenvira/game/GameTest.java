/*
 * Robolectric tests for the game activity and its helpers. Most start NKpActivity through
 * Launch.launch with a signature that is not the app's own, then drive one feature and check its
 * effect in views, dialogs, preferences or the log. The analytics checks read what the stub
 * trackers wrote to the log, and the log-level test changes NLog's static level.
 */
package com.fenvira.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenvira.util.NLog;
import com.game.framework.PushJ;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Signs the package with bytes that are not the app's key, so the activity is expected to
     * finish after starting its plugins.
     */
    static NKpActivity launch() {
        return Launch.launch(NKpActivity.class, "not the app's key".getBytes());
    }

    /**
     * Joins every message logged under a tag, each followed by a newline, so a test can search
     * text that spans several calls.
     */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void launchRunsThePluginsThenFinishesOnAForeignSignature() {
        NKpActivity activity = launch();
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(PushJ.getAdapter());
        // The activity is finishing, but the push adapter and the current activity were set before
        // that, so the plugins ran first.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyHashIsBase64OfTheFirstSignaturesSha1() {
        Launch.launch(NKpActivity.class, "abc".getBytes());
        // The expected value follows from the signature bytes "abc" alone, and the expected text
        // ends in a newline.
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=\n", NGameActivity.getKeyHash());
    }

    @Test
    public void exitDialogOneAtATime() {
        NKpActivity activity = launch();
        activity.showExitDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle());
        assertEquals("Quit the game?", shadowOf(dialog).getMessage());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        // A second call while the first dialog is still showing adds no dialog, so the count stays
        // at 1.
        activity.showExitDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before the next call.
        shadowOf(Looper.getMainLooper()).idle();
        activity.showExitDialog();
        // Once Cancel has closed the first dialog, a new one may be shown, making two.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Quit logs "exit sure" under GameActivity, and after it no further dialog is shown, so
        // the count stays at 2.
        assertTrue(logs("GameActivity").contains("exit sure"));
        activity.showExitDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void stringResourcesByNameWithADefault() {
        NKpActivity activity = launch();
        assertEquals("Quit", activity.getStringResources("nkm_exit_positive", "button1"));
        // A name with no string resource gives back the default passed in.
        assertEquals("button1", activity.getStringResources("nkm_missing", "button1"));
        assertEquals("Cancel", NThirdLogin.getStringResources("nkm_exit_negative", "button2"));
        assertEquals("button2", NThirdLogin.getStringResources("nkm_missing", "button2"));
    }

    @Test
    public void webViewOpensOverTheActivityAndCloses() {
        NKpActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.openWebView("https://localhost/notice", 0, 10, 20, 30, 40, 0);
        // addContentView places the web view last among the content frame's children, which is
        // where this looks for it.
        WebView view = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("https://localhost/notice", shadowOf(view).getLastLoadedUrl());
        // The top margin is the fourth argument of openWebView, so 20 here.
        assertEquals(20, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
        activity.closeWebView();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof WebView);
    }

    @Test
    public void guestIdIsKeptInPreferencesAndOnStorage() {
        NKpActivity activity = launch();
        activity.setUUId("guest-1");
        assertEquals("guest-1", activity.getUUId());
        // Clearing the preferences leaves the storage file, so the id is still read from there.
        activity.getSharedPreferences("guest_id", 0).edit().clear().commit();
        assertEquals("guest-1", activity.getUUId());
        activity.clearUUId();
        // clearUUId removes both copies, so the fallback finds nothing and gives "".
        assertEquals("", activity.getUUId());
    }

    @Test
    public void analyticsReachTheTrackers() {
        launch();
        NAnalytics.Instance().setUser("u1", "ann", 3, 1, "s1");
        NAnalytics.Instance().setUser("u2", "bob", 3, 0, "s1");
        NAnalytics.Instance().purchaseAppsFlyer(9.5f, "gem", "g1", "USD");
        String tracker = logs("TyrantdbGameTracker");
        // The fourth setUser argument picks the user type, with 1 giving TGTTypeRegistered and 0
        // TGTTypeAnonymous, and the server is logged on the line right after the user.
        assertTrue(tracker.contains("setUser u1 TGTTypeRegistered TGTSexUnknown 1 ann\nsetServer s1"));
        assertTrue(tracker.contains("setUser u2 TGTTypeAnonymous TGTSexUnknown 1 bob"));
        String appsFlyer = logs("AppsFlyerLib");
        assertTrue(appsFlyer.contains("trackEvent af_purchase"));
        // Each event value is checked on its own because the printed order of the values map is
        // not fixed.
        for (String value : new String[]{"af_revenue=9.5", "af_content_type=gem", "af_content_id=g1", "af_currency=USD"})
            assertTrue(appsFlyer.contains(value));
    }

    @Test
    public void defaultChannelIsOneEmptyInstance() {
        // Instance returns one shared object, and its channel name and id are empty by default.
        assertSame(NThirdLogin.Instance(), NThirdLogin.Instance());
        assertEquals("", NThirdLogin.Instance().ChannelName());
        assertEquals("", NThirdLogin.Instance().ChannelId());
    }

    @Test
    public void logLevelDropsWhatIsBelowIt() {
        // ERROR hides the debug message, and ALL, which is VERBOSE, lets the next one through; the
        // level is static, so it stays as set after this test.
        NLog.setLevel(Log.ERROR);
        NLog.d("NLogTest", "hidden");
        NLog.e("NLogTest", "shown");
        NLog.setLevel(NLog.ALL);
        NLog.d("NLogTest", "shown too");
        assertEquals("shown\nshown too\n", logs("NLogTest"));
    }
}
