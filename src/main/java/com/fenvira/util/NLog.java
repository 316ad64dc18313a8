package com.fenvira.util;

import android.util.Log;

/**
 * The game's log. setLevel takes an android.util.Log priority: messages below it are dropped.
 */
public class NLog {

    public static final int ALL = Log.VERBOSE;

    static int level = Log.ERROR;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR)
            Log.e(tag, msg);
    }

    public static void Info(String msg) {
        if (level <= Log.INFO)
            Log.i("NLog", msg);
    }
}
