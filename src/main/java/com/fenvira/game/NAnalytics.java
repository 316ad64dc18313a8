/*
 * Forwards game analytics calls to two tracking libraries. TyrantdbGameTracker receives setup,
 * mission start, finish and fail, player level, and user and server identity. AppsFlyerLib
 * receives its key, a tracking call, and named purchase and login events with their values. A
 * single lazily created instance holds no state of its own, and each method logs a debug line
 * before passing its arguments on. init and the AppsFlyer methods read
 * UnityPlayer.currentActivity, so a live activity must be set there first.
 */
package com.fenvira.game;

import com.appsflyer.AppsFlyerLib;
import com.fenvira.util.NLog;
import com.unity3d.player.UnityPlayer;
import com.xindong.tyrantdb.TyrantdbGameTracker;

import java.util.HashMap;
import java.util.Map;

public class NAnalytics {

    static String TAG = "NAnalytics";

    static NAnalytics m_instance = null;

    /**
     * Builds the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static NAnalytics Instance() {
        if (m_instance == null) {
            m_instance = new NAnalytics();
        }
        return m_instance;
    }

    void init(String key, String channel, boolean isDebug) {
        NLog.d(TAG, "init." + "channel " + channel);
        TyrantdbGameTracker.init(UnityPlayer.currentActivity,key, channel, isDebug
        );
    }

    void initAppsFlyer(String afGamekey, String channel) {
        NLog.d(TAG, "initAppsFlyer");
        AppsFlyerLib.setAppsFlyerKey(afGamekey);

        // The key is set before sendTracking, and the call gets the application context rather
        // than the activity itself.
        AppsFlyerLib.sendTracking(UnityPlayer.currentActivity.getApplicationContext());
    }

    void levelFail(String accid, String cause) {
        NLog.d(TAG, "levelFail");

        TyrantdbGameTracker.onMissionFail(accid , cause);
    }

    void levelFinish(String accid) {
        NLog.d(TAG, "levelFinish");

        TyrantdbGameTracker.onMissionFinish(accid);
    }

    void levelStart(String accid, String level) {
        NLog.d(TAG, "levelStart");

        TyrantdbGameTracker.onMissionStart(accid,level);
    }

    void setLevel(int level) {
        NLog.d(TAG, "setLevel");

        TyrantdbGameTracker.setLevel(level);
    }

    void setUser(String id, String name, int lv, int pay, String serviceId) {
        NLog.d(TAG, "serUsuer");

        TyrantdbGameTracker.TGTUserSex sex=TyrantdbGameTracker.TGTUserSex.TGTSexUnknown;
        TyrantdbGameTracker.TGTUserType type=TyrantdbGameTracker.TGTUserType.TGTTypeAnonymous;
        // Only pay exactly equal to 1 marks the user as registered. A pay of 0, 2 or any other
        // value leaves the user anonymous, and sex is always sent as unknown.
        if(pay ==1)type=TyrantdbGameTracker.TGTUserType.TGTTypeRegistered;

        TyrantdbGameTracker.setUser(id,type,sex,1,name);
        // The server id is sent in a separate call after the user record.
        TyrantdbGameTracker.setServer(serviceId);

    }

    void purchaseAppsFlyer(float afRevenue, String afContentType, String afContentId, String afCurrency) {
        NLog.d(TAG, "purchaseAppsFlyer");
        // Values use the library's af_ keys; the float revenue is boxed as a Float in the map.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", afRevenue);
        eventValue.put("af_content_type", afContentType);
        eventValue.put("af_content_id", afContentId);
        eventValue.put("af_currency", afCurrency);

        AppsFlyerLib.trackEvent(UnityPlayer.currentActivity.getApplicationContext(), "af_purchase",eventValue);
    }

    void loginAppsFlyer(String afDescription) {
        NLog.d(TAG, "loginAppsFlyer");

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_description", afDescription);

        AppsFlyerLib.trackEvent(UnityPlayer.currentActivity.getApplicationContext(),"af_login",eventValue);
    }

}
