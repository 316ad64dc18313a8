// Stand-in for the Unity engine's player (the engine is not part of this project): an empty view
// that marks the activity it is made for as the current one.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        Log.d("Unity", "UnityPlayer created for " + activity.getClass().getName());
    }
}
