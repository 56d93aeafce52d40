/*
 * Robolectric tests that log in, open the training map and check where each of its entries leads:
 * notices, banner pages, research items, and a questionnaire answered, submitted or abandoned. The
 * backend is a fresh one from StandInRule for each test, and its stored survey answers are read
 * back through surveys(). Each step taps or clicks, uses follow() or started() to reach the intent
 * the screen launched, and waits for the answer before reading views. Lists are read only after
 * scrolling and a short run of the main looper, so their rows exist.
 */
package com.dranorio.jiangxiplay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dranorio.jiangxiplay.activity.DemandResearchActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.activity.QuestionsActivity;
import com.dranorio.jiangxiplay.activity.TrainMainActivity;
import com.dranorio.jiangxiplay.activity.TrainingDetailActivity;
import com.dranorio.jiangxiplay.activity.TraningManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.TrainingApi;

import static com.dranorio.jiangxiplay.Screens.find;
import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.logIn;
import static com.dranorio.jiangxiplay.Screens.started;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.texts;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** On a phone-sized screen: the training map's research list gets no room on Robolectric's default 470dp height. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TrainingJobsTest {
    /**
     * after() fails the test if any request reached the backend over plain HTTP.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void trainingMapListsAndOpensWhatEachEntryNames() {
        TrainMainActivity map = trainMap(logIn());
        // column() reads every adapter position in order, scrolling each row into view first.
        assertEquals(Arrays.asList("变电运维岗位技能培训班", "配电带电作业培训班", "安全规程考试辅导"),
                column(map, R.id.train_recycle, R.id.train_main_names));
        assertEquals(Arrays.asList("进行中", "未开始", "已结束"), column(map, R.id.research_recycle, R.id.research_train_state));

        item(map, R.id.train_recycle, 1).performClick();
        assertOpens(map, TrainingDetailActivity.class, "trainId", "n02");
        // Banner pages 0 and 2 open a notice and a research item. Page 1 first asks for storage
        // permissions; once they are granted, the same tap opens the video player with its class
        // id.
        tapBanner(map, 0);
        assertOpens(map, TrainingDetailActivity.class, "trainId", "n01");
        tapBanner(map, 2);
        assertOpens(map, DemandResearchActivity.class, "trainId", "d01");
        tapBanner(map, 1);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(map).getAction());
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapBanner(map, 1);
        assertOpens(map, AliyunPlayerSkinActivity.class, "classId", "101");

        // Only the target class is checked for the two "more" links; a null extra skips the extra
        // check.
        tap(map, R.id.tv_more_train);
        assertOpens(map, TraningManageActivity.class, null, null);
        tap(map, R.id.tv_more_research);
        assertOpens(map, DemandResearchActivity.class, null, null);
        // Items that are not started or already ended only give a toast. The running item opens
        // the questionnaire and finishes the map.
        item(map, R.id.research_recycle, 1).performClick();
        assertEquals("该调研还未开始", lastToast());
        item(map, R.id.research_recycle, 2).performClick();
        assertEquals("该调研已结束", lastToast());
        item(map, R.id.research_recycle, 0).performClick();
        assertOpens(map, QuestionsActivity.class, "title", "2024年技能培训需求调研");
        assertTrue(map.isFinishing());
    }

    @Test
    public void noticesPageAndOpenTheirDetailWithPicture() {
        TrainMainActivity map = trainMap(logIn());
        tap(map, R.id.tv_more_train);
        TraningManageActivity notices = follow(map, TraningManageActivity.class);
        ListView list = notices.findViewById(R.id.listview_train);
        // Same paging as the directory: ten rows, then eleven, then the last-page toast with no
        // change, and a refresh back to ten.
        waitUntil("the notices", () -> count(list) == 10);
        pull(notices, list, -1);
        assertEquals(11, count(list));
        pull(notices, list, -1);
        pull(notices, list, -1);
        assertEquals("已经是最后一页", lastToast());
        pull(notices, list, 1);
        assertEquals(10, count(list));
        assertEquals("培训名称: 配电带电作业培训班", rowText(list, 1, R.id.tv_name));

        click(list, 1);
        TrainingDetailActivity detail = follow(notices, TrainingDetailActivity.class);
        TextView title = detail.findViewById(R.id.train_detail_name);
        // The title is awaited before the other fields are read, because it being filled shows
        // that the detail answer has arrived. The picture loads on its own, so it is awaited
        // separately until Glide has set a bitmap drawable.
        waitUntil("the notice", () -> title.getText().length() > 0);
        assertEquals(Arrays.asList("配电带电作业培训班", "2024-04-15-2024-04-19", "配电检修人员", "培训地点：省公司实训基地。"),
                Arrays.asList(text(detail, R.id.train_detail_name), text(detail, R.id.train_timedetail),
                        text(detail, R.id.train_direction_detail_info), text(detail, R.id.train_content_detail)));
        ImageView picture = detail.findViewById(R.id.img_train_detail);
        waitUntil("the notice's picture", () -> picture.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void questionnaireIsAnsweredPageByPageSubmittedAndShownDone() {
        TrainMainActivity map = trainMap(logIn());
        tap(map, R.id.tv_more_research);
        DemandResearchActivity research = follow(map, DemandResearchActivity.class);
        ListView list = research.findViewById(R.id.listview_reseach);
        waitUntil("the research items", () -> count(list) == 10);
        pull(research, list, -1);
        assertEquals(11, count(list));
        pull(research, list, -1);
        pull(research, list, -1);
        assertEquals("已经是最后一页", lastToast());
        pull(research, list, 1);
        assertEquals(10, count(list));
        rowView(list, 1).findViewById(R.id.ll_reserch_item).performClick();
        assertEquals("该调研还未开始", lastToast());
        rowView(list, 0).findViewById(R.id.ll_reserch_item).performClick();
        QuestionsActivity questions = follow(research, QuestionsActivity.class);
        assertTrue(research.isFinishing());

        View first = page(questions, 0);
        // The first page shows the counter, the question type, the question, its three options and
        // the next button.
        assertEquals(Arrays.asList("1/2", "(单选题)", "您最希望参加哪类培训？", "岗位技能", "安全规程", "管理能力", "下一题"),
                texts(first));
        // Next with nothing chosen only gives a toast and stays on page 1.
        first.findViewById(R.id.tv_next_topic).performClick();
        assertEquals("本题还没有作答", lastToast());
        choose(first, 1);
        first.findViewById(R.id.tv_next_topic).performClick();
        View second = page(questions, 1);
        assertEquals("(多选题)", ((TextView) second.findViewById(R.id.tv_answer_type)).getText().toString());
        choose(second, 0);
        choose(second, 2);
        // On the last page the down button reads "提交" (submit) instead of "next".
        TextView submit = second.findViewById(R.id.tv_topic_down);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();

        DemandResearchActivity done = follow(questions, DemandResearchActivity.class);
        assertEquals("提交答案成功", lastToast());
        assertTrue(questions.isFinishing());
        // The backend stores the chosen option ids per survey and user: survey d01, user 1001,
        // option b of question 1 and options a and c of question 2.
        assertEquals(Arrays.asList("d01q1b", "d01q2a", "d01q2c"), surveys().get("d01").get("1001"));
        ListView after = done.findViewById(R.id.listview_reseach);
        waitUntil("the research items", () -> count(after) == 10);
        // After a submission the item shows as already taken, and tapping it gives a toast instead
        // of opening it.
        assertEquals("已参加", rowText(after, 0, R.id.research_train_state));
        rowView(after, 0).findViewById(R.id.ll_reserch_item).performClick();
        assertEquals("已参加过该调研", lastToast());
    }

    @Test
    public void researchListShowsEachItemOnceWhenTheUserComesBack() {
        TrainMainActivity map = trainMap(logIn());
        tap(map, R.id.tv_more_research);
        // Built from the intent the map started, so the screen gets the same extras as in the app.
        ActivityController<DemandResearchActivity> research = Robolectric.buildActivity(DemandResearchActivity.class, started(map)).setup();
        ListView list = research.get().findViewById(R.id.listview_reseach);
        waitUntil("the research items", () -> count(list) == 10);
        // A full stop and restart may load the list again; the assertion requires ten rows, not a
        // second copy appended.
        research.pause().stop().restart().start().resume();
        waitUntil("the answers", () -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        layout();
        assertEquals(10, count(list));
    }

    @Test
    public void leavingAQuestionnaireAsksFirstAndSubmitsNothing() {
        TrainMainActivity map = trainMap(logIn());
        item(map, R.id.research_recycle, 0).performClick();
        QuestionsActivity questions = follow(map, QuestionsActivity.class);
        View first = page(questions, 0);
        assertEquals("2024年技能培训需求调研", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.img_research_back).performClick();
        // Cancelling the leave dialog keeps the questionnaire open. Confirming returns to the map
        // and stores no answers.
        answerDialog("取消");
        assertFalse(questions.isFinishing());
        first.findViewById(R.id.img_research_back).performClick();
        answerDialog("确定");
        follow(questions, TrainMainActivity.class);
        assertTrue(questions.isFinishing());
        assertTrue(surveys().isEmpty());
    }

    private Map<String, Map<String, List<String>>> surveys() {
        // Maps survey id to user id to the list of chosen option ids.
        return standIn.server.state().api(TrainingApi.class).surveys;
    }

    private static TrainMainActivity trainMap(MainActivity main) {
        tap(main, R.id.img_guanli);
        TrainMainActivity map = follow(main, TrainMainActivity.class);
        RecyclerView research = map.findViewById(R.id.research_recycle);
        waitUntil("the training map", () -> research.getAdapter() != null);
        layout();
        return map;
    }

    private static void assertOpens(Activity from, Class<? extends Activity> type, String extra, String value) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
    }

    /** Shows the banner's page and taps it. */
    private static void tapBanner(TrainMainActivity map, int position) {
        // The banner's first child is taken to be its ViewPager. Jumping without animation, then
        // measuring and laying out at the current size, places the page views. The shown page is
        // the child whose left edge equals the pager's scrollX; if none matches, the test fails.
        ViewPager pager = (ViewPager) ((ViewGroup) map.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        fail("banner page " + position + " not shown");
    }

    private static View item(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        layout();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> column(Activity activity, int list, int id) {
        List<String> out = new ArrayList<>();
        // The item count is read each time round, and each row is scrolled into view inside
        // item().
        for (int i = 0; i < ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount(); i++) {
            out.add(((TextView) item(activity, list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static int count(ListView list) {
        // -1 with no adapter keeps "not loaded yet" apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View rowView(ListView list, int position) {
        list.setSelection(position);
        layout();
        // A ListView's children hold only visible rows, so the child index is the position minus
        // the first visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) rowView(list, position).findViewById(id)).getText().toString();
    }

    private static void click(ListView list, int position) {
        // The row's position is passed as both position and id.
        list.performItemClick(rowView(list, position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** The questionnaire's page once shown (its options laid out). */
    private static View page(QuestionsActivity questions, int position) {
        ViewPager pager = questions.findViewById(R.id.answer_viewpager);
        // Waits until the pager has an adapter and is showing that page.
        waitUntil("page " + (position + 1), () -> pager.getAdapter() != null && pager.getCurrentItem() == position);
        layout();
        // Fragments added by FragmentPagerAdapter are tagged "android:switcher:<pager
        // id>:<position>", which is how the page's fragment is found.
        return questions.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.answer_viewpager + ":" + position).getView();
    }

    private static void choose(View page, int option) {
        ListView options = page.findViewById(R.id.recycleview);
        // The option index is used as the child index directly, so the option must be among the
        // rows currently laid out.
        options.performItemClick(options.getChildAt(option), option, option);
        shadowOf(getMainLooper()).idle();
    }

    private static void answerDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button is found by its text inside the window's decor view.
        find(dialog.getWindow().getDecorView(), button).performClick();
        shadowOf(getMainLooper()).idle();
    }


    /** Pulls the list's refresh layout down (1: refresh) or, at the list's end, up (-1: load more), and waits out its answer. */
    private static void pull(Activity activity, ListView list, int direction) {
        // Load more needs the last row selected (count - 1); refresh needs row 0.
        list.setSelection(direction < 0 ? count(list) - 1 : 0);
        layout();
        View refresh = activity.findViewById(R.id.refreshLayout);
        Screens.drag(refresh, direction);
        waitUntil("the answers", () -> com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void layout() {
        // 100 ms of looper time lets posted layout passes run before views are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
