/*
 * Unity native game activity with helper calls for the game side. It can hash the app's first
 * signing certificate, look up string resources with fallbacks, open and close a web view through
 * NPlatform, and show one exit confirmation dialog at a time. onCreate turns on full logging and
 * clears UnityPlayer.currentActivity before the Unity base class runs. The canOpenExitDialog flag
 * guards the exit dialog: a request clears it, and only a cancel sets it again.
 */
package com.fenvira.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;

import com.fenvira.util.NLog;
import com.fenvira.util.NPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NGameActivity extends UnityPlayerNativeActivity {

    /**
     * True while no exit dialog is pending. showExitDialog clears it; the negative button or a
     * back-press cancel restores it, and confirming leaves it false while the activity finishes.
     */
    boolean canOpenExitDialog = true;

    static final String TAG = "GameActivity";

    /**
     * Reads the package of UnityPlayer.currentActivity, so that activity must be set. Returns an
     * empty string when there are no signatures, the package is not found or SHA is unavailable.
     * Base64.DEFAULT wraps lines and ends the text with a newline, so any stored value compared to
     * this result must include that newline.
     */
    public static String getKeyHash() {
        try {
            PackageInfo info = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity
                    .getPackageName(), PackageManager.GET_SIGNATURES);
          /* Take the first signature of the package and hash it
            with SHA; the Base64 form is the KeyHash. */
            if (info.signatures.length != 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                return keyHash;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    String getStringResources(String resourceId, String def)
    {
        String pkgName = this.getPackageName();
        // getIdentifier resolves the name at run time and returns 0 when no such string exists. In
        // that case def is returned, so a missing nkm_exit_title yields "title".
        int resId = this.getResources().getIdentifier(resourceId, "string", pkgName);
        if (resId > 0)
            return getResources().getString(resId);
        else
            return def;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NLog.setLevel(NLog.ALL);

        NLog.d(TAG, "onCreate start ...");
        // From here until something sets it again, static helpers that read
        // UnityPlayer.currentActivity, such as getKeyHash, cannot be used.
        UnityPlayer.currentActivity = null;
        // An exception from super.onCreate is logged and thrown on, so creation stops there.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            NLog.e(TAG, "onCreate Error : " + e.getMessage());
            throw e;
        }
    }

    void openWebView(String url, int flag, int left, int top, int right, int bottom, int option) {
        NLog.d(TAG, "openWebView ...");
        NPlatform.OpenWebView(url, flag, left, top, right, bottom, option);
    }
    void closeWebView() {
        NLog.d(TAG, "closeWebView ...");
        NPlatform.CloseWebView();
    }

    void showExitDialog()
    {
        NLog.d(TAG, "ShowExitDialog call");

        if(!canOpenExitDialog)
        {
            NLog.e(TAG, "exitDialog has open");
            return;
        }

        // The flag is cleared on the calling thread before the UI work is posted, so a second call
        // made before the dialog appears is rejected at the check above.
        canOpenExitDialog = false;

        try {
            final Activity activity = this;

            // Dialog building and show must happen on the UI thread, so the whole construction is
            // posted there; resource lookups inside use the fallback texts when a string is
            // missing.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    String strTitle = getStringResources("nkm_exit_title", "title");
                    String strMsg = getStringResources("nkm_exit_message", "message");
                    String strBtn1 = getStringResources("nkm_exit_positive", "button1");
                    String strBtn2 = getStringResources("nkm_exit_negative", "button2");
                    AlertDialog.Builder ad = new AlertDialog.Builder(activity).setTitle(strTitle).setMessage(strMsg).setPositiveButton(strBtn1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NLog.d(TAG, "exit sure");
                            // Confirming finishes the activity without resetting the flag, so no
                            // further exit dialog can be opened.
                            activity.finish();
                        }
                    }).setNegativeButton(strBtn2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NLog.d(TAG, "exit cancel");
                            canOpenExitDialog = true;
                        }

                    });
                    //按back取消
                    ad.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            canOpenExitDialog = true;
                        }
                    });

                    // An icon lookup failure is only printed; the dialog is still shown, just
                    // without an icon.
                    try {
                        String packageName = getPackageName();
                        PackageManager packageManager = getPackageManager();
                        Drawable appIcon = packageManager.getApplicationIcon(packageName);
                        if(appIcon != null)
                            ad.setIcon(appIcon);
                        else
                        {
                            NLog.d(TAG, "app_icon not find!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ad.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
