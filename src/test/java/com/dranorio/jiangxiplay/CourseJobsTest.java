/*
 * Robolectric tests that drive the course screens end to end: choosing a major and branch, paging
 * and searching courses, playing, collecting and rating a course in the player, commenting on
 * course details, and the personal centre's recent study, points mall, exchange records and
 * collections. Each test logs in through Screens, taps views, follows the activity that was
 * started, and polls with waitUntil until the screen shows the server's answer. It then checks
 * what the server stored through courses(), which reads the state held by the rule field. The
 * private helpers at the end read rows through their adapters and drag the SmartRefreshLayout
 * around a list to refresh it or load more.
 */
package com.dranorio.jiangxiplay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.dranorio.jiangxiplay.activity.ChooseJobActivity;
import com.dranorio.jiangxiplay.activity.ForRecordActivity;
import com.dranorio.jiangxiplay.activity.IntegralShopActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.activity.MyCollectionActivity;
import com.dranorio.jiangxiplay.activity.PersonalCenterActivity;
import com.dranorio.jiangxiplay.activity.RecentStudyActivity;
import com.dranorio.jiangxiplay.activity.SelfTextPracticeDetailActivity;
import com.dranorio.jiangxiplay.study.StudyActivity;
import com.dranorio.jiangxiplay.study.shipinxq.ShiPinActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.Arrays;

import standin.CourseApi;
import standin.StandIn;

