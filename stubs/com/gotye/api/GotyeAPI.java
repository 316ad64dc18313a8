// Stand-in for the Gotye chat SDK (a messaging service, not rebuilt): the call is logged.
package com.gotye.api;

import android.content.Context;
import android.util.Log;

public class GotyeAPI {

    static final GotyeAPI instance = new GotyeAPI();

    public static GotyeAPI getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, int mode) {
        Log.d("GotyeAPI", "init " + appKey + " " + mode);
    }
}
