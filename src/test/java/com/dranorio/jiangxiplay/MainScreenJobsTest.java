/*
 * Exercises the main screen and the message centre end to end under Robolectric, with the app's
 * requests answered by the server that StandInRule holds. Most tests log in through Screens.logIn
 * and wait for loaded data with Screens.waitUntil. They act by tapping views and then check the
 * Intent the screen started, the toast, or the server's state. Several tests change the server's
 * message state through messages() before or during a flow, and read it afterwards to see what the
 * app's requests did. The helpers cover what Robolectric does not do alone: tapBanner clicks the
 * page on screen, drag feeds a touch gesture to a list's parent, and rows waits for the shown
 * tab's list to reach a count.
 */
package com.dranorio.jiangxiplay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.activity.ChooseJobActivity;
import com.dranorio.jiangxiplay.activity.CompanyComptitionActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.activity.MessageCenterActivity;
import com.dranorio.jiangxiplay.activity.MessageDetailActivity;
import com.dranorio.jiangxiplay.activity.PersonalCenterActivity;
import com.dranorio.jiangxiplay.activity.QuestionsActivity;
import com.dranorio.jiangxiplay.activity.SubjectiveActivity;
import com.dranorio.jiangxiplay.activity.TrainMainActivity;
import com.dranorio.jiangxiplay.activity.TrainingDetailActivity;
import com.dranorio.jiangxiplay.answerquestions.AnswerActivity;
import com.dranorio.jiangxiplay.speck.SpeckActivity;
import com.dranorio.jiangxiplay.testcompetition.TestActivity;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import standin.MessageApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The server's live message state for this test. Edits change what later requests return, and
     * reads show what earlier requests changed.
     */
    private MessageApi messages() {
        return standIn.server.state().api(MessageApi.class);
    }

    /**
     * Logs in and waits until both of the main screen's loads have landed: the notice flipper
     * holds its 2 views and the banner's pager has an adapter. Callers can then assume both are
     * populated.
     */
    private static MainActivity loggedIn() {
        MainActivity main = Screens.logIn();
        ViewFlipper notices = main.findViewById(R.id.message_notice);
        // The cast depends on the Banner's first child being its ViewPager.
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        Screens.waitUntil("banner and notices", () -> notices.getChildCount() == 2 && pager.getAdapter() != null);
        return main;
    }

    private static String startedClass(Activity from) {
        // Reads the explicit component of the Intent that Screens.started returns for that screen.
        return Screens.started(from).getComponent().getClassName();
    }

    private static void waitFor(Activity screen, String text) {
        // Polls until the text is among the texts under the screen's decor view, so content that
        // loads after opening is waited for rather than assumed.
        Screens.waitUntil(text, () -> Screens.texts(screen.getWindow().getDecorView()).contains(text));
    }

    private static void tapBanner(MainActivity main, int position) {
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // Switches to the page without animation, then clicks the child whose left edge equals the
        // pager's scroll offset. That is the page actually on screen, matched by position rather
        // than by child index.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // No laid-out child lines up with the scroll offset, so there is no page to click at that
        // position.
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void mainScreenShowsBannerAndRollingNoticesAndOpensTheShownOne() {
        // a fresh process's Glide: Robolectric keeps the singleton, with loads cut off by earlier tests
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        MainActivity main = loggedIn();
        View root = main.getWindow().getDecorView();
        // the window manager's part, left out by Robolectric: the window is shown (pictures drawn, notices rolling)
        root.getViewRootImpl().dispatchAppVisibility(true);
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // The server supplies five banner entries.
        assertEquals(5, pager.getAdapter().getCount());
        // The pictures load asynchronously, so the first page's ImageView is polled until it has a
        // drawable.
        Screens.waitUntil("the first banner picture", () -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        assertTrue(Screens.texts(root).contains("春季安全生产培训开班通知"));

        // After 3 s of clock time the flipper has moved on: the second notice shows and the first
        // does not, so the tap below opens the second one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Screens.texts(root).contains("变电运维技能竞赛报名开始"));
        assertFalse(Screens.texts(root).contains("春季安全生产培训开班通知"));
        Screens.tap(main, R.id.message_notice);
        Activity detail = Screens.follow(main, MessageDetailActivity.class);
        // The detail screen receives the shown notice's id, n2, in the "id" extra, and then loads
        // its body and time by itself.
        assertEquals("n2", detail.getIntent().getStringExtra("id"));
        waitFor(detail, "竞赛报名截至3月31日，请在“测试练习”中报名。");
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("2024-03-15 10:30"));
    }

    @Test
    public void bannerTapOpensWhatItsTypeNames() {
        MainActivity main = loggedIn();
        // pages 1 to 4: types 4, 2, 3 (opened on their mid) and 5
        Class<?>[] screens = {QuestionsActivity.class, CompanyComptitionActivity.class, TrainingDetailActivity.class,
                SubjectiveActivity.class};
        // The trainId extras expected for pages 1 to 4; the last page passes none.
        String[] mids = {"d01", "301", "n01", null};
        // Text that each opened screen must go on to load; null means that screen is only checked
        // by its Intent and is not opened.
        String[] shown = {"您最希望参加哪类培训？", null, "变电运维岗位技能培训班", null};
        for (int i = 1; i <= 4; i++) {
            tapBanner(main, i);
            Intent next = Screens.started(main);
            assertEquals(screens[i - 1].getName(), next.getComponent().getClassName());
            assertEquals(mids[i - 1], next.getStringExtra("trainId"));
            if (shown[i - 1] != null) {
                // Building the screen from the started Intent and waiting for its text shows that
                // the extra reaches a working screen.
                waitFor(Screens.open(screens[i - 1].asSubclass(Activity.class), next), shown[i - 1]);
            }
        }
        // a course needs storage access: asked first, opened once granted
        tapBanner(main, 0);
        // Without storage permission, the first tap starts the permission request instead of the
        // course, with request code 1997.
        assertTrue(shadowOf(main).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertEquals(1997, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the same page tap starts the player with classId 101.
        tapBanner(main, 0);
        Intent course = Screens.started(main);
        assertEquals(AliyunPlayerSkinActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("classId"));
    }

    @Test
    public void tilesOpenTheirScreensAndOneIsComingSoon() {
        MainActivity main = loggedIn();
        // The img_xuexi tile passes id 1 to ChooseJobActivity; the four tiles that follow each
        // start their own screen.
        Screens.tap(main, R.id.img_xuexi);
        Intent study = Screens.started(main);
        assertEquals(ChooseJobActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("id", 0));
        int[] tiles = {R.id.img_ceshi, R.id.img_guanli, R.id.img_zhuanjia, R.id.img_geren};
        Class<?>[] screens = {SubjectiveActivity.class, TrainMainActivity.class, AnswerActivity.class,
                PersonalCenterActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Screens.tap(main, tiles[i]);
            assertEquals(screens[i].getName(), startedClass(main));
        }
        // The img_jiaoliu tile shows only a toast and starts nothing.
        Screens.tap(main, R.id.img_jiaoliu);
        assertEquals("敬请期待....", Screens.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = loggedIn();
        // The first back press shows a toast and keeps the activity alive. No clock advance
        // happens before the second press, so it falls inside the window and finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再点一次退出程序", Screens.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutASessionTheMainScreenSaysSo() {
        // The screen is opened directly, without Screens.logIn, so its requests go out with no
        // session and the refusal comes back as a toast.
        Screens.open(MainActivity.class);
        Screens.waitUntil("the refusal", () -> "登录已失效，请重新登录".equals(Screens.lastToast()));
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        // Sets the server's latest version code to 2. In sameVersionShowsNothing, where it is left
        // as is, no prompt appears.
        messages().latest.versionCode = 2;
        loggedIn();
        Screens.waitUntil("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(prompt).getTitle().toString());
        // Accepting the prompt starts the download.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The bytes the server serves for the update. The progress maximum and the saved file are
        // both checked against them.
        byte[] served = Files.readAllBytes(new File("stubs/server/files/message/update.apk").toPath());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The last seen progress maximum and progress, updated only from notifications that carry
        // a maximum, so a final notification without a bar does not wipe them.
        int[] progress = new int[2];
        String[] state = new String[1];
        // one main-thread task at a time, so that each state of the notification is seen
        ShadowLooper looper = shadowOf(getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        // Runs until the notification text reaches the completion text, or until 15 s pass.
        while (!"下载完成".equals(state[0]) && System.currentTimeMillis() < end) {
            // The looper is idle between posts from the download thread; spinning waits for the
            // next post without advancing the clock.
            if (looper.isIdle()) {
                Thread.onSpinWait();
                continue;
            }
            // Running a single task before reading notification 1011 lets each intermediate state
            // be seen before a later one replaces it.
            looper.runOneTask();
            Notification n = shadowOf(nm).getNotification(1011);
            if (n != null) {
                state[0] = n.extras.getString(Notification.EXTRA_TEXT);
                if (n.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0) {
                    progress[0] = n.extras.getInt(Notification.EXTRA_PROGRESS_MAX);
                    progress[1] = n.extras.getInt(Notification.EXTRA_PROGRESS);
                }
            }
        }
        assertEquals("下载完成", state[0]);
        // Both max and progress must equal the file size, so the last progress update covered the
        // whole file.
        assertArrayEquals(new int[]{served.length, served.length}, progress);
        // Once the download completes, the app starts an Intent with the APK type whose data path
        // points to the saved file; that file must match the served bytes.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void sameVersionShowsNothing() {
        loggedIn();
        // Waits until OkHttp has no running calls, so the version check has been answered, then
        // idles to run its callback before checking that no dialog appeared.
        Screens.waitUntil("all answers", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static MessageCenterActivity messageCentre() {
        // Reaches the message centre by taps, as a user would: the img_geren tile, then the
        // rl_message_center row in the personal centre.
        MainActivity main = Screens.logIn();
        Screens.tap(main, R.id.img_geren);
        Activity personal = Screens.follow(main, PersonalCenterActivity.class);
        Screens.tap(personal, R.id.rl_message_center);
        return Screens.follow(personal, MessageCenterActivity.class);
    }

    /** The list of the message centre's shown tab, once it holds that many rows. */
    private static ListView rows(MessageCenterActivity centre, int count) {
        ViewPager pager = centre.findViewById(R.id.shipin_viewPager);
        ListView[] list = new ListView[1];
        Screens.waitUntil(count + " rows", () -> {
            // The fragment's view is null until the fragment is created, in which case waitUntil
            // simply tries again.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            list[0] = page == null ? null : (ListView) page.findViewById(R.id.lv_mess_zhuanjia);
            // Laid-out children are required as well, so that title() and row clicks have views to
            // work on.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count
                    && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private static void drag(ListView list, float dy) {
        // A negative dy pulls up from the last row, which loads the next page; a positive dy pulls
        // down from the top, which refreshes. The list is first moved to the end that the gesture
        // starts from.
        list.setSelection(dy < 0 ? list.getAdapter().getCount() - 1 : 0);
        shadowOf(getMainLooper()).idle();
        // The gesture is dispatched to the list's parent, not to the list itself.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // For dy = -200 the moves land at y-50, y-100, y-150 and y-200, 10 ms apart, and the
            // up event lands at y-200.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static String title(ListView list, int row) {
        // The title of the row-th visible child view, not the adapter's row-th item.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void messageCentreListsPagesRefreshesAndOpensNotices() {
        MessageCenterActivity centre = messageCentre();
        ListView list = rows(centre, 5);
        assertEquals("您的课程学习已达标", title(list, 0));

        // Pulling up loads a second page, giving 6 rows. The 2 s idles between pulls let each load
        // settle before the next gesture.
        drag(list, -200);
        rows(centre, 6);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(list, -200);
        // The third page comes back empty. Waiting for OkHttp ensures that answer is handled, so
        // the next pull gets the last-page toast.
        Screens.waitUntil("the empty page", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(list, -200);
        assertEquals("已经是最后一页", Screens.lastToast());

        // Removing p1 on the server and pulling down reloads the first page, whose first row is
        // then the next message.
        messages().messages.removeIf(m -> m.id.equals("p1"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(list, 200);
        rows(centre, 5);
        assertEquals("积分兑换成功", title(list, 0));

        list.getChildAt(0).findViewById(R.id.ll_item_click).performClick();
        Activity detail = Screens.follow(centre, MessageDetailActivity.class);
        waitFor(detail, "您兑换的课程已解锁。");
        // Opening p2 leaves its state at "1" on the server.
        assertTrue(messages().messages.stream().anyMatch(m -> m.id.equals("p2") && m.state.equals("1")));
    }

    private static int mark(ListView list, int row) {
        // The resource id the row's point image was created from, which tells a checked mark from
        // an unchecked one.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.img_point)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedNoticesAreExactlyTheOnesDeleted() {
        MessageCenterActivity centre = messageCentre();
        ListView list = rows(centre, 5);
        Screens.tap(centre, R.id.img_delete);
        // A tv_delete tap with nothing picked comes first. The final server list shows that only
        // the two rows picked afterwards were removed.
        Screens.tap(centre, R.id.tv_delete);
        list.getChildAt(0).findViewById(R.id.ll_blue_point).performClick();
        list.getChildAt(2).findViewById(R.id.ll_blue_point).performClick();
        // Picking changes only the tapped rows' marks.
        assertArrayEquals(new int[]{R.mipmap.check, R.mipmap.uncheck, R.mipmap.check},
                new int[]{mark(list, 0), mark(list, 1), mark(list, 2)});
        Screens.tap(centre, R.id.tv_delete);
        // Waits for the toast, for OkHttp to be done, and for the reloaded list to show the 4
        // remaining messages.
        Screens.waitUntil("the deletions", () -> "删除成功".equals(Screens.lastToast())
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 && list.getAdapter().getCount() == 4);
        // Only messages with a uid are compared. p1 and p3 are gone, while the expert messages q1
        // and q2 are untouched.
        assertEquals(Arrays.asList("p2", "p4", "p5", "p6", "q1", "q2"), messages().messages.stream()
                .filter(m -> m.uid != null).map(m -> m.id).collect(Collectors.toList()));
    }

    private static MessageCenterActivity expertMessages() {
        // Same route as messageCentre, then selects the second tab, whose list holds the expert
        // messages.
        MessageCenterActivity centre = messageCentre();
        ((TabLayout) centre.findViewById(R.id.shipin_tabLayout)).getTabAt(1).select();
        return centre;
    }

    @Test
    public void expertMessagesAreSelectedAndDeleted() {
        MessageCenterActivity centre = expertMessages();
        ListView list = rows(centre, 2);
        // The delete bar shows in selection mode and hides again once a deletion succeeds.
        View bar = centre.findViewById(R.id.ll_delete);
        Screens.tap(centre, R.id.img_delete);
        assertEquals(View.VISIBLE, bar.getVisibility());
        list.getChildAt(0).findViewById(R.id.ll_blue_point).performClick();
        Screens.tap(centre, R.id.tv_delete);
        Screens.waitUntil("the deletion", () -> "删除成功".equals(Screens.lastToast()));
        assertEquals(View.GONE, bar.getVisibility());
        // After row 0, q1, is deleted, one row remains.
        list = rows(centre, 1);
        assertEquals("您的问题已被采纳", title(list, 0));
        assertFalse(messages().messages.stream().anyMatch(m -> m.id.equals("q1")));
    }

    @Test
    public void selectAllTogglesAndTheDeleteControlHidesItsBar() {
        MessageCenterActivity centre = expertMessages();
        ListView list = rows(centre, 2);
        View bar = centre.findViewById(R.id.ll_delete);
        TextView all = centre.findViewById(R.id.tv_future_generations);
        Screens.tap(centre, R.id.img_delete);
        // tv_future_generations toggles select-all; its label flips between the two texts and
        // every row's mark follows.
        Screens.tap(centre, R.id.tv_future_generations);
        assertEquals("全不选", all.getText().toString());
        assertArrayEquals(new int[]{R.mipmap.check, R.mipmap.check}, new int[]{mark(list, 0), mark(list, 1)});
        Screens.tap(centre, R.id.tv_future_generations);
        assertEquals("全选", all.getText().toString());
        assertArrayEquals(new int[]{R.mipmap.uncheck, R.mipmap.uncheck}, new int[]{mark(list, 0), mark(list, 1)});
        // A second img_delete tap leaves selection mode and hides the bar.
        Screens.tap(centre, R.id.img_delete);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void selectAllSelectsAgainAfterADeletion() {
        MessageCenterActivity centre = messageCentre();
        rows(centre, 5);
        TextView all = centre.findViewById(R.id.tv_future_generations);
        Screens.tap(centre, R.id.img_delete);
        // Selecting and deleting all 5 first-page rows leaves 1 row. Select-all must then select
        // again on the reloaded list.
        Screens.tap(centre, R.id.tv_future_generations);
        Screens.tap(centre, R.id.tv_delete);
        Screens.waitUntil("the deletions", () -> "删除成功".equals(Screens.lastToast()));
        ListView list = rows(centre, 1);
        Screens.tap(centre, R.id.img_delete);
        Screens.tap(centre, R.id.tv_future_generations);
        assertEquals("全不选", all.getText().toString());
        assertEquals(R.mipmap.check, mark(list, 0));
    }

    @Test
    public void aMessageGoneFromTheServerCanNeitherBeDeletedNorOpened() {
        MessageCenterActivity centre = expertMessages();
        ListView list = rows(centre, 2);
        Screens.tap(centre, R.id.img_delete);
        list.getChildAt(0).findViewById(R.id.ll_blue_point).performClick();
        // q1 is removed on the server after it has been picked, so its delete request is refused,
        // and opening its still-listed row is refused as well.
        messages().messages.removeIf(m -> m.id.equals("q1"));
        Screens.tap(centre, R.id.tv_delete);
        Screens.waitUntil("the refusal", () -> "删除失败".equals(Screens.lastToast()));

        list.getChildAt(0).findViewById(R.id.ll_item_click).performClick();
        Screens.follow(centre, MessageDetailActivity.class);
        Screens.waitUntil("the detail's refusal", () -> "消息不存在".equals(Screens.lastToast()));
    }

    @Test
    public void speckAndTestScreensOpenAndTheirBackControlCloses() {
        // Both screens are opened directly, without logging in.
        SpeckActivity speck = Screens.open(SpeckActivity.class);
        speck.onBackPressed();
        assertTrue(speck.isFinishing());
        TestActivity test = Screens.open(TestActivity.class);
        Screens.tap(test, R.id.test_img_fanhui);
        assertTrue(test.isFinishing());
    }
}
