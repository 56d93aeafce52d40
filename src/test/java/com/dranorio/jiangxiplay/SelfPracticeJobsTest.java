/*
 * Drives self practice under Robolectric. A test chooses a major and branch on
 * ChooseMajorActivity, lists the practice sets, opens one, answers its three questions on a
 * ViewPager, then reads the score and the review pages. The page, choice, pull and tap helpers
 * come from CompetitionJobsTest. List rows and option marks are read by building views straight
 * from the adapters, not from laid-out children. Answers, submission and collections are checked
 * against what the server recorded, through the standIn rule.
 */
package com.dranorio.jiangxiplay;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.dranorio.jiangxiplay.activity.ChooseMajorActivity;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeActivity;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeDetailActivity;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeQuestionActivity;
import com.dranorio.jiangxiplay.activity.SelfTextResultActivity;
import com.dranorio.jiangxiplay.activity.TextCompetitionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ExamApi;

import static com.dranorio.jiangxiplay.Screens.press;
import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.choose;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.page;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.pull;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.settle;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.tapIn;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.text;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self practice (choose a major, practice sets, answering, score and review). */
@RunWith(RobolectricTestRunner.class)
public class SelfPracticeJobsTest {
    /**
     * sheet(id) and exam() read back what the server recorded for a set and for collections.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aMajorWithoutSetsShowsNoneAMajorListsItsBranchesSetsAndABranchListsItsOwn() {
        Screens.logIn();
        TextCompetitionActivity home = Screens.open(TextCompetitionActivity.class);
        // A major with no sets shows rl_no_info once its empty reply arrives.
        SelfTextPracticeActivity none = sets(home, "客户服务");
        waitUntil("the empty notice", () -> none.findViewById(R.id.rl_no_info).getVisibility() == View.VISIBLE);
        // Choosing only 变电运维 lists sets from all of its branches; each row is name, count and
        // branch joined by single spaces.
        ListView all = sets(home, "变电运维").findViewById(R.id.listview);
        waitUntil("the major's sets", () -> all.getAdapter() != null);
        assertEquals(Arrays.asList("设备巡视自测 (共3题） 变电站巡视", "倒闸操作基础自测 (共3题） 倒闸操作", "操作票填写自测 (共3题） 倒闸操作"), rows(all));
        // Adding the 倒闸操作 branch narrows the same major to that branch's two sets.
        SelfTextPracticeActivity sets = sets(home, "变电运维", "倒闸操作");
        ListView rows = sets.findViewById(R.id.listview);
        waitUntil("the sets", () -> rows.getAdapter() != null);
        assertEquals(Arrays.asList("倒闸操作基础自测 (共3题） 倒闸操作", "操作票填写自测 (共3题） 倒闸操作"), rows(rows));
        // The pull is repeated inside the condition, so a pull that comes before the list can
        // react is tried again until the last-page toast shows.
        waitUntil("the last page", () -> {
            pull(sets, -1);
            return "已经是最后一页".equals(lastToast());
        });
        // Refreshing reloads the same two sets.
        pull(sets, 1);
        waitUntil("the sets again", () -> rows.getAdapter().getCount() == 2);
        // rowView builds a fresh row from the adapter, and the test relies on its ll_selftext
        // click listener being set when the adapter builds the row.
        rowView(rows, 0).findViewById(R.id.ll_selftext).performClick();
        SelfTextPracticeDetailActivity detail = follow(sets, SelfTextPracticeDetailActivity.class);
        waitUntil("the set", () -> text(detail, R.id.tv_lianxi_name).equals("倒闸操作基础自测"));
        assertEquals(Arrays.asList("( 共3题 )", "倒闸操作", "倒闸操作的人员、票证和顺序。"),
                Arrays.asList(text(detail, R.id.tv_topic_number), text(detail, R.id.tv_major), text(detail, R.id.tv_desc_content)));
    }

    @Test
    public void resetClearsTheChosenMajor() {
        Screens.logIn();
        TextCompetitionActivity home = Screens.open(TextCompetitionActivity.class);
        tap(home, R.id.img_zc);
        ChooseMajorActivity choose = follow(home, ChooseMajorActivity.class);
        LabelsView majors = choose.findViewById(R.id.labels);
        // The chooser fills in its three labels after loading; pressing a label before then would
        // find no view.
        waitUntil("the majors", () -> majors.getChildCount() == 3);
        press(choose.getWindow().getDecorView(), "变电运维");
        // Reset after choosing drops the choice, so the classId extra arrives present but empty.
        tap(choose, R.id.tv_reset);
        tap(choose, R.id.tv_complete);
        assertEquals("", follow(choose, SelfTextPracticeActivity.class).getIntent().getStringExtra("classId"));
    }

    @Test
    public void aBranchBeforeTheLastListsItsSetWhoseMultipleChoiceScoresAndWhoseReviewShowsTheChoices() {
        // 设备巡视自测 is the first set under the 变电站巡视 branch, and its first question is multiple
        // choice.
        SelfTextPracticeQuestionActivity answering = start("变电站巡视", "设备巡视自测");
        View q1 = page(answering, 0);
        assertEquals(Arrays.asList("(多选题)", "1/3"), Screens.texts(q1).subList(0, 2));
        // Options 0, 1 and 3 are chosen; the sheet below records them as q10a, q10b and q10d.
        for (int option : new int[]{0, 1, 3}) {
            choose(q1, option);
        }
        View result = answerTheRest(answering, q1, 1, 0, "答对2题");
        // The second and third questions took options 1 and 0, recorded as q11b and q12a.
        assertEquals("{q10=[q10a, q10b, q10d], q11=[q11b], q12=[q12a]}", standIn.sheet("1").answers.toString());
        RecyclerView marks = result.findViewById(R.id.answer_resoult_recycle);
        // The result list is read by creating and binding a holder by hand; binding position 1
        // gives the second question's mark, and tapping it opens that question's review.
        RecyclerView.ViewHolder row = marks.getAdapter().createViewHolder(marks, 0);
        marks.getAdapter().bindViewHolder(row, 1);
        tapIn(row.itemView, R.id.rl_jieguo);
        // The review's pages are its own, numbered after the three questions and the result.
        View q2 = page(answering, 5);
        assertEquals("设备巡视时发现异常，应首先（ ）。", label(q2, R.id.tv_issue));
        // In question 2's review the first two options show the choose_bg and error marks instead
        // of letters, and the other two keep c and d.
        assertEquals(Arrays.asList(R.mipmap.choose_bg, R.mipmap.error, R.mipmap.c, R.mipmap.d), optionMarks(q2, 4));
        View q3 = page(answering, 6);
        // The returned marks are dropped; the two options are drawn before img_right_answer is
        // read.
        optionMarks(q3, 2);
        assertEquals(R.mipmap.a, shadowOf(q3.findViewById(R.id.img_right_answer).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aMultipleChoiceWithOneOptionTakenBackStillCountsAsAnswered() {
        SelfTextPracticeQuestionActivity answering = start("变电站巡视", "设备巡视自测");
        View q1 = page(answering, 0);
        // Choosing option 3 a second time takes it back, leaving q10a and q10b, which still count
        // as an answer.
        for (int option : new int[]{0, 1, 3, 3}) {
            choose(q1, option);
        }
        answerTheRest(answering, q1, 0, 0, "答对2题");
        assertEquals("{q10=[q10a, q10b], q11=[q11a], q12=[q12a]}", standIn.sheet("1").answers.toString());
    }

    @Test
    public void answeringCollectsRefusesGapsScoresAndReviews() {
        SelfTextPracticeQuestionActivity answering = startSet2();
        View q1 = page(answering, 0);
        // Question 1 of set 2 starts out collected; tapping ll_collection removes it, and the
        // server's collected check for q21 turns false.
        assertEquals("已收藏", label(q1, R.id.tv_collectionn));
        tapIn(q1, R.id.ll_collection);
        settle();
        assertEquals("取消收藏城功", lastToast());
        assertFalse(standIn.exam().collected("1001", "q21"));
        choose(q1, 0);
        // The first page moves on with tv_next_topic; the later pages use tv_topic_down.
        tapIn(q1, R.id.tv_next_topic);
        settle();
        View q2 = page(answering, 1);
        // The second page's first four texts are its type, its position, its collection state and
        // its stem.
        assertEquals(Arrays.asList("(判断题)", "2/3", "未收藏", "倒闸操作可以不填写操作票。"), Screens.texts(q2).subList(0, 4));
        tapIn(q2, R.id.ll_collection);
        settle();
        assertEquals("收藏城功", lastToast());
        assertTrue(standIn.exam().collected("1001", "q22"));
        choose(q2, 1);
        tapIn(q2, R.id.tv_topic_down);
        settle();
        View q3 = page(answering, 2);
        // Moving on from the unanswered last question is refused with a dialog naming question 3;
        // 确定 closes it, and the question can then be answered.
        tapIn(q3, R.id.tv_topic_down);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(refused.getWindow().getDecorView()).contains("第3题没有作答不能提交"));
        press(refused.getWindow().getDecorView(), "确定");
        choose(q3, 0);
        // With all three answered, this submits and the pager moves to item 3, the result.
        tapIn(q3, R.id.tv_topic_down);
        View result = page(answering, 3);
        waitUntil("the score", () -> label(result, R.id.tv_answer_right).equals("答对2题"));
        assertEquals("共计3题", label(result, R.id.tv_answer_all));
        assertEquals(3, ((ViewPager) answering.findViewById(R.id.answer_viewpager)).getCurrentItem());
        RecyclerView marks = result.findViewById(R.id.answer_resoult_recycle);
        List<View> rows = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Holders for positions 0 to 2 are built by hand; each label is the question number plus 对
        // or 错, chosen by img_dui's visibility, giving 1错, 2对, 3对 for the two right answers.
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = marks.getAdapter().createViewHolder(marks, 0);
            marks.getAdapter().bindViewHolder(row, i);
            rows.add(row.itemView);
            shown.add(label(row.itemView, R.id.tv_jieguo) + (row.itemView.findViewById(R.id.img_dui).getVisibility() == View.VISIBLE ? "对" : "错"));
        }
        assertEquals(Arrays.asList("1错", "2对", "3对"), shown);
        ExamApi.Sheet sheet = standIn.sheet("2");
        assertTrue(sheet.submitted);
        assertEquals("{q21=[q21a], q22=[q22b], q23=[q23a]}", sheet.answers.toString());
        // Tapping the first mark sets the pager's current item to 0, while the review page itself
        // is page 4, where tv_right_answer shows.
        tapIn(rows.get(0), R.id.rl_jieguo);
        assertEquals(0, ((ViewPager) answering.findViewById(R.id.answer_viewpager)).getCurrentItem());
        View review = page(answering, 4);
        assertEquals(View.VISIBLE, review.findViewById(R.id.tv_right_answer).getVisibility());
        optionMarks(review, 4);
        // The right answer marked for the first question is b, while option a was chosen, which
        // matches its 1错 mark.
        assertEquals(R.mipmap.b, shadowOf(review.findViewById(R.id.img_right_answer).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theReviewTurnsToTheNextQuestions() {
        SelfTextPracticeQuestionActivity answering = startSet2();
        // Answers question 1 with option 0 and the rest with 1 and 0, as in
        // answeringCollectsRefusesGapsScoresAndReviews.
        choose(page(answering, 0), 0);
        View result = answerTheRest(answering, page(answering, 0), 1, 0, "答对2题");
        RecyclerView marks = result.findViewById(R.id.answer_resoult_recycle);
        RecyclerView.ViewHolder row = marks.getAdapter().createViewHolder(marks, 0);
        marks.getAdapter().bindViewHolder(row, 0);
        tapIn(row.itemView, R.id.rl_jieguo);
        ViewPager pager = answering.findViewById(R.id.answer_viewpager);
        // From the review of question 1, tv_next_topic moves the pager to item 1 and page 5 shows
        // question 2; tv_topic_down there moves it to item 2.
        tapIn(page(answering, 4), R.id.tv_next_topic);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("倒闸操作可以不填写操作票。", label(page(answering, 5), R.id.tv_issue));
        tapIn(page(answering, 5), R.id.tv_topic_down);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void leavingMidwayAsksFirstAndTheResultScreenOpensByIntent() {
        SelfTextPracticeQuestionActivity answering = startSet2();
        // Leaving midway asks first: 取消 keeps the screen open, and 确定 finishes it.
        tap(answering, R.id.img_research_back);
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(asked).contains("中途退出则本次答题无结果,确定退出么"));
        press(asked, "取消");
        assertFalse(answering.isFinishing());
        tap(answering, R.id.img_research_back);
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(answering.isFinishing());
        // The result screen is opened with an empty intent, still shows its title, and its back
        // control finishes it.
        SelfTextResultActivity result = Screens.open(SelfTextResultActivity.class, new Intent());
        assertEquals("答题结果", text(result, R.id.tv_title));
        tap(result, R.id.img_research_back);
        assertTrue(result.isFinishing());
    }

    /** Chooses the major (and its branch) on a new major screen and goes on to its practice sets. */
    private static SelfTextPracticeActivity sets(TextCompetitionActivity home, String... labels) {
        // Every call opens a new chooser from home, so choices made in an earlier call do not
        // carry over.
        tap(home, R.id.img_zc);
        ChooseMajorActivity choose = follow(home, ChooseMajorActivity.class);
        LabelsView majors = choose.findViewById(R.id.labels);
        // Waits for the three major labels, then presses the given labels in order, major before
        // branch.
        waitUntil("the majors", () -> majors.getChildCount() == 3);
        for (String label : labels) {
            press(choose.getWindow().getDecorView(), label);
        }
        tap(choose, R.id.tv_complete);
        return follow(choose, SelfTextPracticeActivity.class);
    }

