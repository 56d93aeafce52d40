/*
 * Checks under Robolectric that the running application is a BaseSum, that Fresco is already
 * initialized, and that an HTTPS login POST through OkHttpUtils finishes without error and reports
 * success. The callback stores its outcome in one-element arrays, which the test polls with
 * Screens.waitUntil before asserting.
 */
package com.dranorio.jiangxiplay.base;

import com.dranorio.jiangxiplay.Screens;
import com.dranorio.jiangxiplay.StandInRule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Call;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseSumTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** The app's own start: Fresco is up and the HTTP client trusts the shipped certificate over HTTPS. */
    @Test
    public void appStartsAndTrustsTheServersCertificate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseSum);
        assertTrue(Fresco.hasBeenInitialized());
        // One-element arrays let the anonymous callback, which may only capture effectively final
        // locals, hand its outcome back to the test method.
        final String[] answer = new String[1];
        final Exception[] error = new Exception[1];
        OkHttpUtils.post().url("https://login.example/app/appPassLogin")
                .addParams("userAccount", Screens.ACCOUNT)
                .addParams("userPass", Screens.PASSWORD)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error[0] = e;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        answer[0] = response;
                    }
                });
        // The request completes asynchronously, so the test waits until either callback has filled
        // its slot; asserting at once would find both still null.
        Screens.waitUntil("the login answer", () -> answer[0] != null || error[0] != null);
        assertNull(error[0]);
        // The response is the assertion message, so a failure shows what the server sent; success
        // must appear as the quoted string "true", not a JSON boolean.
        assertTrue(answer[0], answer[0].contains("\"success\":\"true\""));
    }
}
