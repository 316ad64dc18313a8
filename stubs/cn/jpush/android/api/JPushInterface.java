// Stand-in for the JPush client (a push service, not rebuilt): it keeps the stopped state, the
// alias and the tags, and answers each set call through its callback with resultCode (0 for
// success; the service's answer, which a test may set). A failed set keeps nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    static final String TAG = "JPushInterface";

    public static int resultCode = 0;
    public static boolean stopped = false;
    public static String alias = null;
    public static Set<String> tags = null;

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<String>();
        for (String tag : tags) {
            if (tag != null && tag.trim().length() > 0)
                valid.add(tag);
        }
        return valid;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       TagAliasCallback callback) {
        if (resultCode == 0) {
            if (newAlias != null)
                alias = newAlias;
            if (newTags != null)
                tags = newTags;
        }
        callback.gotResult(resultCode, newAlias, newTags);
    }
}
