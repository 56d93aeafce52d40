/*
 * Reads the app's own version name and version code from the PackageManager. Both getters share
 * one lookup helper. A failed lookup is logged and turned into a default value.
 */
package com.dranorio.jiangxiplay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    private static PackageInfo info(Context context) throws PackageManager.NameNotFoundException {
        // Looks up this context's own package; flags 0 asks for no extra sections.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName(Context context) {
        try {
            return info(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The version name falls back to an empty string when the package cannot be found.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return info(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The version code falls back to 0 when the package cannot be found.
            return 0;
        }
    }
}
