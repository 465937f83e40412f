/*
 * Reads string values from the application's manifest meta-data.
 */
package com.hy.gametools.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hy.gametools.utils.HY_Log;

public class HY_Utils {

    /**
     * The value of the application's meta-data named key, or null when it has none.
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key, and also for a value the manifest
            // stores as a number rather than as text.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            HY_Log.e("HY", "getManifestMeta:" + e);
            return null;
        }
    }
}
