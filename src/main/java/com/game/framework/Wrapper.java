/*
 * Returns the application's manifest meta-data as a new string map, so the plugins can read their
 * settings; it reads PluginWrapper.sContext and needs init first.
 */
package com.game.framework;

import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The developer's settings: the application's meta-data in the manifest, as strings.
 */
public class Wrapper {

    public static Map<String, String> getDeveloperInfo() {
        Map<String, String> info = new HashMap<String, String>();
        try {
            Bundle metaData = PluginWrapper.sContext.getPackageManager().getApplicationInfo(
                    PluginWrapper.sContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // String.valueOf turns non-string values into text, so an integer 5 becomes
                    // "5" and a boolean true becomes "true".
                    info.put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and gives an empty map, and so does a manifest with no
            // meta-data.
            PluginHelper.LogE("Wrapper", "getDeveloperInfo", e);
        }
        return info;
    }
}
