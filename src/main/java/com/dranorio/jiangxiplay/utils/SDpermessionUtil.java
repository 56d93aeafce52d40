package com.dranorio.jiangxiplay.utils;

import android.app.Activity;

public class SDpermessionUtil {

    /** Asks for SD card (storage) access when it is not granted yet. */
    public static void verifyStoragePermissions(Activity activity) {
        PermissionUtil.verifyStoragePermissions(activity);
    }
}
