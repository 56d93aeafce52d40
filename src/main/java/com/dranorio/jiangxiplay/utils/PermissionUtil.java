/*
 * Asks the user for external storage read and write access, but only when a check finds that not
 * all of it is granted yet.
 */
package com.dranorio.jiangxiplay.utils;

import android.Manifest;
import android.app.Activity;

public class PermissionUtil {

    /**
     * The activity's onRequestPermissionsResult receives this code 1 to tell this request apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Asks for storage access when it is not granted yet. */
    public static void verifyStoragePermissions(Activity activity) {
        if (!PermissionUtils.checkPermissionsGroup(activity, PERMISSIONS_STORAGE)) {
            // Both permissions are requested together even if only one is missing. The answer
            // arrives later and asynchronously.
            PermissionUtils.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
