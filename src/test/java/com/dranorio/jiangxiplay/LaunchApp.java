/*
 * Drives the app from its launcher screen through each screen it opens, doing both the user's part
 * and the system's. It builds the first activity, then repeatedly waits for the activity that the
 * current one starts, builds it from the started Intent, and shows it. Showing a screen idles the
 * main looper for about 1.5 s, prints the class name and every text under the decor view, and
 * writes a numbered PNG under target/screens. On the login screen it types the account and
 * password and taps the login button before waiting. The run ends once no activity is started
 * within 10 s.
 */
package com.dranorio.jiangxiplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dranorio.jiangxiplay.activity.StartActivity;
import com.dranorio.jiangxiplay.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric from its launcher, StartActivity, with the
 * stand-in backend serving, logs in, and prints and saves each screen that comes up. It does the host's
 * part: builds each activity that the previous one started, as the system would.
 * Run it with {@code mvn -q test -Dtest=LaunchApp [-Daccount=... -Dpassword=...]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Count of screens shown so far. show pre-increments it, so file names start at 01 and sort in
     * the order the screens came up.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        // The -Daccount and -Dpassword system properties override the defaults taken from Screens.
        String account = System.getProperty("account", Screens.ACCOUNT);
        String password = System.getProperty("password", Screens.PASSWORD);
        Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(current);
        // Moves the looper's clock 3 s forward so that work the launch screen posted with a delay
        // runs before the loop looks for a started activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        while (true) {
            // Only the login screen gets input; any other screen must start its successor by
            // itself.
            if (current instanceof LoginActivity) {
                Screens.type(current, R.id.login_edt_name, account);
                Screens.type(current, R.id.login_edt_pass, password);
                System.out.println("-- logging in as " + account);
                Screens.tap(current, R.id.login_but_denglu);
            }
            Intent next = nextStarted(current);
            // Null means nothing was started within 10 s, so the run stops after reporting the
            // last toast, if there was one.
            if (next == null) {
                if (Screens.lastToast() != null) {
                    System.out.println("-- toast: " + Screens.lastToast());
                }
                break;
            }
            current = Screens.open(classOf(next), next);
            show(current);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Resolves the class by name from the Intent's explicit component; an Intent without a
        // component would throw a NullPointerException here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The next activity {@code from} starts within 10 s, or null. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls against wall-clock time, idling the main looper on each round so that work posted
        // from other threads runs, and sleeps 20 ms between rounds.
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void show(Activity activity) throws IOException, InterruptedException {
        // let the screen's first answers from the stand-in arrive
        long end = System.currentTimeMillis() + 1500;
        // The sleep gives other threads time to post their results to the main looper within the
        // 1.5 s window.
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        for (String text : Screens.texts(root)) {
            System.out.println("   " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen, if it is a LoginActivity, is saved as
        // 03-LoginActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        // Math.max(1, ...) keeps createBitmap from being given a zero size when the decor view has
        // not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }
}
