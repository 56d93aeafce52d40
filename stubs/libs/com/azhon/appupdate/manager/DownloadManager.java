// Stand-in for DownloadManager (com.azhon:appupdate), which no registry serves: only the members this app calls.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Asks whether to update, then downloads the apk to downloadPath/apkName, reporting on the main thread. */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager manager;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private String downloadPath;
    private int smallIcon = -1;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkSize = "";
    private String authorities;
    private String apkDescription = "";
    private Call call;

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context;
        return manager;
    }

    /** The instance made by getInstance(Context), or null. */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** Size in MB, shown in the prompt. */
    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    /** Authority of a FileProvider used to hand the apk to the installer. */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Without a version code downloads at once; with one, asks if it is newer than the installed one. */
    public void download() {
        if (apkVersionCode == Integer.MIN_VALUE) {
            startDownload();
        } else if (apkVersionCode > installedVersionCode()) {
            showPrompt();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /** Cancels a running download and drops the instance. */
    public void release() {
        if (call != null) {
            call.cancel();
        }
        manager = null;
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showPrompt() {
        boolean forced = configuration.isForcedUpgrade();
        StringBuilder message = new StringBuilder();
        if (!apkVersionName.isEmpty()) {
            message.append("版本：").append(apkVersionName).append('\n');
        }
        if (!apkSize.isEmpty()) {
            message.append("大小：").append(apkSize).append("M\n");
        }
        message.append(apkDescription);
        // Unlike the library, which shows its own update dialog styled through its configuration,
        // this stub builds a plain AlertDialog with fixed texts.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(message.toString().trim())
                .setCancelable(!forced)
                .setPositiveButton("升级", (dialog, which) -> {
                    buttonClicked(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (!forced) {
            builder.setNegativeButton("取消", (dialog, which) -> buttonClicked(OnButtonClickListener.CANCEL));
        }
        AlertDialog dialog = builder.show();
        int color = configuration.getDialogButtonTextColor();
        if (color != 0) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                button.setTextColor(color);
                // The button background here is a fixed blue, while the library's configuration
                // has a separate button colour setting for it.
                button.setBackgroundColor(0xFF2F86F6);
            }
        }
    }

    private void buttonClicked(int id) {
        OnButtonClickListener listener = configuration.getButtonClickListener();
        if (listener != null) {
            listener.onButtonClick(id);
        }
    }

    private void startDownload() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final File apk = new File(downloadPath, apkName);
        apk.getParentFile().mkdirs();
        final long have = configuration.isBreakpointDownload() && apk.exists() ? apk.length() : 0;
        Request.Builder request = new Request.Builder().url(apkUrl);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        if (configuration.isEnableLog()) {
            Log.d(TAG, "download " + apkUrl + " to " + apk + " from byte " + have);
        }
        if (listener != null) {
            listener.start();
        }
        notifyState("正在下载", -1, 0);
        call = new OkHttpClient().newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(c, e, listener);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    // 416: the range starts at the end, so the file is already complete
                    if (response.code() != 416) {
                        if (!response.isSuccessful()) {
                            throw new IOException("download failed: HTTP " + response.code());
                        }
                        boolean resume = response.code() == 206;
                        long done = resume ? have : 0;
                        final long total = body.contentLength() < 0 ? -1 : body.contentLength() + done;
                        long shown = -1;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk, resume)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                long step = total > 0 ? done * 100 / total : done >> 16;
                                if (step != shown) {
                                    shown = step;
                                    final int progress = (int) done;
                                    main.post(() -> {
                                        notifyState("正在下载", (int) total, progress);
                                        if (listener != null) {
                                            listener.downloading((int) total, progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    main.post(() -> finished(apk, listener));
                } catch (IOException e) {
                    failed(c, e, listener);
                }
            }
        });
    }

    private void finished(File apk, OnDownloadListener listener) {
        if (configuration.isEnableLog()) {
            Log.d(TAG, "downloaded " + apk);
        }
        notifyState("下载完成", 0, 0);
        if (listener != null) {
            listener.done(apk);
        }
        if (configuration.isJumpInstallPage()) {
            Context app = context.getApplicationContext();
            Uri uri = Build.VERSION.SDK_INT >= 24 && authorities != null
                    && app.getPackageManager().resolveContentProvider(authorities, 0) != null
                    ? FileProvider.getUriForFile(app, authorities, apk) : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            app.startActivity(intent);
        }
    }

    private void failed(final Call c, final IOException e, final OnDownloadListener listener) {
        main.post(() -> {
            if (configuration.isEnableLog()) {
                Log.e(TAG, "download stopped", e);
            }
            notifyState(c.isCanceled() ? null : "下载失败", 0, 0);
            if (listener != null) {
                if (c.isCanceled()) {
                    listener.cancel();
                } else {
                    listener.error(e);
                }
            }
        });
    }

    /** Shows the state in a notification (text null removes it); max -1: size unknown, 0: no bar. */
    private void notifyState(String text, int max, int progress) {
        if (!configuration.isShowNotification()) {
            return;
        }
        Context app = context.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (text == null) {
            nm.cancel(NOTIFY_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(smallIcon != -1 ? smallIcon : android.R.drawable.stat_sys_download)
                .setContentTitle(apkName)
                .setContentText(text);
        if (max != 0) {
            builder.setProgress(Math.max(max, 0), progress, max < 0);
        }
        nm.notify(NOTIFY_ID, builder.build());
    }
}
