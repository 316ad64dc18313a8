/*
 * Singleton that exposes third-party login channel hooks to the game. Its static helpers resolve
 * resources by name against UnityPlayer.currentActivity. channelId and channelName start empty and
 * are returned as they stand. Every login, payment, role, toolbar and report method has an empty
 * body and does nothing.
 */
package com.fenvira.game;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class NThirdLogin {
    static String TAG = "NThirdLogin";

    static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Looks the name up in the current activity's own package; a result of 0 means no such
     * resource exists.
     */
    static int getIdentifier(String pkgResourceId, String pkgResourceType) {
        String pkgName = getPackageName();
        return getCurrentActivity().getResources().getIdentifier(pkgResourceId, pkgResourceType, pkgName);
    }

    static String getPackageName() {
        return getCurrentActivity().getPackageName();
    }


    static String getStringResources(String resourceId, String def) {
        int resId = getIdentifier(resourceId, "string");
        // Falls back to def when the lookup returned 0.
        if (resId > 0)
            return getCurrentActivity().getResources().getString(resId);
        else
            return def;
    }

    static NThirdLogin m_instance = null;

    public static NThirdLogin Instance() {
        if (m_instance == null) {
            m_instance = new NThirdLogin();
        }
        return m_instance;
    }

    /**
     * Static, so every instance sees the same channel values.
     */
    static String channelId = "";
    static String channelName = "";

    void Init(String gameId) {

    }

    String ChannelName() {
        return channelName;
    }

    String ChannelId() {
        return channelId;
    }

    void UserCenter(String roleId) {

    }

    void Pay(String buyInfo) {

    }

    void Login() {

    }

    void Logout() {

    }

    void BugReport(String extData) {

    }

    void Exit(String userData) {

    }

    void HideToolBar() {

    }

    void ShowToolBar() {

    }

    void SubmitLoginGameRole(String roleInfo) {

    }

    void CreateRole(String roleInfo) {
    }

    void UpgradeRole(String roleInfo) {

    }

    void ReportOptData(String optInfo) {

    }
}
