/*
 * Static helpers shared by the plugins: whether the app is built debuggable, whether a network is
 * connected, and thin wrappers over android.util.Log that always log, with no level check as in
 * NLog.
 */
package com.game.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Debug flag, network state and logging for the plugins.
 */
public class PluginHelper {

    public static boolean getDebugModeStatus() {
        // Reads PluginWrapper.sContext, so PluginWrapper.init must have run first.
        return (PluginWrapper.sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean networkReachable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unreachable.
        return info != null && info.isConnected();
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void LogE(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
