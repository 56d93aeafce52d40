/*
 * Exercises the competition screens under Robolectric against StandInRule's server: the list and
 * each competition's state, answering a running competition against its timer, the waiting screen,
 * an ended competition's result and review, and the answer card. Tests reach the list through
 * competitions(), which logs in and opens it from the competition home; startRunning goes on from
 * the running row into the answering screen. Question pages are found with page(), which looks for
 * the pager's fragments by their "android:switcher:" tags. Option taps, in-page clicks and row
 * taps each idle the main looper afterwards so posted work has run. settle, page, text and the tap
 * helpers are package-visible so other tests can use them; AccountJobsTest calls settle.
 */
package com.dranorio.jiangxiplay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.activity.AnswerCardActivity;
import com.dranorio.jiangxiplay.activity.ChooseMajorActivity;
import com.dranorio.jiangxiplay.activity.CompanyCompcardActivity;
import com.dranorio.jiangxiplay.activity.CompanyComptitionActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.activity.CompanyComptitionDetailActivity;
import com.dranorio.jiangxiplay.activity.CompanyDetailsActicvity;
import com.dranorio.jiangxiplay.activity.ComptitionResultActivity;
import com.dranorio.jiangxiplay.activity.PkGameActivity;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeQuestionActivity;
import com.dranorio.jiangxiplay.activity.TextCompetitionActivity;
import com.dranorio.jiangxiplay.activity.WaitResultActivity;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity.MapBean.MulBeanBean;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity.MapBean.QsListBean;
import com.dranorio.jiangxiplay.entity.WaitResultEntity.MapBean.QslistBean;
import com.dranorio.jiangxiplay.fragment.AnswerCardFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ExamApi;

