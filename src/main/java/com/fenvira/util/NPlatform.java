/*
 * Shows one web view at a time over the Unity activity and removes it again. Both public calls
 * post their work to the activity's UI thread, so the static webView field is only read and
 * written there. OpenWebView removes any earlier view before adding the new one, so a second open
 * replaces the first instead of stacking on it.
 */
package com.fenvira.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

/**
 * A web view over the current activity, inset from the screen's edges by left, top, right and
 * bottom pixels.
 */
public class NPlatform {

    static WebView webView = null;

    public static void OpenWebView(final String url, int flag, final int left, final int top, final int right,
                                   final int bottom, int option) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                removeWebView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Margins on a match-parent frame set the inset: left 10, top 20, right 30, bottom
                // 40 leaves the view 40 pixels narrower and 60 shorter than the content area.
                params.setMargins(left, top, right, bottom);
                webView = new WebView(activity);
                webView.loadUrl(url);
                activity.addContentView(webView, params);
            }
        });
    }

    public static void CloseWebView() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                removeWebView();
            }
        });
    }

    static void removeWebView() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView = null;
        }
    }
}
