package com.dranorio.jiangxiplay.base;

import java.io.File;

/**
 * The host's part for the app under Robolectric: a device always gives the application a native
 * library folder, which Fresco reads; Robolectric leaves it null. Gives one, then starts BaseSum as it is.
 */
public class HostedBaseSum extends BaseSum {
    @Override
    public void onCreate() {
        File libs = new File(System.getProperty("java.io.tmpdir"), "jiangxiplay-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