    private static SelfTextPracticeQuestionActivity startSet2() {
        // Set 2 is 倒闸操作基础自测, the first set under the 倒闸操作 branch.
        return start("倒闸操作", "倒闸操作基础自测");
    }

    /** Chooses 变电运维's branch and starts its first set, which must be the one named. */
    private static SelfTextPracticeQuestionActivity start(String branch, String set) {
        Screens.logIn();
        SelfTextPracticeActivity sets = sets(Screens.open(TextCompetitionActivity.class), "变电运维", branch);
        ListView rows = sets.findViewById(R.id.listview);
        waitUntil("the sets", () -> rows.getAdapter() != null);
        // Row 0 is always opened, so the named set must come first for that branch; otherwise the
        // wait on tv_lianxi_name fails after 15 s.
        rowView(rows, 0).findViewById(R.id.ll_selftext).performClick();
        SelfTextPracticeDetailActivity detail = follow(sets, SelfTextPracticeDetailActivity.class);
        waitUntil("the set", () -> text(detail, R.id.tv_lianxi_name).equals(set));
        tap(detail, R.id.tv_start_topic);
        SelfTextPracticeQuestionActivity answering = follow(detail, SelfTextPracticeQuestionActivity.class);
        // Returns once the first question page exists.
        waitUntil("the questions", () -> page(answering, 0) != null);
        return answering;
    }

