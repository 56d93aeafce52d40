/*
 * Plays one course video above two tabbed pages, details first and reviews second, using the
 * course id and video address from the launching intent. The details page reports back along two
 * paths: the CallBackValue interface, on which this activity starts playback, and a
 * SendCommentData listener, which sets the title bar and forwards score, name, description and
 * test id to the reviews page. The pager adapter re-wires both page instances each time they are
 * attached, so these paths still work when the fragment manager supplies restored pages itself.
 */
package com.aliyun.vodplayerview.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.fragment.CommentsFragment;
import com.aliyun.vodplayerview.fragment.DetailFragment;

/**
 * 课件播放页：上方播放课件视频，下方为详情和评价两个页签。
 * The vendor's player SDK is not available; a framework VideoView plays the course URL.
 */
public class AliyunPlayerSkinActivity extends AppCompatActivity implements DetailFragment.CallBackValue, View.OnClickListener {
    /**
     * Stays null when the intent has no extras or no such key; getClassId hands out this value.
     */
    private String classId;
    /**
     * Played by SendMessageValue; when it is null or empty, nothing is played.
     */
    private String classUrl;
    private VideoView videoView;
    private TextView tvPlayerTitle;
    /**
     * Always the reviews instance the pager really shows, because instantiateItem overwrites the
     * one created in onCreate.
     */
    private CommentsFragment commentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, which can re-create saved fragments, so both
        // values are already set if those fragments ask for them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classId = bundle.getString("classId");
            classUrl = bundle.getString("classUrl");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_skin);
        TextView tvBack = (TextView) findViewById(R.id.tv_player_back);
        tvBack.setOnClickListener(this);
        tvPlayerTitle = (TextView) findViewById(R.id.tv_player_title);
        videoView = (VideoView) findViewById(R.id.player_video_view);
        // The controller draws play, pause and seek controls over the video view it is anchored
        // to.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        final DetailFragment detailFragment = new DetailFragment();
        commentsFragment = new CommentsFragment();
        // 详情页加载出课件后，把评分、名称、简介和题目id交给评价页
        final DetailFragment.SendCommentData sendData = new DetailFragment.SendCommentData() {
            @Override
            public void data(String kjDf, String kjPf, String name, String kjJs, String testId) {
                tvPlayerTitle.setText(name);
                // Reads the field, not a captured local, so the data reaches whichever reviews
                // instance instantiateItem stored last.
                commentsFragment.setDatas(kjDf, kjPf, name, kjJs, testId);
            }
        };
        detailFragment.setSendData(sendData);
        // Position 0 is details and 1 is reviews; the titles array must keep the same order and
        // length.
        final Fragment[] fragments = {detailFragment, commentsFragment};
        final String[] titles = {"详情", "评价"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.player_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem returns a fragment the manager already holds, for example
                // after re-creation, and calls getItem only otherwise, so the listener and the
                // field are refreshed here for the instance actually used.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment instanceof DetailFragment) {
                    ((DetailFragment) fragment).setSendData(sendData);
                } else if (fragment instanceof CommentsFragment) {
                    commentsFragment = (CommentsFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.player_tab);
        tabLayout.setupWithViewPager(viewPager);
    }

    public String getClassId() {
        return classId;
    }

    /**
     * 课件信息加载完成后开始播放
     */
    @Override
    public void SendMessageValue(String cid, String isMf, String jf, String istyClasss, String kType, String kId) {
        // Starts only when an address came in the extras; setVideoURI resets the position, so a
        // repeated call plays from the start.
        if (!TextUtils.isEmpty(classUrl)) {
            videoView.setVideoURI(Uri.parse(classUrl));
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_player_back) {
            finish();
        }
    }
}