import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Competitions (list, answering against the clock, waiting, results and answer card). */
@RunWith(RobolectricTestRunner.class)
public class CompetitionJobsTest {
    /**
     * Supplies the server whose answer sheets and collections the tests check.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listShowsEachCompetitionsStateRefreshesAndLoadsMore() {
        CompanyComptitionActivity list = competitions();
        ListView rows = list.findViewById(R.id.listview_company_comptition);
        // Four rows come in server order, each shown as name and state joined by a space.
        assertEquals(Arrays.asList("春季安规知识竞赛 未开始", "变电运维技能竞赛 进行中", "新春安全知识竞赛 已结束", "岁末消防知识竞赛 已结束"), rows(rows));
        // A row's time reads start--end, joined by two dashes.
        assertEquals("2024-03-01 09:00--2099-12-31 18:00", text(rows, 1, R.id.tv_comp_time));
        // Tapping the not-started row only toasts and starts nothing.
        tapRow(rows, 0);
        assertEquals("竞赛未开始", lastToast());
        tapRow(rows, 3);
        // This ended row's tap makes a request, so its toast only comes after settle; it still
        // starts no screen.
        settle();
        assertEquals("竞赛已结束", lastToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Each pass pulls up to load more, and the wait is retried until the last-page toast
        // shows; after that the list still holds 4 rows.
        waitUntil("the last page", () -> {
            pull(list, -1);
            return "已经是最后一页".equals(lastToast());
        });
        assertEquals(4, rows.getAdapter().getCount());
        pull(list, 1);
        // Pulling down refreshes, and the wait ends once the reloaded list again has 4 rows.
        waitUntil("the list again", () -> rows.getAdapter().getCount() == 4);
    }

    @Test
    public void theMainScreensBannerListsItsTasksCompetitions() {
        MainActivity main = Screens.logIn();
        // The banner view's first child is its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 5);
        banner.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // Only the child whose left edge equals the pager's scroll offset is the page in view, so
        // only that one is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        CompanyComptitionActivity list = follow(main, CompanyComptitionActivity.class);
        ListView rows = list.findViewById(R.id.listview_company_comptition);
        waitUntil("competitions", () -> rows.getAdapter() != null);
        // The list opened from the banner shows three of the four competitions, without the
        // not-started one.
        assertEquals(Arrays.asList("变电运维技能竞赛 进行中", "新春安全知识竞赛 已结束", "岁末消防知识竞赛 已结束"), rows(rows));
    }

    @Test
    public void answeringSavesEachAnswerCollectsAndTheLastSubmits() {
        CompanyComptitionActivity list = competitions();
        ActivityController<CompanyComptitionDetailActivity> running = startRunning(list);
        CompanyComptitionDetailActivity answering = running.get();
        // The countdown starts at ten minutes.
        assertEquals("00:10:00", text(answering, R.id.tv_daojishi));
        View q1 = page(answering, 0);
        // The first texts on the page are the type, the position as n/3, the collect label and the
        // question.
        assertEquals(Arrays.asList("单选题", "1/3", "收藏", "变压器油的主要作用是（ ）。"), Screens.texts(q1).subList(0, 4));
        // Each tap on the collect icon toggles the server's record for user 1001 and question
        // q421, with a toast and label change after settle.
        tapIn(q1, R.id.img_uncollection);
        settle();
        assertEquals("收藏城功", lastToast());
        assertEquals("已收藏", ((TextView) q1.findViewById(R.id.tv_collectionn)).getText().toString());
        assertTrue(standIn.exam().collected("1001", "q421"));
        tapIn(q1, R.id.img_uncollection);
        settle();
        assertEquals("取消收藏城功", lastToast());
        assertFalse(standIn.exam().collected("1001", "q421"));
        choose(q1, 0);
        tapIn(q1, R.id.tv_next_topic);
        settle();
        // tv_next_topic on the first page and tv_topic_down on later pages move on once the answer
        // is saved.
        View q2 = page(answering, 1);
        assertEquals(Arrays.asList("多选题", "2/3"), Screens.texts(q2).subList(0, 2));
        choose(q2, 0);
        choose(q2, 1);
        choose(q2, 3);
        tapIn(q2, R.id.tv_topic_down);
        settle();
        View q3 = page(answering, 2);
        // On the last page tv_topic_down reads 提交, and tapping it submits the sheet.
        assertEquals("提交", ((TextView) q3.findViewById(R.id.tv_topic_down)).getText().toString());
        choose(q3, 0);
        tapIn(q3, R.id.tv_topic_down);
        follow(answering, WaitResultActivity.class);
        settle();
        ExamApi.Sheet sheet = standIn.sheet("42");
        assertTrue(sheet.submitted);
        // Answers are keyed by question id with option ids in tap order, so options 0, 1 and 3 of
        // q422 give [q422a, q422b, q422d].
        assertEquals("{q421=[q421a], q422=[q422a, q422b, q422d], q423=[q423a]}", sheet.answers.toString());
        // After the answering screen is destroyed and more than the ten-minute limit has passed on
        // the looper clock, the same row leads to the waiting screen again.
        running.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(601));
        tapRow(list.findViewById(R.id.listview_company_comptition), 1);
        follow(list, WaitResultActivity.class);
    }

    @Test
    public void timeRunningOutHandsTheSheetIn() {
        CompanyComptitionDetailActivity answering = startRunning(competitions()).get();
        View q1 = page(answering, 0);
        choose(q1, 0);
        tapIn(q1, R.id.tv_next_topic);
        settle();
        // Moving to the next question saves the answer without submitting the sheet.
        assertFalse(standIn.sheet("42").submitted);
        // 601 seconds is past the 600-second limit, so the sheet is handed in with only the answer
        // saved so far, and the clock shows zero.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(601));
        waitUntil("the sheet handed in", () -> standIn.sheet("42").submitted);
        assertEquals("00:00:00", text(answering, R.id.tv_daojishi));
        assertEquals("{q421=[q421a]}", standIn.sheet("42").answers.toString());
    }

    @Test
    public void endedCompetitionShowsTheScoreAndEachQuestionMarked() {
        CompanyComptitionActivity list = competitions();
        tapRow(list.findViewById(R.id.listview_company_comptition), 2);
        ComptitionResultActivity result = follow(list, ComptitionResultActivity.class);
        assertEquals("67%", text(result, R.id.tv_right));
        assertEquals("2", text(result, R.id.tv_paiming));
        assertEquals("10", text(result, R.id.tv_comptition_jifen));
        RecyclerView card = result.findViewById(R.id.comptition_result_recycle);
        // The RecyclerView makes no view holders until measured and laid out, so it gets a
        // 1000x100 layout first.
        card.measure(0, 0);
        card.layout(0, 0, 1000, 100);
        assertEquals(3, card.getAdapter().getItemCount());
        // Clicking the second card item opens the review at item 1.
        card.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item_answer_card).performClick();
        CompanyCompcardActivity review = follow(result, CompanyCompcardActivity.class);
        assertEquals(1, ((ViewPager) review.findViewById(R.id.compcomptition_viewpager)).getCurrentItem());
        View q2 = page(review, 1);
        assertEquals(Arrays.asList("单选题", "2/3", "10kV设备不停电时的安全距离是（ ）米。"), Screens.texts(q2).subList(0, 3));
        ListView options = q2.findViewById(R.id.recycleview);
        // Option letter images are set when the adapter makes each view, so getView runs for every
        // option before its background is read: here A is marked error, B choose_bg, C and D keep
        // their letters, and the right-answer image shows b.
        int[] marks = {R.mipmap.error, R.mipmap.choose_bg, R.mipmap.c, R.mipmap.d};
        for (int i = 0; i < marks.length; i++) {
            View option = options.getAdapter().getView(i, null, options);
            assertEquals(marks[i], shadowOf(option.findViewById(R.id.img_a).getBackground()).getCreatedFromResId());
        }
        assertEquals(R.mipmap.b, shadowOf(q2.findViewById(R.id.img_right_answer).getBackground()).getCreatedFromResId());
        View q3 = page(review, 2);
        ListView trueFalse = q3.findViewById(R.id.recycleview);
        // The true/false page's two option views are made before its right-answer image, which
        // shows a, is read.
        for (int i = 0; i < 2; i++) {
            trueFalse.getAdapter().getView(i, null, trueFalse);
        }
        assertEquals(R.mipmap.a, shadowOf(q3.findViewById(R.id.img_right_answer).getBackground()).getCreatedFromResId());
    }

    @Test
    public void reviewShowsEachRightLetterOnceAndItsOnlyQuestionAsTheLast() {
        QslistBean question = new QslistBean();
        question.setTestQues(new QslistBean.TestQuesBean());
        question.getTestQues().setSortNum(1);
        question.getTestQues().setProType(1);
        question.getTestQues().setProblemDesc("倒闸操作前应核对（ ）。");
        List<QslistBean.SoluListBean> options = new ArrayList<>();
        String[] texts = {"A.天气", "B.设备名称", "C.设备编号", "D.人员籍贯"};
        for (int i = 0; i < texts.length; i++) {
            QslistBean.SoluListBean option = new QslistBean.SoluListBean();
            option.setAnsContent(texts[i]);
            // Options 1 and 2 (B and C) are the right ones.
            option.setIsRight(i == 1 || i == 2 ? 1 : 0);
            options.add(option);
        }
        question.setSoluList(options);
        ArrayList<QslistBean> list = new ArrayList<>(Arrays.asList(question));
        CompanyCompcardActivity review = Screens.open(CompanyCompcardActivity.class, new Intent().putExtra("list", list).putExtra("flag", 0));
        View q1 = page(review, 0);
        ListView shown = q1.findViewById(R.id.recycleview);
        // The right-answer images are only filled once the adapter has made each option view.
        for (int i = 0; i < texts.length; i++) {
            shown.getAdapter().getView(i, null, shown);
        }
        // Here B appears in img_right_answer1 and C in img_right_answer2, while img_right_answer
        // and img_right_answer3 have no background.
        assertNull(q1.findViewById(R.id.img_right_answer).getBackground());
        assertEquals(R.mipmap.b, shadowOf(q1.findViewById(R.id.img_right_answer1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.c, shadowOf(q1.findViewById(R.id.img_right_answer2).getBackground()).getCreatedFromResId());
        assertNull(q1.findViewById(R.id.img_right_answer3).getBackground());
        // With one question, the page is also the last, so next only toasts.
        tapIn(q1, R.id.tv_next_topic);
        assertEquals("已经是最后一题了", lastToast());
    }

    @Test
    public void competitionHomeEntriesAndTheAnswerCardOpenByIntent() {
        Screens.logIn();
        TextCompetitionActivity home = Screens.open(TextCompetitionActivity.class);
        int[] entries = {R.id.img_jingsai, R.id.img_zc, R.id.pk, R.id.img_yuezhan};
        // The PK and challenge entries both open PkGameActivity.
        Class<?>[] screens = {CompanyComptitionActivity.class, ChooseMajorActivity.class, PkGameActivity.class, PkGameActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(home, entries[i]);
            assertEquals(screens[i].getName(), Screens.started(home).getComponent().getClassName());
        }
        AnswerCardActivity card = Screens.open(AnswerCardActivity.class, cardIntent());
        assertEquals("共计3题", text(card, R.id.tv_answer_all_card));
        assertEquals("已答2题", text(card, R.id.tv_answer_card));
        assertEquals(3, ((RecyclerView) card.findViewById(R.id.answer_card_recycle)).getAdapter().getItemCount());
        // tv_topic_card closes the card by finishing its activity.
        tap(card, R.id.tv_topic_card);
        assertTrue(card.isFinishing());
        SelfTextPracticeQuestionActivity host = Screens.open(SelfTextPracticeQuestionActivity.class, cardIntent());
        // The fragment is added with no arguments of its own to a host opened with the same
        // extras, and shows the same counts; commitNow adds it before the texts are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnswerCardFragment()).commitNow();
        assertEquals("共计3题", text(host, R.id.tv_answer_all_card));
        assertEquals("已答2题", text(host, R.id.tv_answer_card));
        tap(host, R.id.tv_topic_card);
        assertTrue(host.isFinishing());
    }

    /** An answer card's extras: three questions, two answered. */
    private static Intent cardIntent() {
        ArrayList<QsListBean> list = new ArrayList<>();
        // Questions get sort numbers 1 to 3.
        for (int i = 1; i <= 3; i++) {
            QsListBean bean = new QsListBean();
            bean.setTestQues(new QsListBean.TestQuesBean());
            bean.getTestQues().setSortNum(i);
            list.add(bean);
        }
        MulBeanBean data = new MulBeanBean();
        // The total of 3 comes from quesAllCount; position and state are passed as strings.
        data.setQuesAllCount(3);
        return new Intent().putExtra("list", list).putExtra("data", data).putExtra("state", "0").putExtra("position", "1");
    }

