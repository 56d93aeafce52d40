/*
 * Robolectric tests that log in, open the subject grid and drive the subjective-question screens
 * against the fresh backend that StandInRule starts for each test. They cover stepping one
 * question at a time, resuming a subject on a later run, the directory's paged list, and
 * collecting questions and finding them under My Collections. Every step follows the same order: a
 * tap, then follow() to reach the started screen, then waitUntil() on what the answer fills in,
 * then layout() so rows exist before they are read. The helpers below are static and share only
 * the main looper, which they advance by hand.
 */
package com.dranorio.jiangxiplay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.activity.DirectoryActivity;
import com.dranorio.jiangxiplay.activity.GridRunActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.activity.MyCollectionActivity;
import com.dranorio.jiangxiplay.activity.PersonalCenterActivity;
import com.dranorio.jiangxiplay.activity.SubjectiveActivity;
import com.dranorio.jiangxiplay.fragment.ShortAnswerFragment;
import com.dranorio.jiangxiplay.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.settle;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.logIn;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.texts;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectiveJobsTest {
    /**
     * Titles of the first subject's first and eleventh questions, reused in the directory's row
     * texts and in the collection list.
     */
    private static final String Q1 = "倒闸操作的基本原则是什么？";
    private static final String Q11 = "交接班应交代哪些内容？";

    /**
     * after() fails the test if any request reached the backend over plain HTTP.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void subjectShowsOneQuestionAtATimeAndResumesWhereLeft() {
        // The grid lists three subjects; index 0 is the one opened by openSubject(subjects).
        SubjectiveActivity subjects = subjects(logIn());
        assertEquals(Arrays.asList("变电运维", "配电检修", "安全规程"), texts(subjects.findViewById(R.id.grid_jobs)));
        GridRunActivity run = openSubject(subjects);
        showing(run, "1." + Q1);
        assertEquals("变电运维", text(run, R.id.tv_title));
        assertEquals("1/11", text(run, R.id.tv_Answer_number));
        assertTrue(text(run, R.id.tv_daan).startsWith("停电时先断开断路器"));

        ((ViewGroup) run.findViewById(R.id.grids)).getChildAt(0).findViewById(R.id.img_tupian).performClick();
        // Tapping the picture on the first grid child opens a dialog. The picture loads
        // asynchronously, so the test waits for a drawable before tapping ll_fang, which closes
        // the dialog.
        Dialog enlarged = ShadowDialog.getLatestDialog();
        ImageView picture = enlarged.findViewById(R.id.img_fang);
        waitUntil("the enlarged picture", () -> picture.getDrawable() != null);
        enlarged.findViewById(R.id.ll_fang).performClick();
        assertFalse(enlarged.isShowing());

        tap(run, R.id.tv_next_topic);
        showing(run, "2.变压器巡视的主要内容有哪些？");
        assertTrue(shown(run, R.id.ll_topics) && !shown(run, R.id.tv_next_topic));
        tap(run, R.id.tv_topic_up);
        showing(run, "1." + Q1);
        assertTrue(shown(run, R.id.tv_next_topic) && !shown(run, R.id.ll_topics));
        tap(run, R.id.tv_next_topic);
        // Steps from 2/11 to 11/11 with the down button, waiting for each counter first so that no
        // tap lands before the previous question is shown. For example, n=10 waits for "10/11" and
        // taps once more, which reaches 11; the loop then ends without tapping.
        for (int n = 2; n < 11; n++) {
            String number = n + "/11";
            waitUntil(number, () -> number.equals(text(run, R.id.tv_Answer_number)));
            tap(run, R.id.tv_topic_down);
        }
        showing(run, "11.交接班应交代哪些内容？");
        // On the last question only the single up button is shown.
        assertTrue(shown(run, R.id.tv_up_topic) && !shown(run, R.id.ll_topics));
        tap(run, R.id.tv_up_topic);
        showing(run, "10.电流互感器二次侧为何不能开路？");
        assertTrue(shown(run, R.id.ll_topics));

        // Finishing and reopening the same subject lands on question 10, the last one shown, so
        // the position outlives the screen.
        run.finish();
        GridRunActivity again = openSubject(subjects);
        showing(again, "10.电流互感器二次侧为何不能开路？");
        assertEquals("10/11", text(again, R.id.tv_Answer_number));
    }

    @Test
    public void lastQuestionOffersNoNextOne() {
        SubjectiveActivity subjects = subjects(logIn());
        // The second subject has two questions, and the third has one. On question 2 of 2 no
        // "next" text appears anywhere, while the up button still shows.
        GridRunActivity two = openSubject(subjects, 1);
        showing(two, "1.配电线路停电检修的安全措施有哪些？");
        tap(two, R.id.tv_next_topic);
        showing(two, "2.柱上开关检修前应检查什么？");
        assertEquals(Arrays.asList(false, true), Arrays.asList(offersNext(two), shown(two, R.id.tv_up_topic)));
        GridRunActivity one = openSubject(subjects, 2);
        showing(one, "1.高处作业的安全要求有哪些？");
        assertFalse(offersNext(one));
    }

    @Test
    public void aQuestionNoLongerThereStartsTheSubjectAgain() {
        SubjectiveActivity subjects = subjects(logIn());
        // Presets the position saved under key "1" to a question id that the subject doesn't list.
        // The screen then starts at question 1 and shows the not-found toast.
        SpUtils.putString(subjects, "1", "jd199");
        GridRunActivity run = openSubject(subjects);
        showing(run, "1." + Q1);
        assertEquals("该题不存在", lastToast());
    }

    @Test
    public void directoryPagesFindsTheQuestionAndOpensOne() {
        GridRunActivity run = openSubject(subjects(logIn()));
        showing(run, "1." + Q1);
        tap(run, R.id.tv_directory);
        DirectoryActivity directory = follow(run, DirectoryActivity.class);
        // The first page holds ten rows, each in the form "-n-  title". Only row 0 carries the
        // mark, because the directory was opened from question 1.
        waitUntil("the directory", () -> count(directory) == 10);
        assertEquals("-1-  " + Q1, row(directory, 0));
        assertEquals(Arrays.asList(true, false), Arrays.asList(marked(directory, 0), marked(directory, 1)));
        // Pulling up appends the second page, which holds only row 11. Two more pulls give the
        // last-page toast and leave 11 rows. Pulling down refreshes back to ten rows, and one more
        // pull up brings row 11 back to be tapped.
        pull(directory, -1);
        assertEquals(11, count(directory));
        assertEquals("-11-  " + Q11, row(directory, 10));
        pull(directory, -1);
        pull(directory, -1);
        assertEquals("已经是最后一页", lastToast());
        assertEquals(11, count(directory));
        pull(directory, 1);
        assertEquals(10, count(directory));
        pull(directory, -1);
        row(list(directory), 10).performClick();

        // Choosing a row starts the question screen on that question and finishes the directory.
        GridRunActivity last = follow(directory, GridRunActivity.class);
        assertTrue(directory.isFinishing());
        assertEquals(Q11, text(last, R.id.tv_biaoti));
        assertEquals("11/11", text(last, R.id.tv_Answer_number));
        assertTrue(shown(last, R.id.tv_up_topic));
        tap(last, R.id.tv_directory);
        DirectoryActivity found = follow(last, DirectoryActivity.class);
        // Opened from question 11, the directory starts on that question's page, which holds one
        // row, and marks it.
        waitUntil("the question's page", () -> count(found) == 1);
        assertEquals("-11-  " + Q11, row(found, 0));
        assertTrue(marked(found, 0));
        tap(last, R.id.tv_up_topic);
        showing(last, "10.电流互感器二次侧为何不能开路？");
    }

    /**
     * Same paging as above, but pullSlowly() runs the looper two seconds ahead before waiting for
     * the responses.
     */
    @Test
    public void directoryShowsTheNextPageAndTheFirstAgainWhenTheyComeSlowly() {
        GridRunActivity run = openSubject(subjects(logIn()));
        showing(run, "1." + Q1);
        tap(run, R.id.tv_directory);
        DirectoryActivity directory = follow(run, DirectoryActivity.class);
        waitUntil("the directory", () -> count(directory) == 10);
        pullSlowly(directory, -1);
        assertEquals(11, count(directory));
        assertEquals("-11-  " + Q11, row(directory, 10));
        pullSlowly(directory, 1);
        assertEquals(10, count(directory));
        assertEquals("-1-  " + Q1, row(directory, 0));
    }

    @Test
    public void collectedQuestionShowsInMyCollectionsUntilUncollected() {
        MainActivity main = logIn();
        SubjectiveActivity subjects = subjects(main);
        GridRunActivity run = openSubject(subjects);
        showing(run, "1." + Q1);
        assertEquals("未收藏", text(run, R.id.tv_collection));
        tap(run, R.id.tv_collection);
        waitUntil("the collection", () -> "收藏城功".equals(lastToast()));
        assertEquals("已收藏", text(run, R.id.tv_collection));
        run.finish();
        GridRunActivity again = openSubject(subjects);
        showing(again, "1." + Q1);
        assertEquals("已收藏", text(again, R.id.tv_collection));

        tap(main, R.id.img_geren);
        PersonalCenterActivity centre = follow(main, PersonalCenterActivity.class);
        tap(centre, R.id.ll_wodeshoucang);
        MyCollectionActivity mine = follow(centre, MyCollectionActivity.class);
        ((TabLayout) mine.findViewById(R.id.my_connection_tabLayout)).getTabAt(2).select();
        View shortAnswers = shortAnswers(mine);
        RecyclerView list = shortAnswers.findViewById(R.id.short_collection_recycleview);
        waitUntil("the collected short answers", () -> list.getAdapter() != null);
        layout();
        assertEquals(Arrays.asList(Q1), texts(list));
        // A question opened from the collection takes its title from the collection tab and hides
        // the navigation bar.
        list.getChildAt(0).performClick();
        GridRunActivity collected = follow(mine, GridRunActivity.class);
        assertEquals(Q1, text(collected, R.id.tv_biaoti));
        assertEquals("简答题收藏", text(collected, R.id.tv_title));
        assertFalse(shown(collected, R.id.rl_navitagion));

        // Uncollecting from the still-open run, then refreshing the collection screen, leaves the
        // no-info view in place of the list.
        tap(again, R.id.tv_collection);
        waitUntil("the uncollection", () -> "取消收藏城功".equals(lastToast()));
        assertEquals("未收藏", text(again, R.id.tv_collection));
        pull(mine, 1);
        assertTrue(shown(shortAnswers, R.id.rl_no_info));
    }

    @Test
    public void collectedShortAnswersLeftBeforeTheyComeOrWithoutASessionAreDropped() {
        GridRunActivity run = openSubject(subjects(logIn()));
        showing(run, "1." + Q1);
        tap(run, R.id.tv_collection);
        settle();
        ActivityController<MyCollectionActivity> mine = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        // The tab is selected and the screen destroyed while the test holds the backend state's
        // monitor, the same one StandInRule.sheet() takes. Anything in the backend waiting on that
        // monitor can go on only after the screen is gone.
        synchronized (standIn.server.state()) {
            ((TabLayout) mine.get().findViewById(R.id.my_connection_tabLayout)).getTabAt(2).select();
            mine.pause().stop().destroy();
        }
        settle();
        ActivityController<MyCollectionActivity> chosen = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        RecyclerView list = shortAnswerList(chosen.get());
        synchronized (standIn.server.state()) {
            list.getChildAt(0).performClick();
            chosen.pause().stop().destroy();
        }
        settle();

        MyCollectionActivity ended = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView shown = shortAnswerList(ended);
        standIn.server.state().sessions.clear();
        shown.getChildAt(0).performClick();
        settle();
        assertNull(shadowOf(ended).getNextStartedActivity());
        MyCollectionActivity again = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ((TabLayout) again.findViewById(R.id.my_connection_tabLayout)).getTabAt(2).select();
        settle();
        assertNull(((RecyclerView) shortAnswers(again).findViewById(R.id.short_collection_recycleview)).getAdapter());
    }

    @Test
    public void aSecondPageOfCollectedShortAnswersKeepsTheListWhereItWas() {
        GridRunActivity run = openSubject(subjects(logIn()));
        // Collects all eleven questions. From question 1 only the next button is shown, so step 1
        // uses tv_next_topic and later steps use tv_topic_down; after 11 there is no tap.
        for (int n = 1; n <= 11; n++) {
            String number = n + "/11";
            waitUntil(number, () -> number.equals(text(run, R.id.tv_Answer_number)));
            tap(run, R.id.tv_collection);
            settle();
            if (n < 11) {
                tap(run, n == 1 ? R.id.tv_next_topic : R.id.tv_topic_down);
            }
        }
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = shortAnswerList(mine);
        RecyclerView.Adapter<?> first = list.getAdapter();
        // Scrolls near the end itself, because pull() positions only the directory's list.
        list.scrollToPosition(9);
        layout();
        pull(mine, -1);
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(first == list.getAdapter() && ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    /** Opens the screen's short-answer tab and waits for its list. */
    private static RecyclerView shortAnswerList(MyCollectionActivity mine) {
        ((TabLayout) mine.findViewById(R.id.my_connection_tabLayout)).getTabAt(2).select();
        // Runs the posted tab change so the fragment has a view before it is looked up.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = shortAnswers(mine).findViewById(R.id.short_collection_recycleview);
        waitUntil("the collected short answers", () -> list.getAdapter() != null);
        layout();
        return list;
    }

    private static SubjectiveActivity subjects(MainActivity main) {
        tap(main, R.id.img_ceshi);
        SubjectiveActivity subjects = follow(main, SubjectiveActivity.class);
        GridView grid = subjects.findViewById(R.id.grid_jobs);
        // layout() after the adapter arrives gives the grid children for getChildAt() in
        // openSubject().
        waitUntil("the subjects", () -> grid.getAdapter() != null);
        layout();
        return subjects;
    }

    private static GridRunActivity openSubject(SubjectiveActivity subjects) {
        return openSubject(subjects, 0);
    }

    private static GridRunActivity openSubject(SubjectiveActivity subjects, int subject) {
        ((ViewGroup) subjects.findViewById(R.id.grid_jobs)).getChildAt(subject).performClick();
        return follow(subjects, GridRunActivity.class);
    }

    private static boolean offersNext(GridRunActivity run) {
        // Checks for the next-question text anywhere under the content view, rather than the
        // visibility of one view id.
        return texts(run.findViewById(android.R.id.content)).contains("下一题");
    }

    private static void showing(GridRunActivity run, String title) {
        waitUntil(title, () -> title.equals(text(run, R.id.tv_biaoti)));
        layout();
    }

    private static View shortAnswers(MyCollectionActivity mine) {
        // Searched among the attached fragments; the AssertionError means the short-answer tab was
        // never created.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShortAnswerFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no short answers tab");
    }

    private static RecyclerView list(DirectoryActivity directory) {
        return directory.findViewById(R.id.direcycle_recycle);
    }

    private static int count(DirectoryActivity directory) {
        RecyclerView.Adapter<?> adapter = list(directory).getAdapter();
        // -1 with no adapter keeps "not loaded yet" apart from an empty list, so a wait for 10
        // can't pass early.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // scroll and layout() must come first.
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(DirectoryActivity directory, int position) {
        return ((TextView) row(list(directory), position).findViewById(R.id.tv_item)).getText().toString();
    }

    /** Whether the row is marked as the question the directory was opened from. */
    private static boolean marked(DirectoryActivity directory, int position) {
        View item = row(list(directory), position);
        // A row counts as marked only if its background is a plain colour drawable equal to
        // check_tv_bg.
        return item.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) item.getBackground()).getColor() == directory.getResources().getColor(R.color.check_tv_bg);
    }

    /** Pulls the screen's refresh layout down (1: refresh) or up (-1: load more), and waits out its answer. */
    private static void pull(Activity activity, int direction) {
        // On the collection screen the refresh layout sits inside the short-answer fragment's
        // view, not directly in the activity.
        View refresh = activity instanceof MyCollectionActivity
                ? shortAnswers((MyCollectionActivity) activity).findViewById(R.id.refreshLayout)
                : activity.findViewById(R.id.refreshLayout);
        if (activity instanceof DirectoryActivity) {
            // Loading more needs the list at its last row (count - 1); refreshing needs it at row
            // 0.
            row(list((DirectoryActivity) activity), direction < 0 ? count((DirectoryActivity) activity) - 1 : 0);
        }
        Screens.drag(refresh, direction);
        // Waits until OkHttp has no running calls, then runs two seconds of main-looper time so
        // delayed work posted after the answer also runs.
        waitUntil("the answers", () -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout();
    }

    /** Pulls the directory's refresh layout as {@link #pull} does, but lets two seconds pass before its answer comes. */
    private static void pullSlowly(DirectoryActivity directory, int direction) {
        row(list(directory), direction < 0 ? count(directory) - 1 : 0);
        Screens.drag(directory.findViewById(R.id.refreshLayout), direction);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The reverse order of pull(): the looper runs two seconds before the responses are
        // awaited.
        waitUntil("the answers", () -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        layout();
    }

    private static void layout() {
        // 100 ms of looper time lets posted layout passes run before views are measured or read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean shown(Activity activity, int id) {
        return shown(activity.findViewById(android.R.id.content), id);
    }

    private static boolean shown(View root, int id) {
        // The view must exist under root; a missing id throws NullPointerException rather than
        // returning false.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