    /** Draws the page's options in order (as the list does) and returns their letter marks. */
    /** Goes on from the first question, picks the given option on the second and the third, and waits for the score. */
    private static View answerTheRest(SelfTextPracticeQuestionActivity answering, View q1, int second, int third, String score) {
        // The first page moves on with tv_next_topic and the later ones with tv_topic_down, with
        // settle run between the steps.
        tapIn(q1, R.id.tv_next_topic);
        settle();
        choose(page(answering, 1), second);
        tapIn(page(answering, 1), R.id.tv_topic_down);
        settle();
        choose(page(answering, 2), third);
        tapIn(page(answering, 2), R.id.tv_topic_down);
        // After the third page's tv_topic_down the result is page 3; score is the expected
        // tv_answer_right text, such as 答对2题.
        View result = page(answering, 3);
        waitUntil("the score", () -> label(result, R.id.tv_answer_right).equals(score));
        return result;
    }

    private static List<Integer> optionMarks(View page, int count) {
        ListView options = page.findViewById(R.id.recycleview);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each option view comes from getView with no convertView, so nothing is reused
            // between options; count must not exceed the adapter's count.
            View option = options.getAdapter().getView(i, null, options);
            // The shadow's getCreatedFromResId gives the resource that the img_a background was
            // created from, which the tests compare with R.mipmap ids.
            marks.add(shadowOf(option.findViewById(R.id.img_a).getBackground()).getCreatedFromResId());
        }
        return marks;
    }

    private static View rowView(ListView list, int row) {
        // Builds a new row view on every call.
        return list.getAdapter().getView(row, null, list);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = rowView(list, i);
            // Yields rows such as "设备巡视自测 (共3题） 变电站巡视".
            rows.add(label(row, R.id.tv_practice_name) + " " + label(row, R.id.tv_topic_num) + " " + label(row, R.id.tv_major));
        }
        return rows;
    }

    static String label(View root, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }


}
