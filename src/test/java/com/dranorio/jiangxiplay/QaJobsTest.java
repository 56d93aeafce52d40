/*
 * Drives the question-and-answer screens under Robolectric, logging in through the real login
 * screen and reading results from RecyclerView children and toasts. Each test reaches the question
 * list by tapping img_zhuanjia on the main screen and following the activity it starts. It then
 * waits for the list to install a new adapter before reading rows, and reload, pull and the search
 * key all rely on that swap. Row reading in titles and openRow only sees laid-out children, so a
 * row is opened by index only while the list sits at its top. The last test reads what the server
 * recorded through the rule's QaApi state.
 */
package com.dranorio.jiangxiplay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranorio.jiangxiplay.activity.IdeaBoxActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.answerquestions.AnswerActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.MyQuestActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.PingLunActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.QuestXianqinActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.SendMeDetailActivity;
import com.dranorio.jiangxiplay.answerquestions.anweractivity.ZhuangJiaXQActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.QaApi;

import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.started;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.texts;
import static com.dranorio.jiangxiplay.Screens.type;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the list lay out many rows as children at once; titles and openRow read
 * only children, so on a short screen lower rows would be missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QaJobsTest {
    /**
     * Every test runs against the server this rule provides; ideaBoxSendsASuggestion reads back
     * what it stored through standIn.server.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void questionsFilteredSearchedAndOpened() {
        AnswerActivity answers = questions(Screens.logIn());
        // For this account the answer_quanbu_ll_tou header is hidden, while the expert account in
        // expertAnswersAQuestionAndTheAskerAdoptsIt sees it.
        assertEquals(View.GONE, answers.findViewById(R.id.answer_quanbu_ll_tou).getVisibility());
        // The first page holds 15 questions; a 16th only arrives through load-more in
        // questionsLoadMoreAndRefresh.
        assertEquals(15, count(answers));
        assertEquals("主变油温异常升高如何处理", titles(answers).get(0));

        // Under dayi_ll_04 the list texts include 已解决 and under dayi_ll_03 they do not; the 2 rows
        // here plus the 14 there make the 16 that load-more reaches.
        reload(answers, R.id.dayi_ll_04);
        assertEquals(Arrays.asList("刀闸合不到位怎么办", "接地线的挂设顺序"), titles(answers));
        assertTrue(shown(answers, R.id.answer_zong).contains("已解决"));
        reload(answers, R.id.dayi_ll_03);
        assertEquals(14, count(answers));
        assertFalse(shown(answers, R.id.answer_zong).contains("已解决"));
        reload(answers, R.id.dayi_ll_02);
        assertEquals(Arrays.asList("主变油温异常升高如何处理", "刀闸合不到位怎么办", "绝缘子污闪的预防",
                "带电作业的气象条件", "接地线的挂设顺序", "杆塔倾斜的判断标准"), titles(answers));

        // Going back to dayi_ll_01 makes the search below start from the first tab's list.
        reload(answers, R.id.dayi_ll_01);
        EditText search = answers.findViewById(R.id.et_search);
        search.setText("刀闸");
        search.requestFocus();
        // Makes the activity report the search box as its current focus, as a tap into it would.
        shadowOf(answers).setCurrentFocus(search);
        // The adapter is taken before the key press so waitFor can tell the search result's
        // adapter from the current one.
        RecyclerView.Adapter<?> before = list(answers).getAdapter();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(answers, before);
        assertEquals(Arrays.asList("刀闸合不到位怎么办"), titles(answers));

        // The search left one row, at child 0, so openRow clicks that child.
        openRow(answers, "刀闸合不到位怎么办");
        QuestXianqinActivity detail = follow(answers, QuestXianqinActivity.class);
        // count returns -1 until the detail list has an adapter, so this waits for both the
        // adapter and its two answers.
        waitUntil("answers", () -> count(detail, R.id.dayi_recycleview) == 2);
        assertEquals("操作中隔离开关合闸后触头接触不良。", text(detail, R.id.xiangqin_boby));
        assertTrue(shown(detail, R.id.dayi_recycleview).contains("也可能是导电杆弹簧疲劳，需停电检修。"));
        // anniu_answer stays hidden for this account; the expert test checks that it is visible
        // for that account.
        assertEquals(View.GONE, detail.findViewById(R.id.anniu_answer).getVisibility());
    }

    @Test
    public void questionsLoadMoreAndRefresh() {
        AnswerActivity answers = questions(Screens.logIn());
        RecyclerView.Adapter<?> before = list(answers).getAdapter();
        // Dragging up at the list's end loads the next page, so 15 rows become 16.
        pull(answers, -1);
        waitFor(answers, before);
        assertEquals(16, count(answers));
        assertEquals("主变油温异常升高如何处理", titles(answers).get(0));
        // Scrolling to position 15 lays out the new last row so titles can read it.
        list(answers).scrollToPosition(15);
        layout();
        assertTrue(titles(answers).contains("营业厅排队叫号系统故障"));

        // A second load-more still swaps the adapter but brings no more rows, so the count stays
        // 16.
        before = list(answers).getAdapter();
        pull(answers, -1);
        waitFor(answers, before);
        assertEquals(16, count(answers));
        // No waitFor here: the third pull is only checked for the last-page toast.
        pull(answers, -1);
        assertEquals("已经是最后一页", lastToast());

        before = list(answers).getAdapter();
        // Pulling down refreshes back to the first page of 15.
        pull(answers, 1);
        waitFor(answers, before);
        assertEquals(15, count(answers));
        assertEquals("主变油温异常升高如何处理", titles(answers).get(0));
    }

    @Test
    public void askedQuestionShowsAmongQuestions() {
        MainActivity main = Screens.logIn();
        AnswerActivity answers = questions(main);
        tap(answers, R.id.anniu);
        MyQuestActivity ask = follow(answers, MyQuestActivity.class);
        Spinner majors = ask.findViewById(R.id.myquest_ed_zhuanye);
        // The spinner's choices arrive later; waiting for a non-empty adapter keeps getCount() - 1
        // from being -1.
        waitUntil("majors", () -> majors.getAdapter() != null && majors.getAdapter().getCount() > 0);
        majors.setSelection(majors.getAdapter().getCount() - 1);
        // Idling runs the selection callback that fills answer_spinner_tv_01.
        shadowOf(getMainLooper()).idle();
        String major = text(ask, R.id.answer_spinner_tv_01);
        assertEquals(majors.getAdapter().getItem(majors.getAdapter().getCount() - 1), major);

        // Submitting checks the subject first, then the question, so each tap shows one toast in
        // that order.
        tap(ask, R.id.myquest_but_queren);
        assertEquals("主题不能为空", lastToast());
        type(ask, R.id.myquest_ed_zhuti, "变压器呼吸器硅胶变色");
        tap(ask, R.id.myquest_but_queren);
        assertEquals("问题不能为空", lastToast());
        type(ask, R.id.myquest_ed_wengti, "硅胶变色超过三分之二需要更换吗？");
        tap(ask, R.id.myquest_but_queren);
        // The form finishing marks the post as done; only then is the toast checked.
        waitUntil("the question posted", ask::isFinishing);
        assertEquals("问题提交成功", lastToast());

        // Tapping img_zhuanjia again on the same main screen opens a fresh list, which must show
        // the new question first.
        AnswerActivity again = questions(main);
        assertEquals("变压器呼吸器硅胶变色", titles(again).get(0));
        reload(again, R.id.dayi_ll_02);
        assertEquals("变压器呼吸器硅胶变色", titles(again).get(0));
    }

    @Test
    public void adoptionRefusedOnOthersAndSolvedQuestions() {
        AnswerActivity answers = questions(Screens.logIn());
        QuestXianqinActivity other = detail(answers, "线路巡视的重点有哪些");
        // On another user's question the refusal toast shows right after the click's idle, so no
        // wait is needed.
        tapAdopt(other, 0);
        assertEquals("非本人不能采纳答案", lastToast());
        QuestXianqinActivity solved = detail(answers, "刀闸合不到位怎么办");
        // The refusal on the solved question comes later, so this polls until the toast appears.
        tapAdopt(solved, 1);
        waitUntil("refused", () -> "答案只能采纳一个".equals(lastToast()));
    }

    @Test
    public void expertAnswersAQuestionAndTheAskerAdoptsIt() {
        MainActivity main = Screens.logIn("20150607", "Expert2024");
        AnswerActivity answers = questions(main);
        assertEquals(View.VISIBLE, answers.findViewById(R.id.answer_quanbu_ll_tou).getVisibility());
        reload(answers, R.id.dayi_tv_wode);
        assertEquals(9, count(answers));
        reload(answers, R.id.dayi_ll_04);
        assertEquals(Arrays.asList("刀闸合不到位怎么办", "接地线的挂设顺序"), titles(answers));
        reload(answers, R.id.dayi_ll_03);
        // Under dayi_ll_03 the expert's tap on an unanswered question starts SendMeDetailActivity,
        // not QuestXianqinActivity.
        openRow(answers, "绝缘子污闪的预防");
        SendMeDetailActivity detail = follow(answers, SendMeDetailActivity.class);
        waitUntil("no answers yet", () -> detail.findViewById(R.id.tv_zanwupinglun).getVisibility() == View.VISIBLE);
        assertEquals("沿海线路绝缘子污闪频发，有哪些预防措施？", text(detail, R.id.xiangqin_boby));

        tap(detail, R.id.anniu_answers);
        ZhuangJiaXQActivity answer = follow(detail, ZhuangJiaXQActivity.class);
        tap(answer, R.id.btn_submit);
        assertEquals("解答内容不能为空", lastToast());
        type(answer, R.id.problem_description, "一般每年一次，新安装或大修后也要做。");
        tap(answer, R.id.btn_submit);
        waitUntil("the answer sent", answer::isFinishing);
        assertEquals("提交成功", lastToast());

        // Reopens the same question from a fresh list, this time as QuestXianqinActivity, and
        // waits for its single new answer together with the answerer's name.
        QuestXianqinActivity shown = detail(questions(main), "绝缘子污闪的预防");
        waitUntil("the answer", () -> count(shown, R.id.dayi_recycleview) == 1);
        assertTrue(shown(shown, R.id.dayi_recycleview).containsAll(Arrays.asList("张建国", "一般每年一次，新安装或大修后也要做。")));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.anniu_answer).getVisibility());

        // the asker logs back in on this device and adopts the answer
        AnswerActivity mine = questions(Screens.logIn());
        // Row 0 is the only answer; after adoption, dayi_ll_04 lists the question between the two
        // that were there before.
        tapAdopt(detail(mine, "绝缘子污闪的预防"), 0);
        waitUntil("adopted", () -> "采纳成功".equals(lastToast()));
        reload(mine, R.id.dayi_ll_04);
        assertEquals(Arrays.asList("刀闸合不到位怎么办", "绝缘子污闪的预防", "接地线的挂设顺序"), titles(mine));
    }

    @Test
    public void answersForMeRefreshAndStayWhenTheExpertComesBack() {
        MainActivity main = Screens.logIn("20150607", "Expert2024");
        tap(main, R.id.img_zhuanjia);
        // The controller is kept so the screen can be sent through pause, stop and restart below;
        // started(main) waits for the intent that img_zhuanjia fired.
        ActivityController<AnswerActivity> screen = Robolectric.buildActivity(AnswerActivity.class, started(main)).setup();
        AnswerActivity answers = screen.get();
        // With null as the old adapter any adapter counts, so this waits for the first load.
        waitFor(answers, null);
        reload(answers, R.id.dayi_tv_wode);
        assertEquals(9, count(answers));

        RecyclerView.Adapter<?> before = list(answers).getAdapter();
        pull(answers, 1);
        waitFor(answers, before);
        assertEquals(9, count(answers));

        before = list(answers).getAdapter();
        // Coming back to the screen loads again; the new adapter must still hold the 9 rows seen
        // under dayi_tv_wode.
        screen.pause().stop().restart().start().resume();
        waitFor(answers, before);
        assertEquals(9, count(answers));
    }

    @Test
    public void commentsListedAndPosted() {
        QuestXianqinActivity detail = detail(questions(Screens.logIn()), "主变油温异常升高如何处理");
        RecyclerView answerList = list(detail, R.id.dayi_recycleview);
        // Clicks the comment area of the first answer row, which starts PingLunActivity.
        answerList.getChildAt(0).findViewById(R.id.llpinglun_dayi_detail).performClick();
        PingLunActivity comments = follow(detail, PingLunActivity.class);
        waitUntil("comments", () -> count(comments, R.id.recycleview) == 1);
        assertEquals("先核对温度计与远方测温是否一致，再检查冷却器是否全部投入。", text(comments, R.id.tv_comment_content));
        assertEquals("张建国", text(comments, R.id.acc));
        assertTrue(shown(comments, R.id.recycleview).contains("冷却器风扇的电源也要查一下。"));

        tap(comments, R.id.btn_published);
        assertEquals("评论内容不能为空", lastToast());
        type(comments, R.id.ed_comment_content, "已按此排查，是风扇电源空开跳了。");
        // The new comment is listed above the older one, as the index check below asserts.
        tap(comments, R.id.btn_published);
        waitUntil("the new comment", () -> count(comments, R.id.recycleview) == 2);
        assertEquals("评论成功", lastToast());
        List<String> shown = shown(comments, R.id.recycleview);
        assertTrue(shown.indexOf("已按此排查，是风扇电源空开跳了。") < shown.indexOf("冷却器风扇的电源也要查一下。"));
    }

    @Test
    public void ideaBoxSendsASuggestion() {
        Screens.logIn();
        // IdeaBoxActivity is opened directly; only the login comes before it.
        IdeaBoxActivity idea = Screens.open(IdeaBoxActivity.class);
        tap(idea, R.id.tv_submit_idea);
        assertEquals("输入内容不能为空", lastToast());
        type(idea, R.id.et_input_idea, "希望增加离线下载课件的功能");
        tap(idea, R.id.tv_submit_idea);
        waitUntil("the suggestion sent", idea::isFinishing);
        assertEquals("意见反馈成功", lastToast());
        // Reads what the server stored: the first opinion holds the text and the uid 1001.
        QaApi qa = standIn.server.state().api(QaApi.class);
        assertEquals("希望增加离线下载课件的功能", qa.opinions.get(0).get("opinion").getAsString());
        assertEquals("1001", qa.opinions.get(0).get("uid").getAsString());
    }

    private static AnswerActivity questions(MainActivity main) {
        tap(main, R.id.img_zhuanjia);
        AnswerActivity answers = follow(main, AnswerActivity.class);
        waitFor(answers, null);
        return answers;
    }

    /**
     * The detail screen fills its title after loading, so a matching title confirms both the right
     * row and a finished load.
     */
    private static QuestXianqinActivity detail(AnswerActivity answers, String title) {
        openRow(answers, title);
        QuestXianqinActivity detail = follow(answers, QuestXianqinActivity.class);
        waitUntil("the question", () -> title.equals(text(detail, R.id.xiangqin_title)));
        return detail;
    }

    /**
     * Waits until the requested row is laid out, because getChildAt returns null past
     * getChildCount; the idle then runs the click's work.
     */
    private static void tapAdopt(Activity detail, int row) {
        RecyclerView answers = list(detail, R.id.dayi_recycleview);
        waitUntil("answers", () -> answers.getChildCount() > row);
        answers.getChildAt(row).findViewById(R.id.ll_adopt_dayi_detail).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Works only if each load installs a new adapter instance; if a tap reused the old one,
     * waitFor would fail once waitUntil's 15 s run out.
     */
    private static void reload(AnswerActivity answers, int id) {
        RecyclerView.Adapter<?> before = list(answers).getAdapter();
        tap(answers, id);
        waitFor(answers, before);
    }

    /** Waits until the list shows the stand-in's new answer. */
    private static void waitFor(AnswerActivity answers, RecyclerView.Adapter<?> before) {
        RecyclerView list = list(answers);
        // Compares by identity, so a new adapter with equal contents still counts.
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter() != before);
        layout();
    }

    /** Lets the screen lay out its new rows. */
    private static void layout() {
        // Advances the main looper's clock by 100 ms so that posted layout passes and short
        // delayed tasks run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void pull(AnswerActivity answers, int direction) {
        RecyclerView list = list(answers);
        // A positive direction scrolls to the top for a pull-down refresh, otherwise to the last
        // item for load-more; the list must already have an adapter.
        list.scrollToPosition(direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        layout();
        View refresh = answers.findViewById(R.id.refreshLayout);
        Screens.drag(refresh, direction);
        // Two seconds of looper time let the refresh layout finish handling the gesture and run
        // its delayed callbacks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<String> shown(Activity a, int id) {
        // Lays out first so texts sees rows that were just bound; only visible, non-blank texts
        // come back, trimmed.
        layout();
        return texts(list(a, id));
    }

    private static void openRow(AnswerActivity answers, String title) {
        // The index among laid-out children is also the child that gets clicked, which matches the
        // row only when the first child is position 0.
        int row = titles(answers).indexOf(title);
        assertTrue("no row " + title, row >= 0);
        list(answers).getChildAt(row).performClick();
    }

    private static List<String> titles(AnswerActivity answers) {
        RecyclerView list = list(answers);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_miaoshu);
            // A row shows its title either in tv_miaoshu or, when that view is not visible, in
            // wt1; the visible one is read.
            out.add(text(list.getChildAt(i), title.getVisibility() == View.VISIBLE ? R.id.tv_miaoshu : R.id.wt1));
        }
        return out;
    }

    private static RecyclerView list(Activity a) {
        return list(a, R.id.answer_zong);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int count(AnswerActivity a) {
        return count(a, R.id.answer_zong);
    }

    private static int count(Activity a, int id) {
        RecyclerView list = list(a, id);
        // -1 marks a list with no adapter yet, so waits for a count of 1 or 2 keep polling until
        // one is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
