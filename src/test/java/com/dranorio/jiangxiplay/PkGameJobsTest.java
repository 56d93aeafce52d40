/*
 * Tests the PK match screen reached from TextCompetitionActivity, and AboutWarActivity, under
 * Robolectric against the server that StandInRule holds. pk() logs in once per test and keeps the
 * TextCompetitionActivity in home; each call taps its pk control to open a new PkGameActivity.
 * matched() then chooses a major and starts matching. Waits go through run, which advances the
 * main looper's clock 200 ms per poll so countdowns and delayed steps progress. Server checks go
 * through game, which reads the PkApi part of the state while holding the state's lock. The major
 * wheel is a dialog filled once the majors load, so wheel keeps reopening it until it has items.
 */
package com.dranorio.jiangxiplay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.activity.AboutWarActivity;
import com.dranorio.jiangxiplay.activity.PkGameActivity;
import com.dranorio.jiangxiplay.activity.TextCompetitionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import standin.PkApi;
import standin.State;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PK game (from TextCompetitionActivity, which nothing starts) and AboutWarActivity, by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class)
public class PkGameJobsTest {
    /**
     * Question titles of the match, in the order the tests expect them asked.
     */
    private static final String Q1 = "倒闸操作应由几人执行？";
    private static final String Q2 = "停电检修时，验电确无电压后应立即做什么？";
    private static final String Q3 = "我国交流电网的额定频率是多少？";

    @Rule
    public final StandInRule standIn = new StandInRule();
    /**
     * Set on first use and reused, so several PK screens in one test start from the same screen.
     */
    private TextCompetitionActivity home;

    @Test
    public void beforeMatchShowsTheUserAndTheChosenMajor() {
        PkGameActivity pk = pk();
        assertEquals("李明", text(pk, R.id.tv_name));
        assertEquals("南昌分公司 运维检修部", text(pk, R.id.tv_danwei));
        run("the user's picture", () -> ((ImageView) pk.findViewById(R.id.profile_image)).getDrawable() != null);
        List<String> majors = Arrays.asList("变电运维", "输电线路", "客户服务");
        // Tapping start_pipei before a major is chosen opens the same wheel as tv_job.
        Dialog wheel = wheel(pk, R.id.start_pipei);
        assertEquals(majors, Screens.texts(wheel.findViewById(R.id.pop_list_view)));
        // Cancelling leaves the placeholder text in place and the start control visible.
        wheel.findViewById(R.id.quxiao).performClick();
        assertFalse(wheel.isShowing());
        assertEquals("请选择专业", text(pk, R.id.tv_job));
        assertTrue(visible(pk, R.id.start_pipei));
        wheel = wheel(pk, R.id.tv_job);
        // Reopening the wheel must not list any major twice.
        assertEquals("each major once", majors, Screens.texts(wheel.findViewById(R.id.pop_list_view)));
        wheel.findViewById(R.id.quxiao).performClick();
        chooseMajor(pk, 1);
        assertEquals("输电线路", text(pk, R.id.tv_job));
    }

    @Test
    public void majorsNotLoadedLeaveTheMajorUnchosen() throws Exception {
        Screens.logIn();
        // Setting home here stops pk() from logging in again. Shutting the server down before the
        // PK screen opens means the majors never load.
        home = Screens.open(TextCompetitionActivity.class);
        standIn.server.shutdown();
        PkGameActivity pk = pk();
        Screens.tap(pk, R.id.tv_job);
        // Confirming an empty wheel must leave the placeholder text.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertEquals("请选择专业", text(pk, R.id.tv_job));
    }

    @Test
    public void matchingPairsTheUserWithTheStandInsPlayer() {
        PkGameActivity pk = matched();
        assertEquals("李明", text(pk, R.id.tv_lantiao_name));
        assertEquals("0", text(pk, R.id.tv_lantiao_defan));
        assertEquals("0", text(pk, R.id.tv_hongtiao_defen));
        // On the server, match M1 records uid 1001 and the queue is emptied.
        assertEquals("1001", game(p -> p.matches.get("M1").uid));
        assertTrue(game(p -> p.queue.isEmpty()));
        // A minute of clock time must bring at least one heartbeat from user 1001.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        Screens.waitUntil("a heartbeat", () -> game(p -> p.heartbeats.containsKey("1001")));
    }

