package com.dranorio.jiangxiplay.base;

import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The host's part for the app under Robolectric: a device always gives the application a native
 * library folder, which Fresco reads; Robolectric leaves it null. Gives one, then starts BaseSum as it is.
 * Each test is a fresh start of the app, as a new process would be: the support library's process-wide
 * LocalBroadcastManager, which Robolectric keeps from test to test, starts empty too.
 */
public class HostedBaseSum extends BaseSum {
    @Override
    public void onCreate() {
        File libs = new File(System.getProperty("java.io.tmpdir"), "jiangxiplay-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
