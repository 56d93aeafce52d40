/*
 * Sets up process-wide state when the application starts: it initializes Fresco, creates two empty
 * static string lists and installs a shared OkHttpUtils client built from a certificate bundled in
 * assets. initCreFile reads the asset once to log its text, then opens it again for httpAddCer.
 * httpAddCer builds SSL parameters and a client from it and hands that client to
 * OkHttpUtils.initClient, which later requests such as the answer post in ZhuangJiaXQActivity go
 * through.
 */
package com.dranorio.jiangxiplay.base;

import android.app.Application;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class BaseSum extends Application {
    /**
     * Static, so any class can reach them. They are null until onCreate assigns new empty lists.
     */
    public static List<String> list;
    public static List<String> list01;
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        list = new ArrayList<>();
        list01 = new ArrayList<>();
        initCreFile();
    }

    private void initUpdate() {
    }

    private void initCreFile() {
        try {
            InputStream inputStream = getAssets().open("jxapp.crt");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            String cerStr = new String(buffer);
            Log.d("cer", cerStr);

            // the stream above is consumed and closed, so the certificate is opened again
            httpAddCer(getAssets().open("jxapp.crt"));
        } catch (IOException e) {
            // An IOException here is only printed, and initClient is then never called for this
            // start.
            e.printStackTrace();
        }
    }
    private void httpAddCer(InputStream inputStream) {
        // trust the bundled certificate
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{inputStream}, null, null);

       OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                }).build();
        OkHttpUtils.initClient(okHttpClient);

    }
}
