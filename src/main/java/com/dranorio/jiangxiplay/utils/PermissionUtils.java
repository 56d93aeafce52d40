/*
 * Thin helpers over the support library's permission check and permission request. The check
 * passes only when every permission in the array is granted. The request is forwarded unchanged.
 */
package com.dranorio.jiangxiplay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /** True when every permission of the group is granted. */
    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns immediately. The outcome is delivered to the activity's
        // onRequestPermissionsResult with the given requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
