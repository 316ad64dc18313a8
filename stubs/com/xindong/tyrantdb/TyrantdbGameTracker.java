// Stand-in for the TyrantDB game tracker (an analytics service, not rebuilt): each call is logged
// with its values.
package com.xindong.tyrantdb;

import android.content.Context;
import android.util.Log;

public class TyrantdbGameTracker {

    static final String TAG = "TyrantdbGameTracker";

    public enum TGTUserSex { TGTSexUnknown }

    public enum TGTUserType { TGTTypeAnonymous, TGTTypeRegistered }

    public static void init(Context context, String appId, String channel, boolean isDebug) {
        Log.d(TAG, "init " + appId + " " + channel + " " + isDebug);
    }

    public static void onMissionStart(String missionId, String missionName) {
        Log.d(TAG, "onMissionStart " + missionId + " " + missionName);
    }

    public static void onMissionFinish(String missionId) {
        Log.d(TAG, "onMissionFinish " + missionId);
    }

    public static void onMissionFail(String missionId, String cause) {
        Log.d(TAG, "onMissionFail " + missionId + " " + cause);
    }

    public static void setLevel(int level) {
        Log.d(TAG, "setLevel " + level);
    }

    /**
     * Logs the values only, where the real tracker reports them to its analytics service; the
     * tests read these lines back.
     */
    public static void setUser(String userId, TGTUserType type, TGTUserSex sex, int age, String name) {
        Log.d(TAG, "setUser " + userId + " " + type + " " + sex + " " + age + " " + name);
    }

    public static void setServer(String server) {
        Log.d(TAG, "setServer " + server);
    }
}
