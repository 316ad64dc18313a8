/*
 * Game activity built on NGameActivity that adds plugin lifecycle forwarding, guest-ID helpers,
 * SDK startup and a signing check. onCreate runs the base setup, then starts PluginWrapper, loads
 * native plugins and initializes the Gotye and Facebook SDKs. It then compares getKeyHash with a
 * stored value and finishes the activity when they differ. Each lifecycle callback hands the event
 * to PluginWrapper before the superclass handles it, and Facebook app events are activated on
 * resume and deactivated after pause.
 */
package com.fenvira.game;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.game.framework.PluginWrapper;
import com.game.framework.unity.GameActivity;
import com.gotye.api.GotyeAPI;
import com.fenvira.util.GuestId;
import com.fenvira.util.NLog;

public class NKpActivity extends NGameActivity {
    static {
        // Loads the native library when the class initializes, before onCreate calls
        // nativeLoadPlugins.
        System.loadLibrary("PluginProtocol");
    }

    /**
     * Must equal getKeyHash's output exactly, including the trailing newline that Base64.DEFAULT
     * produces.
     */
    private static String keyHash = "0zrALtJ/E8QOAvaKSa4ZT6zFrTA=\n";

    public void clearUUId() {
        GuestId guestId = new GuestId();
        guestId.setContext(this);
        guestId.cleanGuestId();
    }

    public String getUUId() {
        NLog.Info("call getUUId");
        GuestId guestId = new GuestId();
        guestId.setContext(this);
        return guestId.getGuestId();
    }

    public void setUUId(String uuid) {
        GuestId guestId = new GuestId();
        guestId.setContext(this);
        // The old guest id is cleared first, and the new one is then written to both shared
        // preferences and storage.
        guestId.cleanGuestId();
        guestId.setSharedPreference(uuid);
        guestId.setStorageUUID(uuid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginWrapper.init(this);
        GameActivity.nativeLoadPlugins();
        GotyeAPI.getInstance().init(getApplicationContext(), "YOUR_GOTYE_APP_KEY", 2);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // close the app when the signing certificate does not match
        if (!getKeyHash().equals(keyHash)) {
            this.finish();
            NLog.d("GameActivity", "签名不正确");
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PluginWrapper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        PluginWrapper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PluginWrapper.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        PluginWrapper.onPause();
        super.onPause();
        // Deactivation runs after the superclass pause, the reverse of onResume, which activates
        // after super.onResume.
        AppEventsLogger.deactivateApp(this);

    }

    @Override
    protected void onResume() {
        PluginWrapper.onResume();
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onRestart() {
        PluginWrapper.onRestart();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        PluginWrapper.onStop();
        super.onStop();
    }
}