    @Test
    public void matchingWithoutQuestionsOrOpponent() {
        PkGameActivity pk = pk();
        // Major 1 has no questions, so matching closes the screen with a toast.
        chooseMajor(pk, 1);
        Screens.tap(pk, R.id.start_pipei);
        Screens.waitUntil("the refusal", pk::isFinishing);
        assertEquals("没有此专业相关试题", Screens.lastToast());

        PkGameActivity waiting = pk();
        // Major 2 has questions but no opponent, so the user waits in the queue with the value "3"
        // until backing out removes them.
        chooseMajor(waiting, 2);
        Screens.tap(waiting, R.id.start_pipei);
        Screens.waitUntil("the user in the queue", () -> game(p -> "3".equals(p.queue.get("1001"))));
        Screens.tap(waiting, R.id.img_research_back);
        assertTrue(waiting.isFinishing());
        Screens.waitUntil("the user out of the queue", () -> game(p -> p.queue.isEmpty()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void raceWonShowsTheResultAndPoints() {
        PkGameActivity pk = matched();
        run(Q1, () -> text(pk, R.id.tv_question_title).equals(Q1) && visible(pk, R.id.tv_item4));
        for (int option : new int[]{R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4}) {
            assertTrue("nothing drawn over the option", onTop(pk.findViewById(option)));
        }
        // The user answers all three questions correctly and the opponent scores on Q1 and Q3; at
        // 100 a question that gives 300 to 200.
        answer(pk, Q1, R.id.tv_item2);
        scores(pk, "100", "100");
        answer(pk, Q2, R.id.tv_item1);
        scores(pk, "200", "100");
        answer(pk, Q3, R.id.tv_item1);
        scores(pk, "300", "200");
        run("the result", () -> visible(pk, R.id.rl_jieguo) && visible(pk, R.id.tv_jixu));
        assertTrue(visible(pk, R.id.img_success));
        assertFalse(visible(pk, R.id.img_shibai));
        // A win shows 50 points. User 1001's freeJf becomes 370, against 320 after the loss in
        // raceTimedOutAndLost.
        assertEquals("50", text(pk, R.id.tv_jifen1));
        assertEquals("370", game(p -> standIn.server.state().users.get("1001").freeJf));
        int[] at = new int[2];
        pk.findViewById(R.id.tv_jixu).getLocationInWindow(at);
        // The continue control must end within the decor view's height.
        assertTrue("继续 on the screen", at[1] + pk.findViewById(R.id.tv_jixu).getHeight() <= pk.getWindow().getDecorView().getHeight());
        Screens.tap(pk, R.id.tv_jixu);
        assertTrue(pk.isFinishing());
    }

    @Test
    public void raceTimedOutAndLost() {
        PkGameActivity pk = matched();
        // When Q1's countdown reaches 0, an empty answer is recorded for pk101 and the user scores
        // nothing on it.
        run("the countdown run out", () -> text(pk, R.id.tv_time).equals("0"));
        run("the empty answer", () -> "".equals(game(p -> p.matches.get("M1").answers.get("pk101"))));
        answer(pk, Q2, R.id.tv_item4);
        scores(pk, "0", "100");
        answer(pk, Q3, R.id.tv_item2);
        scores(pk, "0", "200");
        run("the result", () -> visible(pk, R.id.img_shibai));
        assertFalse(visible(pk, R.id.img_success));
        // On a loss only the failure image shows and the result panel stays hidden; the match is
        // marked over and freeJf stays at 320.
        assertFalse(visible(pk, R.id.rl_jieguo));
        assertTrue(game(p -> p.matches.get("M1").over));
        assertEquals("320", game(p -> standIn.server.state().users.get("1001").freeJf));
    }

    @Test
    public void aboutWarRunsItsRounds() {
        AboutWarActivity war = Screens.open(AboutWarActivity.class);
        run("the first question", () -> text(war, R.id.tv_question_title).equals("火药是哪个国家发明的？")
                && visible(war, R.id.tv_item1));
        Screens.tap(war, R.id.tv_item1);
        // One tap scores 20 for the user and 10 for the other side.
        assertEquals("20", text(war, R.id.tv_lantiao_defan));
        assertEquals("10", text(war, R.id.tv_hongtiao_defen));
        run("the result panel", () -> visible(war, R.id.tv_jixu));
        // The result panel comes after the fifth question, and continuing starts again at the
        // first.
        assertEquals("第5题", text(war, R.id.tv_answer_nums));
        Screens.tap(war, R.id.tv_jixu);
        run("the walk-through again", () -> text(war, R.id.tv_answer_nums).equals("第1题"));
    }

    @Test
    public void aboutWarTakesOneAnswerPerQuestion() {
        AboutWarActivity war = Screens.open(AboutWarActivity.class);
        run("the first question", () -> text(war, R.id.tv_question_title).equals("火药是哪个国家发明的？")
                && visible(war, R.id.tv_item1));
        Screens.tap(war, R.id.tv_item1);
        // A second tap on the same question must not score again.
        Screens.tap(war, R.id.tv_item1);
        assertEquals("20", text(war, R.id.tv_lantiao_defan));
        assertEquals("10", text(war, R.id.tv_hongtiao_defen));
        run("the second question", () -> text(war, R.id.tv_question_title).equals("八仙过海中的唯一一位女性是谁？")
                && visible(war, R.id.tv_item1));
        assertEquals("第2题", text(war, R.id.tv_answer_nums));
    }

    private PkGameActivity pk() {
        if (home == null) {
            Screens.logIn();
            home = Screens.open(TextCompetitionActivity.class);
        }
        Screens.tap(home, R.id.pk);
        return Screens.follow(home, PkGameActivity.class);
    }

    /** Chooses the first major, starts matching and waits until both players show. */
    private PkGameActivity matched() {
        PkGameActivity pk = pk();
        chooseMajor(pk, 0);
        Screens.tap(pk, R.id.start_pipei);
        // The start control hides as soon as it is tapped.
        assertFalse(visible(pk, R.id.start_pipei));
        run("both players", () -> visible(pk, R.id.ll_blue_tiao) && visible(pk, R.id.rl_red_tiao));
        assertEquals("赵磊", text(pk, R.id.tv_hongtiao_name));
        return pk;
    }

    /** Opens the majors' wheel with that view, once the majors are in. */
    private static Dialog wheel(PkGameActivity pk, int id) {
        // One-element array so that the lambda can hand back the dialog it found.
        Dialog[] dialog = new Dialog[1];
        Screens.waitUntil("the majors", () -> {
            Screens.tap(pk, id);
            dialog[0] = ShadowDialog.getLatestDialog();
            // An empty list means the majors have not loaded yet, so the dialog is cancelled and
            // the next poll tries again.
            if (!Screens.texts(dialog[0].findViewById(R.id.pop_list_view)).isEmpty()) {
                return true;
            }
            dialog[0].findViewById(R.id.quxiao).performClick();
            return false;
        });
        return dialog[0];
    }

    private static void chooseMajor(PkGameActivity pk, int index) {
        Dialog dialog = wheel(pk, R.id.tv_job);
        ViewGroup wheel = dialog.findViewById(R.id.pop_list_view);
        View item = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
        // Scrolls by index rows using the first item's fixed layout height; with rows h tall,
        // index 2 scrolls to 2h.
        wheel.scrollTo(0, index * item.getLayoutParams().height);
        dialog.findViewById(R.id.queding).performClick();
    }

    /** Taps the option once the question is up and its countdown running. */
    private static void answer(PkGameActivity pk, String question, int option) {
        run(question, () -> text(pk, R.id.tv_question_title).equals(question)
                && !visible(pk, R.id.rl_answer_type) && visible(pk, option));
        Screens.tap(pk, option);
    }

    private static void scores(PkGameActivity pk, String mine, String theirs) {
        run("scores " + mine + ":" + theirs, () -> text(pk, R.id.tv_lantiao_defan).equals(mine)
                && text(pk, R.id.tv_hongtiao_defen).equals(theirs));
    }

    /** Runs the main looper's clock on until the condition holds. */
    private static void run(String what, BooleanSupplier condition) {
        Screens.waitUntil(what, () -> {
            // Each poll moves the clock 200 ms, so n polls cover n × 200 ms of app time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /**
     * Whether the screen shows the view with nothing drawn over it. The screen is drawn as a device's next two
     * frames would: at the clock's time (which a frame sets, and animations that keep a view drawn go by).
     */
    private static boolean onTop(View view) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // mAttachInfo is a hidden field, so it is reached by reflection; its mDrawingTime is set
        // to the current uptime before each draw.
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int frame = 0; frame < 2; frame++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(screen));
        }
        Bitmap alone = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(alone));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int x = 0; x < alone.getWidth(); x++) {
            for (int y = 0; y < alone.getHeight(); y++) {
                // Only fully opaque pixels of the view drawn alone are compared, at the view's
                // offset in the window. Any differing pixel means something covers it, while
                // partly transparent pixels would blend with what lies behind and are skipped.
                if (alone.getPixel(x, y) >>> 24 == 0xFF && alone.getPixel(x, y) != screen.getPixel(at[0] + x, at[1] + y)) {
                    return false;
                }
            }
        }
        return true;
    }

    private <T> T game(Function<PkApi, T> read) {
        State state = standIn.server.state();
        // Synchronizes on the state object, so the read does not interleave with other code that
        // locks the same object.
        synchronized (state) {
            return read.apply(state.api(PkApi.class));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
