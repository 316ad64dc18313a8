package com.game.framework;

import android.content.Intent;

/**
 * Activity events that PluginWrapper hands on to each registered plugin.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStop();
}