    private static CompanyComptitionActivity competitions() {
        Screens.logIn();
        TextCompetitionActivity home = Screens.open(TextCompetitionActivity.class);
        tap(home, R.id.img_jingsai);
        CompanyComptitionActivity list = follow(home, CompanyComptitionActivity.class);
        ListView rows = list.findViewById(R.id.listview_company_comptition);
        // Four rows mean the first page of the list has been answered and bound.
        waitUntil("competitions", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        return list;
    }

    private static ActivityController<CompanyComptitionDetailActivity> startRunning(CompanyComptitionActivity list) {
        tapRow(list.findViewById(R.id.listview_company_comptition), 1);
        CompanyDetailsActicvity details = follow(list, CompanyDetailsActicvity.class);
        // The details screen shows the type, the major, the question count and the rules.
        assertEquals(Arrays.asList("公司竞赛", "变电运维", "共3题", "共三道题，每题一页，限时十分钟，超时自动交卷。"),
                Arrays.asList(text(details, R.id.tv_texttype), text(details, R.id.tv_text_topic),
                        text(details, R.id.tv_text_number), text(details, R.id.tv_text_content)));
        tap(details, R.id.tv_start_text);
        // The answering screen is built from the intent the details screen started, and kept as a
        // controller so callers can pause, stop and destroy it later.
        ActivityController<CompanyComptitionDetailActivity> answering = Robolectric.buildActivity(CompanyComptitionDetailActivity.class, Screens.started(details)).setup();
        waitUntil("the questions", () -> page(answering.get(), 0) != null);
        return answering;
    }

    /** The view of the page at position of the activity's question pager, or null while it is not made. */
    static View page(FragmentActivity activity, int position) {
        // Idling first lets pending fragment transactions and page creation run.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<item id>", so the ":"
            // + position ending matches item 1 but not item 11; the first fragment matching is
            // returned.
            if (f.getTag() != null && f.getTag().startsWith("android:switcher:") && f.getTag().endsWith(":" + position)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Name and state of each row. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list, i, R.id.tv_lianxi_name) + " " + text(list, i, R.id.tv_company_state));
        }
        return rows;
    }

    private static void tapRow(ListView list, int row) {
        // A fresh row view is made through the adapter and its rl_tocanpy child is clicked, so the
        // row's behaviour comes from the listener on that child, not from ListView item clicks.
        list.getAdapter().getView(row, null, list).findViewById(R.id.rl_tocanpy).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void choose(View page, int option) {
        ListView options = page.findViewById(R.id.recycleview);
        // The option view is passed with its position as both position and id, reaching the list's
        // item-click listener.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        shadowOf(getMainLooper()).idle();
    }

    static void tapIn(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(ListView list, int row, int id) {
        // Each call makes a new row view through getView with no view to reuse.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Waits until every request made so far is answered and its answer handled. */
    static void settle() {
        // A call no longer counted as running may already have posted its callback, so the main
        // looper is idled after the count reaches zero.
        waitUntil("the answers", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Pulls the refresh layout down (1: refresh) or, at the list's end, up (-1: load more). */
    static void pull(Activity activity, int direction) {
        View refresh = activity.findViewById(R.id.refreshLayout);
        // Two seconds of looper time are idled after the drag so the delayed work it starts has
        // run.
        Screens.drag(refresh, direction);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
