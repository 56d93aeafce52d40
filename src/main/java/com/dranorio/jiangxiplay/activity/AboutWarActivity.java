/*
 * Runs a scripted five-question match screen on the main thread, built from chained view
 * animations, delayed posts on mHandler and one CountDownTimer per question. onCreate schedules an
 * intro in which the blue and red images slide in, imgZiti zooms in and out, and the score bars
 * enter. Each question then shows a category label, a question-number zoom, a 10-second countdown
 * and four options. The first tap on an option locks answering, cancels the countdown, marks the
 * options with drawables and collapses them in two timed steps before the next question starts.
 * After question 5, whether it was answered or timed out, an end panel with a continue button
 * appears. All progress lives in currentQuestion: currentAnswerAnim increments it, so
 * answerTypeAlpha must read it before that call and itemTypeAnim after it.
 */
package com.dranorio.jiangxiplay.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * One activity drives the whole match. Its callbacks come from three sources: view animation
 * listeners, runnables posted to mHandler, and timer. onDestroy stops the last two so nothing
 * touches views after the screen is gone.
 */
public class AboutWarActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.fl_reft)
    RelativeLayout flReft;
    @BindView(R.id.gv_error)
    GifImageView gvError;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_jifen1)
    LinearLayout llJifen1;
    @BindView(R.id.tv_jifen1)
    TextView tvJifen1;
    @BindView(R.id.tv_jifentiao1)
    TextView tvJifentiao1;
    @BindView(R.id.rl_donghua)
    RelativeLayout rlDonghua;
    @BindView(R.id.img_blue)
    ImageView imgBlue;
    @BindView(R.id.img_red)
    ImageView imgRed;
    @BindView(R.id.blue_touxiang)
    CircleImageView blueTouxiang;
    @BindView(R.id.red_touxiang)
    CircleImageView redTouxiang;
    @BindView(R.id.img_ziti)
    ImageView imgZiti;
    @BindView(R.id.ll_blue_tiao)
    LinearLayout llBlueTiao;
    @BindView(R.id.tv_lantiao_name)
    TextView tvLantiaoName;
    @BindView(R.id.tv_lantiao_defan)
    TextView tvLantiaoDefan;
    @BindView(R.id.rl_red_tiao)
    RelativeLayout rlRedTiao;
    @BindView(R.id.tv_hongtiao_name)
    TextView tvHongtiaoName;
    @BindView(R.id.tv_hongtiao_defen)
    TextView tvHongtiaoDefen;
    @BindView(R.id.ll_countdown)
    LinearLayout llCountdown;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    /**
     * Shows the whole seconds left. The countdown's onTick writes it, and a delayed post writes
     * the final 0.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_cutdown)
    LinearLayout llCutdown;
    @BindView(R.id.ll_against)
    LinearLayout llAgainst;
    /**
     * Continue button, shown only on the end panel. Its click restarts the match through initData.
     */
    @BindView(R.id.tv_jixu)
    TextView tvJixu;
    @BindView(R.id.middle_ring)
    ImageView middleRing;
    @BindView(R.id.big_ring)
    ImageView bigRing;
    @BindView(R.id.img_answer_type)
    ImageView imgAnswerType;
    @BindView(R.id.tv_answer_type)
    TextView tvAnswerType;
    /**
     * Category label panel. answerTypeAlpha slides it into place and answerTypeCancleAnim slides
     * it out and hides it.
     */
    @BindView(R.id.rl_answer_type)
    RelativeLayout rlAnswerType;
    @BindView(R.id.rl_aa)
    RelativeLayout rlAa;
    /**
     * Question-number label. currentAnswerAnim sets it to 第N题 with the newly incremented
     * currentQuestion, for example 第3题 for the third question.
     */
    @BindView(R.id.tv_answer_nums)
    TextView tvAnswerNums;
    @BindView(R.id.wangguan1)
    LinearLayout wangguan1;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    /**
     * Options 1 to 4. initView registers their click listeners, itemTypeAnim fills their text and
     * background for each question, and the collapse helpers hide them after a tap.
     */
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.ll_title_type)
    LinearLayout llTitleType;
    /**
     * End panel. Every final path shows it together with tvJixu, tvJifen1 and tvJifentiao1, and
     * the tv_jixu click hides it again.
     */
    @BindView(R.id.ll_wangguan2)
    LinearLayout llWangguan2;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.pk_blue_touxiang)
    CircleImageView pkBlueTouxiang;
    @BindView(R.id.pk_red_touxiang)
    CircleImageView pkRedTouxiang;
    @BindView(R.id.tv_xiaofei_jifen)
    TextView tvXiaofeiJifen;
    /**
     * The imgItem, imgRightItem and imgErrorItem views sit beside the options. onClick toggles
     * them together with the pk_click_bg and pk_click_error_bg backgrounds to mark the tapped and
     * the highlighted option.
     */
    @BindView(R.id.img_item1)
    ImageView imgItem1;
    @BindView(R.id.img_error_item1)
    ImageView imgErrorItem1;
    @BindView(R.id.img_item2)
    ImageView imgItem2;
    @BindView(R.id.img_right_item2)
    ImageView imgRightItem2;
    @BindView(R.id.img_item3)
    ImageView imgItem3;
    @BindView(R.id.img_right_item3)
    ImageView imgRightItem3;
    @BindView(R.id.img_item4)
    ImageView imgItem4;
    @BindView(R.id.img_right_item4)
    ImageView imgRightItem4;
    /**
     * Running score shown in tvLantiaoDefan. Only a question 1 tap on option 1 adds to it, by 20.
     * Nothing in this class resets it, so a match restarted from tv_jixu continues from the
     * previous total.
     */
    int blueFenShu=0;
    /**
     * Running score shown in tvHongtiaoDefen. It grows by 10 in the same branch that adds 20 to
     * blueFenShu: one such match leaves the bars at 20 and 10, two matches at 40 and 20.
     */
    int redFenShu=0;
    @BindView(R.id.start_pipei)
    TextView startPipei;
    /**
     * Countdown for the question on screen. answerTypeCancleAnim builds a new one for each
     * question. The first option tap cancels it so its onFinish cannot also advance the match, and
     * onDestroy cancels the latest one.
     */
    private CountDownTimer timer;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * every runnable posted here runs on the UI thread and may update views directly.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set by the first option tap and cleared only by itemTypeAnim when the next options appear.
     * Between a tap and the next question, every further tap on any option is ignored, so each
     * question is answered at most once.
     */
    private boolean answerLocked;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    private int time = 10;
    @BindView(R.id.img_dui_right1)
    ImageView imgDuiRight1;
    @BindView(R.id.img_dui_right2)
    ImageView imgDuiRight2;
    @BindView(R.id.img_dui_right3)
    ImageView imgDuiRight3;
    @BindView(R.id.img_dui_right4)
    ImageView imgDuiRight4;
    @BindView(R.id.img_cuo_right1)
    ImageView imgCuoRight1;
    @BindView(R.id.img_cuo_right2)
    ImageView imgCuoRight2;
    @BindView(R.id.img_cuo_right3)
    ImageView imgCuoRight3;
    @BindView(R.id.img_cuo_right4)
    ImageView imgCuoRight4;
    /**
     * Number of the question on screen: 0 before the first, then 1 to 5. Only currentAnswerAnim
     * increments it and only initData resets it. answerTypeAlpha, itemTypeAnim, the countdown's
     * onFinish and every option branch in onClick choose their behaviour from it.
     */
    int currentQuestion = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_game);
        // ButterKnife.bind fills the @BindView fields. initView and everything initData schedules
        // dereference those fields, so this call must come before both.
        ButterKnife.bind(this);
        // initData only posts the intro 2 seconds ahead, so initView still sets up the title and
        // listeners before any animation starts.
        initData();
        initView();
    }

    /**
     * Sets the title bar text and hides tvPagers. Registers this activity as the click listener
     * for back, the four options and tvJixu; onClick tells them apart by view id.
     */
    private void initView() {

        tvTitle.setText("对战");
        tvPagers.setVisibility(View.GONE);
        imgResearchBack.setOnClickListener(this);
        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);
        tvItem3.setOnClickListener(this);
        tvItem4.setOnClickListener(this);
        tvJixu.setOnClickListener(this);
    }

    /**
     * Starts or restarts a match: sets currentQuestion back to 0 and posts playAnim after 2000 ms.
     * onCreate calls it, and so does the tv_jixu click after it has hidden the previous match's
     * end panel, countdown and score bars.
     */
    private void initData() {
        currentQuestion = 0;
        Handler handler = mHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 2000);

    }

    /**
     * First intro step. Shows rlDonghua and llUserInfo and moves both upward by three times their
     * own height over 1 s, held there by fill-after. A 100 px tall view ends 300 px above its
     * laid-out spot. When the move ends, imgplueAnim continues the intro.
     */
    private void playAnim() {
        rlDonghua.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        // The arguments are from-x, to-x, from-y, to-y, each a fraction of the view's own size.
        // Only y changes here, from 0 to -3.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, -3.0f);
        translateAnimation.setDuration(1000);
        // Fill-after keeps the end offset. Without it both views would jump back to their laid-out
        // place as soon as the second ends.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        // The same AnimationSet instance is started on both views, so they move with identical
        // timing.
        rlDonghua.startAnimation(animationSet);
        llUserInfo.startAnimation(animationSet);
        // Attaching the listener after startAnimation still works, because a started view
        // animation only begins on the next drawn frame.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgplueAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows imgBlue and blueTouxiang, then plays a translation from 0 to 0 on imgBlue. It moves
     * nothing and serves as a 1-second hold before playRedAnim. blueTouxiang just appears without
     * animation.
     */
    private void imgplueAnim() {
        imgBlue.setVisibility(View.VISIBLE);
        blueTouxiang.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        imgBlue.startAnimation(animationSet);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playRedAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Slides imgRed from one own width right and half its height down into its laid-out place over
     * 1 s. redTouxiang is shown in onAnimationStart, when the slide actually begins. The end hands
     * over to playZTiAnim.
     */
    private void playRedAnim() {
        imgRed.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        // From (1.0, 0.5) to (0, 0) in own-size fractions: a 200 by 80 px image starts 200 px
        // right of and 40 px below its final place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        imgRed.startAnimation(animationSet);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                redTouxiang.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playZTiAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Shows imgZiti and shrinks it from three times its size to normal over 1 s. After the shrink
     * ends, the image rests at normal size for another 500 ms before zitiOutAnim runs.
     */
    private void playZTiAnim() {
        imgZiti.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        // Pivot 0.5/0.5 relative to self keeps the centre fixed, so a 100 px wide image starts 300
        // px wide around the same centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        animationSet.addAnimation(scaleAnimation);
        imgZiti.startAnimation(animationSet);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zitiOutAnim();
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Reverse of playZTiAnim in half the time: imgZiti grows from 1x to 3x over 500 ms. No
     * fill-after is set. At the end the image is hidden outright and the blue and red images start
     * leaving at the same moment.
     */
    private void zitiOutAnim() {
        imgZiti.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        imgZiti.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgZiti.setVisibility(View.GONE);
                // Both exits start together and both last 500 ms. Only redTiaoOutAnim has an end
                // listener, so its end stands for both.
                blueTiaoOutAnim();
                redTiaoOutAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides blueTouxiang and moves imgBlue one own width left and half its height up over 500 ms,
     * held there by fill-after. It has no end listener; the match continues from redTiaoOutAnim.
     */
    private void blueTiaoOutAnim() {
        imgBlue.setVisibility(View.VISIBLE);
        blueTouxiang.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, -0.5f);
        translateAnimation.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        imgBlue.startAnimation(animationSet);
    }

    /**
     * Mirror of blueTiaoOutAnim toward the lower right. When it ends, the countdown area appears
     * and the score bars and the first question's intro all start in the same frame.
     */
    private void redTiaoOutAnim() {
        imgRed.setVisibility(View.VISIBLE);
        redTouxiang.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        translateAnimation.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        imgRed.startAnimation(animationSet);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llCountdown.setVisibility(View.VISIBLE);
                blueAnim();
                redAnim();
                // answerTypeAlpha reads currentQuestion before currentAnswerAnim increments it.
                // Here it sees 0 and shows the category for question 1. Every later call site
                // keeps the same order.
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the blue score bar with its name text and slides it in from half its own width to the
     * left over 500 ms, held by fill-after.
     */
    private void blueAnim() {
        llBlueTiao.setVisibility(View.VISIBLE);
        tvLantiaoName.setText("张三");
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        llBlueTiao.startAnimation(animationSet);
    }

    /**
     * Counterpart of blueAnim for the red score bar, entering from half its own width to the
     * right.
     */
    private void redAnim() {
        rlRedTiao.setVisibility(View.VISIBLE);
        tvHongtiaoName.setText("xxx");
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        rlRedTiao.startAnimation(animationSet);
    }

    /**
     * First step of each question. It fills tvAnswerType from currentQuestion (0 to 4, the value
     * before currentAnswerAnim's increment) and slides rlAnswerType up from 1.5 own heights below
     * into place over 1 s. Any other value leaves the previous text. The motion is a translation
     * only. One second after the slide ends, answerTypeCancleAnim takes over.
     */
    private void answerTypeAlpha() {
        rlAnswerType.setVisibility(View.VISIBLE);
        // After question 2 is answered, currentQuestion is still 2 when this runs. The branch for
        // 2 therefore labels question 3, and currentAnswerAnim then moves the counter to 3.
        if (currentQuestion == 0) {
            tvAnswerType.setText("历史");
        } else if (currentQuestion == 1) {
            tvAnswerType.setText("神话");
        } else if (currentQuestion == 2) {
            tvAnswerType.setText("地理");
        } else if (currentQuestion == 3) {
            tvAnswerType.setText("地理");
        } else if (currentQuestion == 4) {
            tvAnswerType.setText("历史");
        }
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        rlAnswerType.startAnimation(animationSet);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerTypeCancleAnim();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second step of each question. It slides the label down by half its height in 300 ms, then
     * hides it and starts the 10-second countdown. Another 700 ms later, itemTypeAnim shows the
     * options. Measured from answerTypeAlpha's start, the countdown begins after 1000 + 1000 + 300
     * ms and the options appear 700 ms after that.
     */
    private void answerTypeCancleAnim() {
        rlAnswerType.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        translateAnimation.setDuration(300);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        rlAnswerType.startAnimation(animationSet);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding and clearing the animation together leave the panel with no fill-after
                // offset held from the slide.
                rlAnswerType.setVisibility(View.GONE);
                rlAnswerType.clearAnimation();
                //倒计时
                timer = new CountDownTimer(10500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 3480 ms left gives 3, and 9520 gives 9.
                        long l = millisUntilFinished / 1000;
                        // No tick reports 0. On the tick that shows 1, a post writes 0 one second
                        // later.
                        if (l == 1) {
                            tvTime.setText(l + "");
                            Handler handler = mHandler;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    tvTime.setText("0");
                                }
                            }, 1000);
                        } else {
                            tvTime.setText(l + "");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs only if no option was tapped, since a tap cancels the
                        // timer. Before question 5 it starts the next question's intro. At
                        // question 5 it shows the same end panel the answered paths for the last
                        // question show.
                        if (currentQuestion < 5) {
                            answerTypeAlpha();
                            currentAnswerAnim();
                            // Hiding the timed-out title and options clears them while the next
                            // intro plays; itemTypeAnim makes them visible again.
                            llTitleType.setVisibility(View.GONE);
                            tvQuestionTitle.setVisibility(View.GONE);
                        } else {
                            llTitleType.setVisibility(View.GONE);
                            tvQuestionTitle.setVisibility(View.GONE);
                            llCountdown.setVisibility(View.GONE);
                            llWangguan2.setVisibility(View.VISIBLE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                        }
                    }

                };
                // Each question gets a new timer object, so the field refers to the countdown now
                // running, which is the one the option taps and onDestroy cancel.
                timer.start();

                Handler handler = mHandler;
                // The options appear 700 ms after the countdown starts. Until then no option has
                // been made visible for this question.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemTypeAnim();
                    }
                }, 700);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs alongside answerTypeAlpha. It advances currentQuestion, which every later step of the
     * question reads, and zooms the 第N题 label from twice its size to normal over 1 s. One second
     * after the zoom ends, tvQuestionTitle is made visible.
     */
    private void currentAnswerAnim() {
        // Pre-increment: 0 becomes 1 for the first question and 4 becomes 5 for the last. The
        // countdown's onFinish and every question 5 branch in onClick rely on it reaching 5 to end
        // the match.
        ++currentQuestion;
        tvAnswerNums.setText("第" + currentQuestion + "题");
        tvAnswerNums.setTextSize(16);
        tvAnswerNums.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvAnswerNums.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvQuestionTitle.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Third step of each question. It re-enables answering and makes the title and all four
     * options visible again, since the previous collapse left some INVISIBLE or GONE. It resets
     * their backgrounds to pk_bg, fills the texts for currentQuestion 1 to 5, and grows
     * llTitleType from nothing to full size about its centre over 500 ms.
     */
    private void itemTypeAnim() {
        // This is the only place that unlocks answering, so the lock set by a tap holds through
        // both collapse steps and the next question's intro.
        answerLocked = false;
        llTitleType.setVisibility(View.VISIBLE);
        tvItem1.setVisibility(View.VISIBLE);
        tvItem2.setVisibility(View.VISIBLE);
        tvItem3.setVisibility(View.VISIBLE);
        tvItem4.setVisibility(View.VISIBLE);
        tvQuestionTitle.setVisibility(View.VISIBLE);
        tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        // Any currentQuestion outside 1 to 5 keeps the texts already shown.
        if (currentQuestion == 1) {
            tvItem1.setText("中国");
            tvItem2.setText("美国");
            tvItem3.setText("英国");
            tvItem4.setText("德国");
            tvQuestionTitle.setText("火药是哪个国家发明的？");
        } else if (currentQuestion == 2) {
            tvItem1.setText("李夫人");
            tvItem2.setText("蓝采和");
            tvItem3.setText("何仙姑");
            tvItem4.setText("湘夫人");
            tvQuestionTitle.setText("八仙过海中的唯一一位女性是谁？");
        } else if (currentQuestion == 3) {
            tvItem1.setText("东京");
            tvItem2.setText("大阪");
            tvItem3.setText("横滨");
            tvItem4.setText("名古屋");
            tvQuestionTitle.setText("日本的首都是哪里？");
        } else if (currentQuestion == 4) {
            tvItem1.setText("贵州省");
            tvItem2.setText("四川省");
            tvItem3.setText("广西省");
            tvItem4.setText("河南省");
            tvQuestionTitle.setText("黄果树瀑布位于哪个省？");
        } else if (currentQuestion == 5) {
            tvItem1.setText("第一个五年计划的完成");
            tvItem2.setText("开国大典");
            tvItem3.setText("土地改革的完成");
            tvItem4.setText("第一届党代会的召开");
            tvQuestionTitle.setText("标志着新中国成立的历史事件是？");
        }

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        llTitleType.startAnimation(animationSet);
        llTitleType.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Routes clicks by view id: back closes the screen, tv_jixu restarts the match, and each
     * option has one branch per question. Every option branch checks answerLocked first, cancels
     * the countdown and paints the backgrounds and mark images. It starts a first collapse at once
     * and posts a second one 2 s later, which starts the next question or, for question 5, ends
     * the match.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            // Hides the score bars, countdown and end panel before initData replays the intro.
            // blueFenShu and redFenShu are left untouched, so the bars resume from the previous
            // totals once a point is scored.
            case R.id.tv_jixu:
                llBlueTiao.setVisibility(View.GONE);
                rlRedTiao.setVisibility(View.GONE);
                llCountdown.setVisibility(View.GONE);
                llWangguan2.setVisibility(View.GONE);
                tvJixu.setVisibility(View.GONE);
                tvJifen1.setVisibility(View.GONE);
                tvJifentiao1.setVisibility(View.GONE);
                initData();
                break;
            // Option 1 gets pk_click_bg in questions 1, 3 and 4. In question 2 it gets
            // pk_click_error_bg while option 3 gets pk_click_bg, and in question 5 option 2 gets
            // pk_click_bg.
            case R.id.tv_item1:
                if (answerLocked) break;
                answerLocked = true;
                if (currentQuestion == 1) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    // The only scoring step in the class. Starting from 0 and 0, the bars read 20
                    // and 10 after this.
                    blueFenShu+=20;
                    redFenShu+=10;
                    String blueFen=String.valueOf(blueFenShu);
                    String redFen=String.valueOf(redFenShu);
                    tvLantiaoDefan.setText(blueFen+"");
                    tvHongtiaoDefen.setText(redFen+"");
                    // yincangQita collapses options 2 to 4 now. Two seconds later itemAnim
                    // collapses option 1 and the title and, when its shrink ends, starts the next
                    // question.
                    yincangQita();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemAnim();
                        }
                    }, 2000);
                } else if (currentQuestion == 2) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgErrorItem1.setVisibility(View.VISIBLE);
                    imgItem1.setVisibility(View.GONE);
                    imgRightItem3.setVisibility(View.VISIBLE);
                    imgItem3.setVisibility(View.GONE);
                    // The first collapse keeps options 1 and 3 in view so both marks stay
                    // readable. hiddent14 removes them 2 s later and starts question 3.
                    hiddenItemTwoandFour();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent14();
                        }
                    }, 2000);
                } else if (currentQuestion == 3) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    yincangQita();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemAnim();
                        }
                    }, 2000);
                } else if (currentQuestion == 4) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    yincangQita();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemAnim();
                        }
                    }, 2000);
                } else if (currentQuestion == 5) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgErrorItem1.setVisibility(View.VISIBLE);
                    imgItem1.setVisibility(View.GONE);
                    imgRightItem2.setVisibility(View.VISIBLE);
                    imgItem2.setVisibility(View.GONE);
                    // Question 5 ends the match. hiddenItemTF leaves options 1 and 2, then hiddent
                    // removes them and shows the end panel 500 ms after its shrink.
                    hiddenItemTF();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent();
                        }
                    }, 2000);
                }
                // Cancelling after the branch has the same effect as cancelling first: all of it
                // runs on the main thread, so no tick can be delivered in between.
                timer.cancel();
                break;
            // Option 2 gets pk_click_bg in question 5. In questions 1, 3 and 4 it gets the error
            // background and option 1 gets pk_click_bg; in question 2 option 3 gets it.
            case R.id.tv_item2:
                if (answerLocked) break;
                answerLocked = true;
                timer.cancel();
                if (currentQuestion == 1) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgItem2.setVisibility(View.VISIBLE);
                    imgRightItem2.setVisibility(View.GONE);
                    // hiddenItemTF2 collapses options 3 and 4 at once. hiddent2 removes options 1
                    // and 2 and the title 2 s later and then starts the next question.
                    hiddenItemTF2();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent2();
                        }
                    }, 2000);
                } else if (currentQuestion == 2) {
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem2.setVisibility(View.VISIBLE);
                    imgRightItem3.setVisibility(View.VISIBLE);
                    imgItem3.setVisibility(View.GONE);
                    // hiden3 leaves options 2 and 3, which hiddent15 collapses 2 s later before
                    // question 3 begins.
                    hiden3();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent15();
                        }
                    }, 2000);
                } else if (currentQuestion == 3) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgItem2.setVisibility(View.VISIBLE);
                    imgRightItem2.setVisibility(View.GONE);
                    hiddenItemTF2();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent2();
                        }
                    }, 2000);
                } else if (currentQuestion == 4) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgItem2.setVisibility(View.VISIBLE);
                    imgRightItem2.setVisibility(View.GONE);
                    hiddenItemTF2();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent2();
                        }
                    }, 2000);
                } else if (currentQuestion == 5) {
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem2.setVisibility(View.GONE);
                    imgRightItem2.setVisibility(View.VISIBLE);
                    // Last question answered with option 2. hiddenItem0TF leaves only option 2,
                    // and hiddent5 later removes it and shows the end panel.
                    hiddenItem0TF();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent5();
                        }
                    }, 2000);
                }
                break;
            // Option 3 gets pk_click_bg in question 2. In questions 1, 3 and 4 option 1 gets it
            // and option 3 the error background; in question 5 option 2 gets it.
            case R.id.tv_item3:
                if (answerLocked) break;
                answerLocked = true;
                timer.cancel();
                if (currentQuestion == 1) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgItem3.setVisibility(View.VISIBLE);
                    imgRightItem3.setVisibility(View.GONE);
                    // Options 2 and 4 collapse now. hiddent6 then removes options 1 and 3 and the
                    // title and starts the next question.
                    hiddenItemTwoandFour();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent6();
                        }
                    }, 2000);
                } else if (currentQuestion == 2) {
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem3.setVisibility(View.GONE);
                    imgRightItem3.setVisibility(View.VISIBLE);
                    // hinden7 leaves only option 3. hiddent7 removes it 2 s later and starts
                    // question 3.
                    hinden7();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent7();
                        }
                    }, 2000);
                } else if (currentQuestion == 3) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem3.setVisibility(View.VISIBLE);
                    imgRightItem3.setVisibility(View.GONE);
                    hiddenItemTwoandFour();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent6();
                        }
                    }, 2000);
                } else if (currentQuestion == 4) {
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem3.setVisibility(View.VISIBLE);
                    imgRightItem3.setVisibility(View.GONE);
                    hiddenItemTwoandFour();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent6();
                        }
                    }, 2000);
                } else if (currentQuestion == 5) {
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem2.setVisibility(View.GONE);
                    imgRightItem2.setVisibility(View.VISIBLE);
                    imgRightItem3.setVisibility(View.GONE);
                    imgItem3.setVisibility(View.VISIBLE);
                    // Same first collapse as option 2 in question 2, but hiddent4 ends the match
                    // instead of continuing, because this is the last question.
                    hiden3();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddent4();
                        }
                    }, 2000);
                }
                break;
            // Option 4 never gets pk_click_bg. In questions 1, 3 and 4 option 1 gets it, in
            // question 2 option 3, and in question 5 option 2; option 4 always gets the error
            // background.
            case R.id.tv_item4:
                if (answerLocked) break;
                answerLocked = true;
                timer.cancel();
                if (currentQuestion == 1) {
                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgRightItem4.setVisibility(View.GONE);
                    imgItem4.setVisibility(View.VISIBLE);
                    // hiddent11 leaves options 1 and 4. hiden8 removes them 2 s later and starts
                    // the next question.
                    hiddent11();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiden8();
                        }
                    }, 2000);
                } else if (currentQuestion == 2) {
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem3.setVisibility(View.GONE);
                    imgRightItem3.setVisibility(View.VISIBLE);
                    imgItem4.setVisibility(View.VISIBLE);
                    imgRightItem4.setVisibility(View.GONE);
                    // hinden10 leaves options 3 and 4. hidden9 removes them 2 s later and starts
                    // question 3.
                    hinden10();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hidden9();
                        }
                    }, 2000);
                } else if (currentQuestion == 3) {
                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgRightItem4.setVisibility(View.GONE);
                    imgItem4.setVisibility(View.VISIBLE);
                    hiddent11();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiden8();
                        }
                    }, 2000);
                } else if (currentQuestion == 4) {
                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                    imgRightItem4.setVisibility(View.GONE);
                    imgItem4.setVisibility(View.VISIBLE);
                    hiddent11();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiden8();
                        }
                    }, 2000);
                } else if (currentQuestion == 5) {
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgItem2.setVisibility(View.GONE);
                    imgRightItem2.setVisibility(View.VISIBLE);
                    imgItem4.setVisibility(View.VISIBLE);
                    imgRightItem4.setVisibility(View.GONE);
                    // hinden12 leaves options 2 and 4. The delayed step runs hident13 and shows
                    // the end panel at once; hident13 sets the same visibilities again 500 ms
                    // after its own shrink.
                    hinden12();
                    Handler handler = mHandler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hident13();
                            llCountdown.setVisibility(View.GONE);
                            llWangguan2.setVisibility(View.VISIBLE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                        }
                    }, 2000);
                }
                break;
        }
    }

    /**
     * Second collapse after a question 2 tap on option 1. It hides options 1 and 3, their marks
     * and the title, then shrinks them to nothing about their centres in 500 ms. A ViewGroup still
     * draws a hidden child while an animation is running on it, so the shrink is seen, and without
     * fill-after the view stays hidden afterwards. When the shrink ends, question 3's intro
     * begins.
     */
    private void hiddent14() {
        tvItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The same pair of calls, in the same order, as every other place where a new
                // question begins.
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Final collapse after a question 5 tap on option 4. It hides and shrinks options 2 and 4 with
     * their marks, and 500 ms after the shrink it hides the countdown and shows the end panel.
     */
    private void hident13() {
        tvItem2.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        tvItem4.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        imgRightItem4.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llCountdown.setVisibility(View.GONE);
                        llWangguan2.setVisibility(View.VISIBLE);
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJifen1.setVisibility(View.VISIBLE);
                        tvJifentiao1.setVisibility(View.VISIBLE);
                    }
                }, 500);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * First collapse after a question 5 tap on option 4. Options 1 and 3 become INVISIBLE, which
     * keeps their space, so options 2 and 4 stay where they were. It has no end listener; onClick
     * posts the next step itself.
     */
    private void hinden12() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * First collapse for option 4 in questions 1, 3 and 4. Options 2 and 3 become INVISIBLE so
     * options 1 and 4 keep their places; hiden8 follows from onClick.
     */
    private void hiddent11() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * First collapse for option 4 in question 2. Options 1 and 2 become INVISIBLE, leaving options
     * 3 and 4 in place.
     */
    private void hinden10() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        tvItem2.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * Second collapse for option 4 in questions 1, 3 and 4. It removes options 1 and 4 with GONE
     * and starts the next question when the shrink ends.
     */
    private void hiden8() {
        tvItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem4.startAnimation(animationSet);
        imgRightItem4.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second collapse for option 3 in question 2. Only option 3 and the title were still shown, so
     * only they are shrunk before question 3 begins.
     */
    private void hiddent7() {
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second collapse for option 4 in question 2. It removes options 3 and 4 and the title, then
     * starts question 3. Only the option views and the title are animated; the mark images just
     * disappear.
     */
    private void hidden9() {
        tvItem3.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem3.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First collapse for option 3 in question 2. Options 1, 2 and 4 become INVISIBLE, leaving
     * option 3 alone in its original place.
     */
    private void hinden7() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        tvItem2.startAnimation(animationSet);
        imgItem4.startAnimation(animationSet);
        imgRightItem4.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * Second collapse for option 3 in questions 1, 3 and 4. It removes options 1 and 3 and the
     * title and starts the next question.
     */
    private void hiddent6() {
        tvItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second collapse for option 2 in question 5. It removes option 2 with its marks, then shows
     * the end panel 500 ms after the shrink. The title was already made GONE by hiddenItem0TF.
     */
    private void hiddent5() {
        imgItem2.setVisibility(View.GONE);
        tvItem2.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        imgItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        tvItem2.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llCountdown.setVisibility(View.GONE);
                        llWangguan2.setVisibility(View.VISIBLE);
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJifen1.setVisibility(View.VISIBLE);
                        tvJifentiao1.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First collapse for option 2 in question 5. Options 1, 3 and 4 become INVISIBLE and the title
     * GONE, leaving only option 2.
     */
    private void hiddenItem0TF() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        imgItem4.startAnimation(animationSet);
        imgRightItem4.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * Second collapse for option 3 in question 5. It removes options 2 and 3 and the title, then
     * shows the end panel 500 ms after the shrink.
     */
    private void hiddent4() {
        tvItem2.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llCountdown.setVisibility(View.GONE);
                        llWangguan2.setVisibility(View.VISIBLE);
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJifen1.setVisibility(View.VISIBLE);
                        tvJifentiao1.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second collapse for option 2 in question 2. It removes the same views as hiddent4, but its
     * end starts question 3 instead of ending the match.
     */
    private void hiddent15() {
        tvItem2.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First collapse shared by option 2 in question 2 and option 3 in question 5. Options 1 and 4
     * become INVISIBLE, leaving options 2 and 3.
     */
    private void hiden3() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem4.startAnimation(animationSet);
        imgRightItem4.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * Second collapse for option 2 in questions 1, 3 and 4. It removes options 1 and 2 and the
     * title and starts the next question.
     */
    private void hiddent2() {
        tvItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        tvItem2.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First collapse for option 2 in questions 1, 3 and 4. Options 3 and 4 become INVISIBLE. Only
     * the option views and the title are shrunk; their mark images are simply hidden.
     */
    private void hiddenItemTF2() {
        tvItem3.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem3.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * Hides options 1 and 2 with their marks and the title and shrinks them. Its end callback is
     * empty, so it does not advance the match by itself.
     */
    private void hiddent1() {
        tvItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        imgItem2.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        tvItem2.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First collapse for option 1 in question 5. Options 3 and 4 become INVISIBLE, leaving options
     * 1 and 2, and their mark images are shrunk along with them.
     */
    private void hiddenItemTF() {
        tvItem3.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem3.startAnimation(animationSet);
        imgRightItem3.startAnimation(animationSet);
        imgItem3.startAnimation(animationSet);
        imgItem4.startAnimation(animationSet);
        imgRightItem4.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
    }

    /**
     * Second collapse for option 1 in question 5. It removes options 1 and 2 and the title, then
     * shows the end panel 500 ms after the shrink.
     */
    private void hiddent() {
        tvItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgErrorItem1.startAnimation(animationSet);
        imgRightItem2.startAnimation(animationSet);
        tvItem2.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = mHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llCountdown.setVisibility(View.GONE);
                        llWangguan2.setVisibility(View.VISIBLE);
                        tvJixu.setVisibility(View.VISIBLE);
                        tvJifen1.setVisibility(View.VISIBLE);
                        tvJifentiao1.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First collapse used by option 1 in question 2 and by option 3 in questions 1, 3 and 4.
     * Options 2 and 4 become INVISIBLE, leaving options 1 and 3 in place.
     */
    private void hiddenItemTwoandFour() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem2.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
    }

    /**
     * First collapse for option 1 in questions 1, 3 and 4. Options 2 to 4 become INVISIBLE,
     * leaving only option 1 in its place.
     */
    private void yincangQita() {

        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem2.startAnimation(animationSet);
        tvItem3.startAnimation(animationSet);
        tvItem4.startAnimation(animationSet);
    }

    /**
     * Second collapse after yincangQita. It removes option 1, its mark and the title, then starts
     * the next question.
     */
    private void itemAnim() {
        tvItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        tvQuestionTitle.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        tvItem1.startAnimation(animationSet);
        imgItem1.startAnimation(animationSet);
        tvQuestionTitle.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerTypeAlpha();
                currentAnswerAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Cancels the running countdown so its onFinish cannot start another question or show the end
     * panel on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until the first question's countdown starts, for example when the
        // screen is closed during the intro.
        if (timer != null) {
            timer.cancel();
        }
        // Drops every pending delayed step so none runs after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
