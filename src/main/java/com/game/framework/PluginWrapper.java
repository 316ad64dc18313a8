/*
 * Holds the process-wide context and a main-thread handler, both set by init, and a list of
 * activity callbacks. An activity's lifecycle methods call the matching static method here, which
 * calls the same method on every callback in the order they were added. Callbacks are never
 * removed, and one added twice runs twice. runOnMainThread and the code that reads sContext need
 * init to have run first.
 */
package com.game.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the game's context for the plugins (the native plugin load reads sContext) and hands the
 * activity's events on to every registered IActivityCallback.
 */
public class PluginWrapper {

    static Context sContext = null;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * runOnMainThread; it is null until init.
     */
    private static Handler sMainThreadHandler = null;
    /**
     * A plain ArrayList, so a callback that registers another callback while a dispatch loop is
     * running makes that loop throw ConcurrentModificationException.
     */
    private static final List<IActivityCallback> sCallbacks = new ArrayList<IActivityCallback>();

    public static void init(Context context) {
        sContext = context;
        sMainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        sMainThreadHandler.post(runnable);
    }

    public static void setActivityCallback(IActivityCallback callback) {
        sCallbacks.add(callback);
    }

    public static void onPause() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onPause();
        }
    }

    public static void onResume() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onResume();
        }
    }

    public static void onRestart() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onRestart();
        }
    }

    public static void onStop() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onStop();
        }
    }

    public static void onDestroy() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (IActivityCallback callback : sCallbacks) {
            callback.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : sCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
