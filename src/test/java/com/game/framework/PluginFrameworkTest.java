/*
 * Robolectric tests for the plugin framework: lifecycle dispatch from GameActivity to registered
 * callbacks, and the push adapter PushJ as seen through the JPushInterface stub's static fields
 * and the application's registered receivers. launchPush starts NKpActivity and returns the
 * adapter it created, and each push test then drives that adapter and reads what reached the stub.
 * The stub's fields are static, so a test sets resultCode and alias itself before relying on them.
 */
package com.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.fenvira.game.Launch;
import com.fenvira.game.NKpActivity;
import com.game.framework.unity.GameActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginFrameworkTest {

    static PushJ launchPush() {
        Launch.launch(NKpActivity.class, "not the app's key".getBytes());
        return PushJ.getAdapter();
    }

    /**
     * Counts the receivers registered for the adapter's message action, so unregistering in
     * closePush shows up as one fewer.
     */
    static int receivers(PushJ push) {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getReceiversForIntent(new Intent(push.MESSAGE_RECEIVED_ACTION)).size();
    }

    @Test
    public void gameActivityHandsItsEventsToTheCallbacks() {
        final List<String> events = new ArrayList<String>();
        // A dynamic proxy records the name of each callback method called, in order, without
        // needing a class for the test.
        PluginWrapper.setActivityCallback((IActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityCallback.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // setup has already run create, start and resume, so onResume is the first event recorded,
        // and onRestart follows onStop.
        controller.newIntent(new Intent("again")).pause().stop().restart();
        Intent request = new Intent("pick");
        controller.get().startActivityForResult(request, 7);
        // receiveResult delivers the result to the activity, which passes it on as
        // onActivityResult.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        controller.destroy();
        assertEquals(Arrays.asList("onResume", "onNewIntent", "onPause", "onStop", "onRestart", "onActivityResult",
                "onDestroy"), events);
    }

    @Test
    public void receivedMessageIsLogged() {
        PushJ push = launchPush();
        // The broadcast is delivered on the main looper, which idle runs before the log is
        // checked.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(push.MESSAGE_RECEIVED_ACTION).putExtra(PushJ.KEY_MESSAGE, "hello"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushJ"))
            logged |= item.msg.equals("message : hello\n");
        assertTrue(logged);
    }

    @Test
    public void setTagsDropsDuplicatesAndBlankTags() {
        // The repeated a and the blank " " are dropped, and the stub keeps a and b in first-seen
        // order.
        launchPush().setTags(new ArrayList<String>(Arrays.asList("a", "b", "a", " ")));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<String>(JPushInterface.tags));
    }

    @Test
    public void closePushUnregistersUnlessJPUnloadIsFalse() {
        PushJ push = launchPush();
        int registered = receivers(push);
        push.closePush();
        assertTrue(JPushInterface.stopped);
        // With the manifest's JPUnload setting, closing stops the push and unregisters one
        // receiver.
        assertEquals(registered - 1, receivers(push));

        Context app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Without the key the receiver is still unregistered; JPUnload set to the string false
        // keeps it registered.
        metaData.remove("JPUnload");
        push = launchPush();
        registered = receivers(push);
        push.closePush();
        assertEquals(registered - 1, receivers(push));

        metaData.putString("JPUnload", "false");
        push = launchPush();
        registered = receivers(push);
        push.closePush();
        assertEquals(registered, receivers(push));
    }

    @Test
    public void aliasTimeoutIsRetriedAfterAMinuteWhileTheNetworkIsReachable() {
        PushJ push = launchPush();
        // Clears whatever an earlier test left in the stub's static alias.
        JPushInterface.alias = null;
        // A non-zero result makes the stub keep no alias and report failure to the adapter's
        // callback; resetting it to 0 lets the retry succeed.
        JPushInterface.resultCode = 6002;
        push.setAlias("player-1");
        JPushInterface.resultCode = 0;
        // At 59 seconds nothing has been retried; the 60th second runs the retry, which sets
        // player-1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(JPushInterface.alias);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("player-1", JPushInterface.alias);

        Context app = RuntimeEnvironment.getApplication();
        // With no active network the adapter does not retry, so after 61 seconds the alias is
        // still player-1.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JPushInterface.resultCode = 6002;
        push.setAlias("player-2");
        JPushInterface.resultCode = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("player-1", JPushInterface.alias);
    }
}