import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.Screens.follow;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.open;
import static com.dranorio.jiangxiplay.Screens.started;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.texts;
import static com.dranorio.jiangxiplay.Screens.type;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /**
     * Holds the server whose state courses() reads and whose monitor the late-answer test takes.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void grantStorage() {
        // Both storage permissions are granted on the application's shadow before every test, so
        // code that checks them finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void majorChosenAndCoursesPaged() {
        // study() picks branch 1 of the first major and returns once the first page of 10 courses
        // is shown.
        StudyActivity study = study();
        ListView list = study.findViewById(R.id.listview_all_courses);
        assertEquals("倒闸操作基本原则", text(list, 0, R.id.tv_name));
        // A pull up at the list's end loads the next page, and the second page adds one row, so 10
        // becomes 11.
        pull(list, -1);
        waitUntil("page 2", () -> count(list) == 11);
        // Keeps loading until the last-page toast appears, and the count stays at 11, so no pages
        // are left.
        lastPage(list);
        assertEquals(11, count(list));
        // A pull down refreshes from the first page, so the list drops back to 10 rows.
        pull(list, 1);
        waitUntil("page 1 again", () -> count(list) == 10);
        pull(list, -1);
        waitUntil("page 2 again", () -> count(list) == 11);
        // The search runs on the Enter key that search() dispatches, and only one course matches
        // these words.
        search(study, "母线");
        waitUntil("found", () -> count(list) == 1);
        assertEquals("母线倒闸操作", text(list, 0, R.id.tv_name));
        search(study, "配网");
        // With no match, the empty-info layout is shown and its text is checked, rather than an
        // empty list.
        waitUntil("nothing found", () -> study.findViewById(R.id.rl_no_info).getVisibility() == View.VISIBLE);
        assertEquals("暂无课程", text(study, R.id.tv_no_info));
    }

    @Test
    public void aBranchBeforeTheLastListsItsOwnCourses() {
        // Branch 0 is the first branch listed in study(), and it has two courses.
        ListView list = study(0, 2).findViewById(R.id.listview_all_courses);
        assertEquals("变电站日常巡视要点", text(list, 0, R.id.tv_name));
    }

    @Test
    public void resetClearsTheChosenMajorAndBranch() {
        MainActivity main = Screens.logIn();
        tap(main, R.id.img_xuexi);
        ChooseJobActivity choose = follow(main, ChooseJobActivity.class);
        ViewGroup majors = choose.findViewById(R.id.labels);
        waitUntil("majors", () -> majors.getChildCount() == 3);
        // Selects the first major and then its first branch, so that reset has something to clear.
        click(majors, 0);
        click(choose.findViewById(R.id.labels_view), 0);
        tap(choose, R.id.tv_reset);
        // After reset, the majors reload as three labels, and the first is no longer selected.
        waitUntil("reloaded", () -> majors.getChildCount() == 3 && !majors.getChildAt(0).isSelected());
        tap(choose, R.id.tv_complete);
        // With nothing chosen, complete passes an empty classId to the study screen.
        assertEquals("", follow(choose, StudyActivity.class).getIntent().getStringExtra("classId"));
    }

    @Test
    public void coursePlaysAndIsCollected() {
        StudyActivity study = study();
        ListView list = study.findViewById(R.id.listview_all_courses);
        // A click on row 0 uses a row view built by the adapter, so it works whether or not the
        // list is laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AliyunPlayerSkinActivity player = follow(study, AliyunPlayerSkinActivity.class);
        Bundle extras = player.getIntent().getExtras();
        // Row 0 of the first page is course 103, and the player receives its id, its type and its
        // video URL.
        assertEquals("103", extras.getString("classId"));
        assertEquals("1", extras.getString("type"));
        String url = StandIn.BASE + "/files/course/v3.mp4";
        assertEquals(url, extras.getString("classUrl"));
        waitUntil("the details", () -> "倒闸操作基本原则".equals(text(player, R.id.tv_classname)));
        assertEquals("倒闸操作基本原则", text(player, R.id.tv_player_title));
        assertEquals("涉及专业:   变电运维", text(player, R.id.tv_course));
        // ShadowVideoView records the URI it was given and its last state, so START shows that
        // playback was started.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.player_video_view));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        View collect = player.findViewById(R.id.bt_collection);
        // The button's background resource records the collection state: sch_cion2x before
        // collecting and collection after.
        assertEquals(R.drawable.sch_cion2x, shadowOf(collect.getBackground()).getCreatedFromResId());
        tap(player, R.id.bt_collection);
        waitUntil("collected", () -> "收藏成功".equals(lastToast()));
        assertEquals(R.drawable.collection, shadowOf(collect.getBackground()).getCreatedFromResId());
        // Collecting puts 103 at the head of the favourites under key 1001, ahead of the two
        // courses already there.
        assertEquals(Arrays.asList("103", "102", "201"), courses().favorites.get("1001"));
        // A second tap on the same button removes the course again, which restores the icon and
        // the list.
        tap(player, R.id.bt_collection);
        waitUntil("uncollected", () -> "取消收藏成功".equals(lastToast()));
        assertEquals(R.drawable.sch_cion2x, shadowOf(collect.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList("102", "201"), courses().favorites.get("1001"));

        // Course 103 has no linked questions, so tapping the exercise row only shows a toast.
        tap(player, R.id.rl_lianxi);
        assertEquals("该课件没有关联题目", lastToast());
        RecyclerView recommended = player.findViewById(R.id.recycleview_shipin);
        // Idling for 100 ms lets the RecyclerView lay out its children before getChildAt(0) is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("变电站日常巡视要点", "变电站巡视"), texts(recommended.getChildAt(0)));
        // Opening a recommended course finishes this player and starts a new one for that course.
        recommended.getChildAt(0).findViewById(R.id.ll_aaaa).performClick();
        AliyunPlayerSkinActivity next = follow(player, AliyunPlayerSkinActivity.class);
        assertTrue(player.isFinishing());
        waitUntil("the recommended course", () -> "变电站日常巡视要点".equals(text(next, R.id.tv_classname)));
        assertEquals(StandIn.BASE + "/files/course/v1.mp4", shadowOf((VideoView) next.findViewById(R.id.player_video_view)).getVideoURIString());
        tap(next, R.id.rl_lianxi);
        // This course has linked questions, so the exercise row starts
        // SelfTextPracticeDetailActivity with question id 1.
        Intent exercise = Screens.started(next);
        assertEquals(SelfTextPracticeDetailActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("1", exercise.getStringExtra("id"));
    }

    @Test
    public void courseRatedInCommentsTab() {
        Screens.logIn();
        // comments() opens course 101 on the player's second tab, which shows the rating stars and
        // the description.
        AliyunPlayerSkinActivity player = comments("101");
        assertEquals("变电站日常巡视要点", text(player, R.id.tv_classname1));
        assertEquals("讲解变电站设备日常巡视的路线、项目和记录方法。", text(player, R.id.tv_content1));
        // Course 101 has no rating yet, so the average text is empty.
        assertEquals("", text(player, R.id.tv_kejian_arg));
        // Submitting before a star is chosen is refused with a toast about a zero score.
        tap(player, R.id.submit_fens);
        assertEquals("评分不能为0", lastToast());
        // Tapping the fourth star marks it, and the submitted score of 4 is stored for course 101
        // under key 1001.
        tap(player, R.id.imgs4);
        assertEquals(R.drawable.xuanzhong_icon, shadowOf(player.findViewById(R.id.imgs4).getBackground()).getCreatedFromResId());
        tap(player, R.id.submit_fens);
        waitUntil("rated", () -> "评分成功".equals(lastToast()));
        assertEquals(Integer.valueOf(4), courses().ratings.get("101").get("1001"));
        tap(player, R.id.rl_tolianxi);
        assertEquals("1", Screens.started(player).getStringExtra("id"));
        tap(player, R.id.rl_lianxis);
        assertEquals("1", Screens.started(player).getStringExtra("id"));

        // Course 102 already shows an average of 4.0, so tapping a star is refused, and it has no
        // linked questions.
        AliyunPlayerSkinActivity rated = comments("102");
        assertEquals("4.0", text(rated, R.id.tv_kejian_arg));
        tap(rated, R.id.imgs5);
        assertEquals("该课件已经评过分", lastToast());
        tap(rated, R.id.rl_tolianxi);
        assertEquals("该课件没有关联题目", lastToast());
    }

    @Test
    public void starsShowTheScoreSubmitted() {
        Screens.logIn();
        AliyunPlayerSkinActivity player = comments("101");
        // Tapping star 3 and then star 1 leaves only star 1 marked, and the score sent is 1, not
        // 3.
        tap(player, R.id.imgs3);
        tap(player, R.id.imgs1);
        assertEquals(R.drawable.xuanzhong_icon, shadowOf(player.findViewById(R.id.imgs1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.weixuan_icon, shadowOf(player.findViewById(R.id.imgs2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.weixuan_icon, shadowOf(player.findViewById(R.id.imgs3).getBackground()).getCreatedFromResId());
        tap(player, R.id.submit_fens);
        waitUntil("rated", () -> "评分成功".equals(lastToast()));
        assertEquals(Integer.valueOf(1), courses().ratings.get("101").get("1001"));
    }

    @Test
    public void recreatedPlayerStillFillsTitleAndComments() {
        Screens.logIn();
        Intent intent = course("101").setClass(RuntimeEnvironment.getApplication(), AliyunPlayerSkinActivity.class);
        // setup() creates, starts, resumes and shows the player, and the test waits for the
        // details before it recreates the player.
        ActivityController<AliyunPlayerSkinActivity> controller = Robolectric.buildActivity(AliyunPlayerSkinActivity.class, intent).setup();
        waitUntil("the details", () -> text(controller.get(), R.id.tv_classname).length() > 0);
        // recreate() replaces the activity with a new instance built from the same intent, so
        // get() must be called again afterwards.
        controller.recreate().visible();
        AliyunPlayerSkinActivity player = controller.get();
        waitUntil("the title", () -> "变电站日常巡视要点".equals(text(player, R.id.tv_player_title)));
        ((TabLayout) player.findViewById(R.id.player_tab)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals("变电站日常巡视要点", text(player, R.id.tv_classname1));
        tap(player, R.id.imgs2);
        tap(player, R.id.submit_fens);
        waitUntil("rated", () -> "评分成功".equals(lastToast()));
        assertEquals(Integer.valueOf(2), courses().ratings.get("101").get("1001"));
    }

    @Test
    public void unknownCourseRefused() {
        Screens.logIn();
        // Course 999 is unknown, so the player only shows a refusal toast.
        open(AliyunPlayerSkinActivity.class, course("999"));
        waitUntil("the refusal", () -> "课件不存在".equals(lastToast()));
    }

    @Test
    public void shiPinDetailsCollectAndComments() {
        Screens.logIn();
        ShiPinActivity shiPin = open(ShiPinActivity.class, course("101"));
        waitUntil("the details", () -> "变电站日常巡视要点".equals(text(shiPin, R.id.tv_classname)));
        assertEquals("适用岗位:   变电站巡视", text(shiPin, R.id.tv_jobs));
        // The details screen lists four recommended courses for course 101.
        assertEquals(4, ((RecyclerView) shiPin.findViewById(R.id.recycleview_shipin)).getAdapter().getItemCount());
        tap(shiPin, R.id.bt_collection);
        waitUntil("collected", () -> "收藏城功".equals(lastToast()));
        // The newly collected course goes to the head of the favourites under key 1001.
        assertEquals("101", courses().favorites.get("1001").get(0));
        // Here a second tap is refused with a toast instead of removing the course, unlike the
        // player's button.
        tap(shiPin, R.id.bt_collection);
        waitUntil("refused", () -> "该课件已收藏".equals(lastToast()));

        ListView comments = shiPin.findViewById(R.id.listview_all_courses);
        waitUntil("comments", () -> count(comments) == 2);
        assertEquals("巡视路线讲得很清楚，记录表格很实用。", text(comments, 0, R.id.tv_pub_comment_content));
        // An empty comment is refused before any request is made.
        tap(shiPin, R.id.tv_published_comments);
        assertEquals("发表评论内容不能为空", lastToast());
        type(shiPin, R.id.et_comments_content, "夜间巡视部分很有帮助");
        tap(shiPin, R.id.tv_published_comments);
        waitUntil("posted", () -> "发表成功".equals(lastToast()));
        // After a comment is posted, the input field is cleared.
        assertEquals("", text(shiPin, R.id.et_comments_content));

        // A fresh details screen loads the comments again, with the new comment first under the
        // poster's name.
        ShiPinActivity again = open(ShiPinActivity.class, course("101"));
        ListView reloaded = again.findViewById(R.id.listview_all_courses);
        waitUntil("comments", () -> count(reloaded) == 3);
        assertEquals("夜间巡视部分很有帮助", text(reloaded, 0, R.id.tv_pub_comment_content));
        assertEquals("李明", text(reloaded, 0, R.id.tv_comment_username));
    }

    @Test
    public void answersThatComeAfterThePlayerOrTheDetailsAreLeftAreDropped() {
        Screens.logIn();
        // The player is set up and destroyed while this thread holds the server state's monitor,
        // and only then does settle() run. With no assertions, the test passes as long as nothing
        // throws when answers reach a destroyed screen.
        synchronized (standIn.server.state()) {
            Robolectric.buildActivity(AliyunPlayerSkinActivity.class, course("101").setClass(RuntimeEnvironment.getApplication(),
                    AliyunPlayerSkinActivity.class)).setup().pause().stop().destroy();
        }
        CompetitionJobsTest.settle();
        ActivityController<ShiPinActivity> shiPin = Robolectric.buildActivity(ShiPinActivity.class,
                course("101").setClass(RuntimeEnvironment.getApplication(), ShiPinActivity.class)).setup();
        CompetitionJobsTest.settle();
        type(shiPin.get(), R.id.et_comments_content, "夜间巡视部分很有帮助");
        // The same pattern is used for a posted comment: the post is tapped and the screen
        // destroyed before the monitor is released.
        synchronized (standIn.server.state()) {
            tap(shiPin.get(), R.id.tv_published_comments);
            shiPin.pause().stop().destroy();
        }
        CompetitionJobsTest.settle();
    }

    @Test
    public void recentStudyFilledAsCoursesOpen() {
        PersonalCenterActivity centre = centre();
        tap(centre, R.id.ll_zuijinxuexi);
        RecentStudyActivity recent = follow(centre, RecentStudyActivity.class);
        RecyclerView list = recent.findViewById(R.id.recycle_study);
        // Recent study pages like the course list: 10 rows first, then 11 after loading more.
        waitUntil("recent courses", () -> count(list) == 10);
        pull(list, -1);
        waitUntil("page 2", () -> count(list) == 11);
        lastPage(list);
        // Course 113 is found by its title on whichever page it lies, and opening it adds it to
        // recent study.
        tapRow(list, "二次设备操作", R.id.rl_study);
        AliyunPlayerSkinActivity player = follow(recent, AliyunPlayerSkinActivity.class);
        assertEquals("113", player.getIntent().getStringExtra("classId"));
        assertEquals(StandIn.BASE + "/files/course/v1.mp4", player.getIntent().getStringExtra("classUrl"));
        waitUntil("the details", () -> "二次设备操作".equals(text(player, R.id.tv_classname)));
        pull(list, 1);
        // After a refresh, the course just opened is shown first on the first page.
        waitUntil("refreshed", () -> count(list) == 10 && "二次设备操作".equals(rowText(list, 0, R.id.tv_title_student)));
    }

    @Test
    public void pointsMallAndExchangeRecords() {
        PersonalCenterActivity centre = centre();
        // The centre shows the user's points, and the shop repeats the same amount as available
        // points.
        waitUntil("the points", () -> "积分:1280".equals(text(centre, R.id.tv_jifen)));
        tap(centre, R.id.rl_integral);
        IntegralShopActivity shop = follow(centre, IntegralShopActivity.class);
        assertEquals("可用积分:1280", text(shop, R.id.tv_jifen));
        RecyclerView mall = shop.findViewById(R.id.research_recycle);
        waitUntil("the mall", () -> count(mall) == 4);
        assertEquals("20积分", rowText(mall, 1, R.id.tv_jifen));
        GridView hot = shop.findViewById(R.id.gv_hotclass);
        waitUntil("hot courses", () -> count(hot) == 4);
        // A hot course cell shows its title and its points price, read from a cell built by the
        // adapter.
        assertEquals(Arrays.asList("主变压器停电操作", "10积分"), texts(hot.getAdapter().getView(0, null, hot)));
        hot.getChildAt(0).findViewById(R.id.ll_hotclass).performClick();
        // started() reads the intent the shop started without building the activity, so only its
        // extras are checked.
        Intent course = started(shop);
        assertEquals("105", course.getStringExtra("classId"));
        assertEquals(StandIn.BASE + "/files/course/v2.mp4", course.getStringExtra("classUrl"));
        // The exchange button of the row found by its title opens the player on that course, 201.
        tapRow(mall, "架空线路巡检", R.id.tv_toduihuan);
        AliyunPlayerSkinActivity player = follow(shop, AliyunPlayerSkinActivity.class);
        assertEquals("201", player.getIntent().getStringExtra("classId"));

        tap(shop, R.id.tv_pagers);
        ForRecordActivity records = follow(shop, ForRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.listview_record);
        // The exchange records screen lists two courses, and a row opens the player for course
        // 301.
        waitUntil("the records", () -> count(list) == 2);
        assertEquals("防误闭锁装置使用", rowText(list, 0, R.id.tv_name));
        tapRow(list, "营业厅服务规范", R.id.rl_record);
        AliyunPlayerSkinActivity exchanged = follow(records, AliyunPlayerSkinActivity.class);
        assertEquals("301", exchanged.getIntent().getStringExtra("classId"));
        waitUntil("the details", () -> "营业厅服务规范".equals(text(exchanged, R.id.tv_classname)));
    }

    @Test
    public void collectedCoursesListedOpenedAndDeleted() {
        PersonalCenterActivity centre = centre();
        // Collecting 105 from its player gives three collections, newest first, before the
        // collection screen opens.
        tap(player("105"), R.id.bt_collection);
        waitUntil("collected", () -> "收藏成功".equals(lastToast()));
        tap(centre, R.id.ll_wodeshoucang);
        MyCollectionActivity collection = follow(centre, MyCollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.kejian_collection_recycleview);
        waitUntil("collected courses", () -> count(list) == 3);
        assertEquals("主变压器停电操作", rowText(list, 0, R.id.tv_title));
        // Loads up to the last page and then refreshes, which must bring back the same three rows.
        lastPage(list);
        pull(list, 1);
        waitUntil("refreshed", () -> count(list) == 3);
        tapRow(list, "红外测温与缺陷判断", R.id.rl_kejian_coll);
        assertEquals("102", follow(collection, AliyunPlayerSkinActivity.class).getIntent().getStringExtra("classId"));

        // The delete icon shows the delete bar, and the check boxes of two rows are then ticked.
        tap(collection, R.id.img_delete);
        assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_delete).getVisibility());
        tapRow(list, "红外测温与缺陷判断", R.id.img_check);
        tapRow(list, "主变压器停电操作", R.id.img_check);
        tap(collection, R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names how many rows are ticked, here 2.
        assertEquals("删除后不可恢复，是否删除这2个条目？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        waitUntil("deleted", () -> "删除成功".equals(lastToast())
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 && count(list) == 1);
        assertEquals(Arrays.asList("201"), courses().favorites.get("1001"));
        AliyunPlayerSkinActivity collected = player("201");
        // The one remaining favourite, 201, opens with the collected icon, and uncollecting it
        // empties the list.
        assertEquals(R.drawable.collection, shadowOf(collected.findViewById(R.id.bt_collection).getBackground()).getCreatedFromResId());
        tap(collected, R.id.bt_collection);
        waitUntil("uncollected", () -> "取消收藏成功".equals(lastToast()));
        assertTrue(courses().favorites.get("1001").isEmpty());
    }

    @Test
    public void deleteIconWorksWithNoCollections() {
        PersonalCenterActivity centre = centre();
        // The favourites are emptied straight in the server state before the collection screen
        // opens.
        courses().favorites.get("1001").clear();
        tap(centre, R.id.ll_wodeshoucang);
        MyCollectionActivity collection = follow(centre, MyCollectionActivity.class);
        waitUntil("no collections", () -> collection.findViewById(R.id.rl_no_info).getVisibility() == View.VISIBLE);
        // The delete icon toggles the delete bar, even when there are no rows to delete.
        tap(collection, R.id.img_delete);
        assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_delete).getVisibility());
        tap(collection, R.id.img_delete);
        assertEquals(View.GONE, collection.findViewById(R.id.ll_delete).getVisibility());
    }

    /** Opens the course's player on its comments tab, once the details have arrived. */
    private static AliyunPlayerSkinActivity comments(String id) {
        AliyunPlayerSkinActivity player = player(id);
        ((TabLayout) player.findViewById(R.id.player_tab)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    private static AliyunPlayerSkinActivity player(String id) {
        AliyunPlayerSkinActivity player = open(AliyunPlayerSkinActivity.class, course(id));
        // A non-empty class name is the sign that the course details have arrived.
        waitUntil("the details", () -> text(player, R.id.tv_classname).length() > 0);
        return player;
    }

    private static Intent course(String id) {
        // The intent carries only classId, and the callers or open() supply the target class.
        return new Intent().putExtra("classId", id);
    }

    private static PersonalCenterActivity centre() {
        MainActivity main = Screens.logIn();
        tap(main, R.id.img_geren);
        return follow(main, PersonalCenterActivity.class);
    }

    private StudyActivity study() {
        // Branch 1 of the first major lists 10 courses on its first page.
        return study(1, 10);
    }

    /** Chooses 变电运维's branch and waits for its courses. */
    private StudyActivity study(int branch, int courses) {
        MainActivity main = Screens.logIn();
        tap(main, R.id.img_xuexi);
        ChooseJobActivity choose = follow(main, ChooseJobActivity.class);
        ViewGroup majors = choose.findViewById(R.id.labels);
        ViewGroup branches = choose.findViewById(R.id.labels_view);
        waitUntil("majors", () -> majors.getChildCount() == 3);
        assertEquals(Arrays.asList("变电运维", "输电线路", "客户服务"), texts(majors));
        // The third major has no branches, so the branch labels stay empty until the first major
        // is chosen.
        click(majors, 2);
        assertEquals(0, branches.getChildCount());
        click(majors, 0);
        assertEquals(Arrays.asList("变电站巡视", "倒闸操作"), texts(branches));
        // branch is the index of the branch label, and courses is the row count the caller expects
        // on the first page.
        click(branches, branch);
        tap(choose, R.id.tv_complete);
        StudyActivity study = follow(choose, StudyActivity.class);
        ListView list = study.findViewById(R.id.listview_all_courses);
        waitUntil("courses", () -> count(list) == courses);
        return study;
    }

    private static void search(Activity activity, String words) {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(words);
        // Focus is set both on the view and on the activity's shadow, so the Enter handler sees
        // the field as focused. Only ACTION_DOWN is sent.
        search.requestFocus();
        shadowOf(activity).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private CourseApi courses() {
        return standIn.server.state().api(CourseApi.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(ViewGroup group, int child) {
        group.getChildAt(child).performClick();
        // Idling after the click lets the label clicks update the other labels before the caller
        // checks them.
        shadowOf(getMainLooper()).idle();
    }

    private static int count(View list) {
        // A missing adapter counts as 0, so waitUntil can poll before the screen has set one up.
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        AbsListView absList = (AbsListView) list;
        return absList.getAdapter() == null ? 0 : absList.getAdapter().getCount();
    }

    /** Brings the row with that title into view and taps its view {@code id}. */
    private static void tapRow(RecyclerView list, String title, int id) {
        for (int row = 0; row < count(list); row++) {
            // Screens use different title views, so four ids are tried. rowText returns null for
            // an id a row lacks, which contains() ignores.
            if (Arrays.asList(rowText(list, row, R.id.tv_title_student), rowText(list, row, R.id.tv_title),
                    rowText(list, row, R.id.tv_integral_shap_title), rowText(list, row, R.id.tv_name)).contains(title)) {
                // The row is scrolled into view and laid out before
                // findViewHolderForAdapterPosition can return its holder.
                list.scrollToPosition(row);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // If no row on the loaded pages has that title, the test fails here.
        throw new AssertionError("no row " + title);
    }

    /** The text of view {@code id} in the list's row, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static String rowText(RecyclerView list, int row, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A holder is created and bound apart from the list, so rows that are not laid out can be
        // read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        TextView view = holder.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String text(ListView list, int row, int id) {
        // getView with no convertView builds a fresh row for any position, whether or not it is
        // visible.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Loads more until the screen says there is no more. */
    private static void lastPage(View list) {
        waitUntil("the last page", () -> {
            // Each poll pulls once more, so the pages are loaded one per poll until the last-page
            // toast appears.
            pull(list, -1);
            return "已经是最后一页".equals(lastToast());
        });
    }

    /** Pulls the list's refresh layout down (1: refresh) or, at the list's end, up (-1: load more). */
    private static void pull(View list, int direction) {
        // The list is scrolled to its end for loading more or to its start for refreshing; for
        // example, 11 rows and direction -1 give position 10. An empty list skips the scroll.
        if (count(list) > 0) {
            int position = direction < 0 ? count(list) - 1 : 0;
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(position);
            } else {
                ((AbsListView) list).setSelection(position);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View refresh = list;
        // Climbs the parents of the list until it reaches the SmartRefreshLayout that wraps it.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        Screens.drag(refresh, direction);
        // Idling for 2 s lets the refresh animation and the request callbacks finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
