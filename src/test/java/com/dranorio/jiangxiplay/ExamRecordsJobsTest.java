/*
 * Robolectric tests for the personal centre's collected questions and wrong questions, each opened
 * through the centre row and followed to its card or detail screen. Rows are read by binding
 * adapter holders directly, while question pages come from CompetitionJobsTest.page and their
 * texts from SelfPracticeJobsTest.label. assertMarks checks the background drawn for each option
 * against the expected image, and the img_right_answer views show which options are correct.
 */
package com.dranorio.jiangxiplay;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dranorio.jiangxiplay.activity.MyCollectionActivity;
import com.dranorio.jiangxiplay.activity.PersonalCenterActivity;
import com.dranorio.jiangxiplay.activity.SelfTextCardActivity;
import com.dranorio.jiangxiplay.activity.WrongQuestionDetailActivity;
import com.dranorio.jiangxiplay.activity.WrongTopicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.CompetitionJobsTest.page;
import static com.dranorio.jiangxiplay.SelfPracticeJobsTest.label;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Collected questions and wrong questions. */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordsJobsTest {
    /**
     * Holds the server whose state these screens load from.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void collectedQuestionsOpenOnTheirCardWithTheRightAnswer() {
        MyCollectionActivity collections = follow(centre(R.id.ll_wodeshoucang), MyCollectionActivity.class);
        ((ViewPager) collections.findViewById(R.id.my_connection_viewPager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = collections.findViewById(R.id.xiti_collection_recycleview);
        waitUntil("the collected questions", () -> list.getAdapter() != null);
        List<View> rows = rows(list);
        // Each row joins the paper's name and the question number with a space.
        assertEquals(Arrays.asList("倒闸操作基础自测 第1题", "新春安全知识竞赛 第2题"), texts(rows, R.id.tv_xiti_name, R.id.tv_xiti_num));
        // The second row's question comes from a competition, and its answer area opens the card
        // on that one question.
        rows.get(1).findViewById(R.id.ll_answer_collection).performClick();
        SelfTextCardActivity card = follow(collections, SelfTextCardActivity.class);
        waitUntil("the card", () -> page(card, 0) != null);
        View question = page(card, 0);
        assertEquals(Arrays.asList("( 单选 )", "1/1", "10kV设备不停电时的安全距离是（ ）米。"), Arrays.asList(label(question, R.id.tv_question_type),
                label(question, R.id.tv_current_question), label(question, R.id.tv_question_content)));
        // Option B is drawn with choose_bg, and the right-answer image also shows B.
        assertMarks(question, R.mipmap.a, R.mipmap.choose_bg, R.mipmap.c, R.mipmap.d);
        assertEquals(R.mipmap.b, shadowOf(question.findViewById(R.id.img_right_answer).getBackground()).getCreatedFromResId());
    }

    @Test
    public void wrongQuestionsOfPracticeAndCompetitionsShowTheRightAnswers() {
        WrongTopicActivity wrong = follow(centre(R.id.ll_wodecuoti), WrongTopicActivity.class);
        RecyclerView list = wrong.findViewById(R.id.recycle_wrong);
        waitUntil("the wrong questions", () -> list.getAdapter() != null);
        List<View> rows = rows(list);
        // Each row joins the paper's title and its question count with a space.
        assertEquals(Arrays.asList("操作票填写自测 共2题", "新春安全知识竞赛 共1题"), texts(rows, R.id.tv_question_title, R.id.tv_question_count));
        rows.get(0).findViewById(R.id.ll_worng_question).performClick();
        WrongQuestionDetailActivity detail = follow(wrong, WrongQuestionDetailActivity.class);
        waitUntil("the question", () -> page(detail, 0) != null);
        View question = page(detail, 0);
        assertEquals(Arrays.asList("( 单选 )", "1/2", "操作票应由（ ）填写。"), Arrays.asList(label(question, R.id.tv_question_type),
                label(question, R.id.tv_current_question), label(question, R.id.tv_question_content)));
        // Option A is drawn with choose_bg and option B with the error mark, while the
        // right-answer image shows A.
        assertMarks(question, R.mipmap.choose_bg, R.mipmap.error, R.mipmap.c, R.mipmap.d);
        assertEquals(R.mipmap.a, shadowOf(question.findViewById(R.id.img_right_answer).getBackground()).getCreatedFromResId());
        ((ViewPager) detail.findViewById(R.id.wrong_viewpager)).setCurrentItem(1);
        // The second question has two right answers: B and C are drawn with choose_bg, shown in
        // img_right_answer1 and 2, and the first right-answer view has no background.
        View both = page(detail, 1);
        assertEquals("操作票上应填写（ ）。", label(both, R.id.tv_question_content));
        assertMarks(both, R.mipmap.a, R.mipmap.choose_bg, R.mipmap.choose_bg, R.mipmap.d);
        assertEquals(null, both.findViewById(R.id.img_right_answer).getBackground());
        assertEquals(R.mipmap.b, shadowOf(both.findViewById(R.id.img_right_answer1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.c, shadowOf(both.findViewById(R.id.img_right_answer2).getBackground()).getCreatedFromResId());
    }

    /** Taps the personal centre's row. */
    private static Activity centre(int row) {
        Activity main = Screens.logIn();
        tap(main, R.id.img_geren);
        PersonalCenterActivity centre = follow(main, PersonalCenterActivity.class);
        // The given row is tapped on the centre, and the centre is returned so the caller can
        // follow the activity it started.
        tap(centre, row);
        return centre;
    }

    private static void assertMarks(View question, int... marks) {
        // Only the first marks.length options are checked, each on a fresh view from the option
        // list's adapter.
        ListView options = question.findViewById(R.id.recycleview);
        for (int i = 0; i < marks.length; i++) {
            View option = options.getAdapter().getView(i, null, options);
            assertEquals(marks[i], shadowOf(option.findViewById(R.id.img_a).getBackground()).getCreatedFromResId());
        }
    }

    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row is built with view type 0 and bound to its position, so all rows are read
            // whether or not they are laid out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    private static List<String> texts(List<View> rows, int first, int second) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(label(row, first) + " " + label(row, second));
        }
        return texts;
    }
}
