// Stand-in for OnDownloadListener (com.azhon:appupdate), which no registry serves: only the members this app calls.
package com.azhon.appupdate.listener;

import java.io.File;

/** Called on the main thread. */
public interface OnDownloadListener {

    void start();

    /** max and progress in bytes; max is -1 when the size is unknown. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
