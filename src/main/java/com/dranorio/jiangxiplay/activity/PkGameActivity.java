/*
 * Runs a two-player quiz match. After a specialty is picked from a server list, the start button
 * opens a WebSocket that sends the user id, keeps a 60-second heartbeat and asks the server to
 * queue a match. A pushed group id loads both players and the questions, then chains intro
 * animations that end by showing the first question and starting a 10-second timer. Option clicks
 * and timer expiry post answers; a pushed "PkNext" fetches the round result, marks options, hides
 * them, and the hide animation's end loads the next question. Fields soluList, quertionLists,
 * sortAnswer, currentQuestion and zuId carry this state, and when currentQuestion reaches the
 * question count plus one, the match result is fetched.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.ListViewAdapter;
import com.dranorio.jiangxiplay.entity.AllCourseEntity;
import com.dranorio.jiangxiplay.entity.GetPkResultEntity;
import com.dranorio.jiangxiplay.entity.IsDeFenEntity;
import com.dranorio.jiangxiplay.entity.PkSuccessEntity;
import com.dranorio.jiangxiplay.util.BottomDialog;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.wheelview.WheelView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Every view registered in initView sends its clicks to onClick, so one switch on the view id
 * handles back, the specialty picker, the start button, the four answer options and the continue
 * button.
 */
public class PkGameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The views below are filled by ButterKnife.bind in onCreate and are null until then, so no
     * code may touch them before that call, for example from a field initializer.
     */
    @BindView(R.id.big_ring)
    ImageView bigRing;
    @BindView(R.id.middle_ring)
    ImageView middleRing;
    @BindView(R.id.red_touxiang)
    CircleImageView redTouxiang;
    @BindView(R.id.blue_touxiang)
    CircleImageView blueTouxiang;
    @BindView(R.id.img_blue)
    ImageView imgBlue;
    @BindView(R.id.img_red)
    ImageView imgRed;
    @BindView(R.id.rl_red_tiao)
    RelativeLayout rlRedTiao;
    @BindView(R.id.rl_donghua)
    RelativeLayout rlDonghua;//动画布局
    @BindView(R.id.img_ziti)
    ImageView imgZiti;
    @BindView(R.id.ll_blue_tiao)
    LinearLayout llBlueTiao;
    @BindView(R.id.ll_cutdown)
    LinearLayout llCutdown;
    @BindView(R.id.tv_jixu)
    TextView tvJixu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_answer_nums)
    TextView tvAnswerNums;
    @BindView(R.id.img_answer_type)
    ImageView imgAnswerType;
    @BindView(R.id.tv_answer_type)
    TextView tvAnswerType;
    @BindView(R.id.rl_answer_type)
    RelativeLayout rlAnswerType;
    @BindView(R.id.ll_countdown)
    LinearLayout llCountdown;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    /**
     * Options are numbered 1 to 4 by these text views, and option N always pairs with soluList
     * index N - 1 in the click handler, the timer and theQuestionResult.
     */
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    /**
     * For option 1, onClick shows imgErrorItem1 when the pick is wrong and imgItem1 when it is
     * right, which is the reverse of the naming used for options 2 to 4.
     */
    @BindView(R.id.img_error_item1)
    ImageView imgErrorItem1;
    @BindView(R.id.img_item1)
    ImageView imgItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    /**
     * For options 2 to 4, onClick shows imgItemN for a wrong pick and imgRightItemN for a right
     * one; the hide helpers clear both before or while shrinking the option.
     */
    @BindView(R.id.img_item2)
    ImageView imgItem2;
    @BindView(R.id.img_right_item2)
    ImageView imgRightItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.img_item3)
    ImageView imgItem3;
    @BindView(R.id.img_right_item3)
    ImageView imgRightItem3;
    @BindView(R.id.img_item4)
    ImageView imgItem4;
    @BindView(R.id.img_right_item4)
    ImageView imgRightItem4;
    /**
     * The imgCuoRightN views mark the option that the server's returned answer names when that
     * option is not the correct one; theQuestionResult shows one and a posted runnable hides it
     * again 2000 ms later.
     */
    @BindView(R.id.img_cuo_right1)
    ImageView imgCuoRight1;
    @BindView(R.id.img_cuo_right2)
    ImageView imgCuoRight2;
    @BindView(R.id.img_cuo_right3)
    ImageView imgCuoRight3;
    @BindView(R.id.img_cuo_right4)
    ImageView imgCuoRight4;
    /**
     * The imgDuiRightN views mark the option that the returned answer names when it is also the
     * correct one; a 2000 ms runnable or a later hide helper makes them gone again.
     */
    @BindView(R.id.img_dui_right1)
    ImageView imgDuiRight1;
    @BindView(R.id.img_dui_right2)
    ImageView imgDuiRight2;
    @BindView(R.id.img_dui_right3)
    ImageView imgDuiRight3;
    @BindView(R.id.img_dui_right4)
    ImageView imgDuiRight4;
    @BindView(R.id.ll_title_type)
    LinearLayout llTitleType;
    /**
     * Made visible by getResult when the winner id equals the opponent's id, and left hidden on a
     * win or when the winner id matches neither player.
     */
    @BindView(R.id.img_shibai)
    ImageView imgShibai;
    /**
     * Made visible by getResult when the winner id equals the local player's id, together with the
     * result panel rlJieguo.
     */
    @BindView(R.id.img_success)
    ImageView imgSuccess;
    /**
     * Holds the gif that setPkGif loads; it stays on a still frame until the start button opens a
     * connection and starts it.
     */
    @BindView(R.id.gv_error)
    GifImageView gvError;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.fl_reft)
    RelativeLayout flReft;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_xiaofei_jifen)
    TextView tvXiaofeiJifen;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_against)
    LinearLayout llAgainst;
    /**
     * Red side of the match header. matchSuccess fills it with the player who is not local, and
     * theQuestionResult replaces the red score text with the server's score after each round.
     */
    @BindView(R.id.pk_red_touxiang)
    CircleImageView pkRedTouxiang;
    @BindView(R.id.tv_hongtiao_name)
    TextView tvHongtiaoName;
    @BindView(R.id.tv_hongtiao_defen)
    TextView tvHongtiaoDefen;
    @BindView(R.id.tv_lantiao_name)
    TextView tvLantiaoName;
    /**
     * Blue side of the match header. matchSuccess always puts the local player here when uid
     * matches either paired user.
     */
    @BindView(R.id.pk_blue_touxiang)
    CircleImageView pkBlueTouxiang;
    @BindView(R.id.tv_dengji)
    TextView tvDengji;
    /**
     * Blue score text. isDeFen parses it as an integer and writes it back 100 higher after each
     * accepted answer post, so it must always hold plain digits.
     */
    @BindView(R.id.tv_lantiao_defan)
    TextView tvLantiaoDefan;
    /**
     * Start button. It is shown in onCreate, animated with the intro in playAnim and hidden by the
     * start click once a connection or replay begins.
     */
    @BindView(R.id.start_pipei)
    TextView startPipei;
    /**
     * tvJifen1, tvJifentiao1 and llJifen1 form the end-of-match area; they become visible when the
     * last question is passed, and getResult writes the points into tvJifen1.
     */
    @BindView(R.id.tv_jifen1)
    TextView tvJifen1;
    @BindView(R.id.tv_jifentiao1)
    TextView tvJifentiao1;
    @BindView(R.id.ll_jifen1)
    LinearLayout llJifen1;
    @BindView(R.id.wangguan1)
    LinearLayout wangguan1;
    @BindView(R.id.ll_wangguan2)
    LinearLayout llWangguan2;
    /**
     * Result panel that getResult shows with a win background; on a loss only imgShibai is shown
     * and this panel keeps its previous state.
     */
    @BindView(R.id.rl_jieguo)
    RelativeLayout rlJieguo;


    /**
     * Live match socket. start assigns it from newWebSocket and onOpen assigns it again; it stays
     * null until start runs, and the close paths call cancel on it inside try blocks, so a null
     * socket there only logs an exception.
     */
    WebSocket mWebSocket;
    /**
     * Client taken from OkHttpUtils, so the socket shares that library's client configuration with
     * the HTTP calls.
     */
    private OkHttpClient client;
    /**
     * Local user id, read from SpUtils in start; matchSuccess compares it with the paired users to
     * choose sides and getResult compares it with the result ids to decide win or loss.
     */
    private String uid;
    /**
     * Sent as matId by every round, result and exit request. onMessage sets it from any pushed
     * text other than "PkNext", and to an empty string when the pushed text is empty.
     */
    private String zuId;//匹配成功后返回的组id；
    private List<String> sum = new ArrayList<>();
    private List<String> ass = new ArrayList<>();
    int blueFenShu = 0;
    int redFenShu = 0;
    /**
     * Specialty list from getChoose. It is null until that request succeeds, and showPopupWindow
     * catches the exception that a null list causes, so the picker can still open empty.
     */
    private List<AllCourseEntity.DataBean> data;
    /**
     * Filled by matchSuccess with addAll; its size decides when the match ends, since each end
     * check compares currentQuestion with size + 1.
     */
    private List<PkSuccessEntity.MapBean.QuertionListBean> quertionLists;//题目列表
    /**
     * Answer options of the question on screen, replaced by answerTypeAlpha. onClick, the
     * countdown's onFinish and theQuestionResult all read indexes 0 to 3, so each question needs
     * at least four options.
     */
    private List<PkSuccessEntity.MapBean.QuertionListBean.SoluListBean> soluList;
    private int time = 10;
    /**
     * Countdown of the current question, created anew in answerTypeCancleAnim; option clicks
     * cancel it so onFinish cannot submit a second answer, and onDestroy cancels it when it
     * exists.
     */
    private CountDownTimer timer;
    /**
     * Loaded once in setPkGif; stays null if that load fails, and the start click calls start on
     * it inside a try block.
     */
    private GifDrawable gifDrawable;
    /**
     * One-based number of the question on screen, raised only by currentAnswerAnim and reset to 0
     * by initData. With 5 questions, values 1 to 5 mean a question is in play and 6 means the
     * match is over.
     */
    int currentQuestion = 0;
    /**
     * One-based position of the next question that answerTypeAlpha loads, used as index sortAnswer
     * - 1. Each answerTypeAlpha call is followed by currentAnswerAnim, so it and currentQuestion
     * rise one per round.
     */
    private int sortAnswer = 0;
    private String dataState = "0";
    /**
     * Id of the specialty chosen in the picker's confirm handler. onOpen sends it with the match
     * request and stopSocket sends it with the exit request, so a match should only start after a
     * confirmed pick.
     */
    private String getIds;
    /**
     * Names shown in the picker wheel; cleared and rebuilt from data each time showPopupWindow
     * opens.
     */
    List<String> jobs = new ArrayList<>();
    /**
     * Created while the activity object is constructed on the main thread, so every posted delay
     * and the heartbeat run on the UI thread; onDestroy removes all of its pending tasks.
     */
    Handler handler = new Handler();
    private WheelView mPopListView;
    private ListViewAdapter mListViewAdapter;
    /**
     * Correct flags for the options on screen, by list position: isRight is index 0 (option 1),
     * isRight1 index 1, isRight2 index 2 and isRight3 index 3. answerTypeAlpha sets them; onClick
     * reads them to paint the pick.
     */
    private int isRight;
    private int isRight1;
    private int isRight2;
    private int isRight3;
    //心跳
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sends a fixed heartbeat text and posts itself again, so once onOpen schedules it the
            // beat repeats every 60000 ms until onDestroy removes all handler callbacks.
            mWebSocket.send("heart+++");
            handler.postDelayed(this, 60000);
        }
    };
    /**
     * Id of the option the local user clicked. theQuestionResult compares it with the four option
     * ids to choose which options stay visible, and it keeps its last value until another option
     * is clicked.
     */
    private String user1Id = "";
    /**
     * Set by each option click: 0 for a wrong pick, otherwise the option's number from 1 to 4.
     */
    private int isError = 0;
    //答题
    private int item1 = 0;
    private int item2 = 0;
    private int item3 = 0;
    private int item4 = 0;
    /**
     * onOpen sets 1 and onClosing sets 2; onFailure leaves it unchanged. The start click reads it
     * to decide between replaying the intro on an open socket and opening a new one.
     */
    private int isSocketNet = 0;//0为未连接，1为已连接，2为已关闭
    /**
     * Kept so the confirm and cancel buttons can dismiss the sheet, and so showPopupWindow can
     * skip building a second sheet while one is showing.
     */
    private BottomDialog bottomDialog;

    /**
     * Views must be bound before setPkGif, initData and initView use them. getChoose then requests
     * the specialty list asynchronously, so the picker shows the names once that response has
     * arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_game);
        ButterKnife.bind(this);
        setPkGif();
        initData();
        initView();
        getChoose();
        // The start button and the picker label are shown on entry; playAnim later slides the
        // screen away and hides the label at the end of its first step.
        startPipei.setVisibility(View.VISIBLE);
        tvJob.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the animated drawable into gvError and stops it at once, so it shows a still frame
     * until the start click starts it. A failed load is only logged, which leaves gifDrawable
     * null.
     */
    private void setPkGif() {
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.pkstate);
            gvError.setImageDrawable(gifDrawable);
            gifDrawable.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the specialty list with the stored session id as a cookie header, empty when none is
     * saved, and stores it in data for showPopupWindow. Failures are only logged and leave data
     * unchanged.
     */
    private void getChoose() {
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/dic/loadZyList")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String success = json.getString("success");
                                Boolean isSuccess = Boolean.parseBoolean(success);
                                // Only the exact text "true" passes, so other spellings of success
                                // count as failure and data keeps its old value.
                                if (success.equals("true")) {
                                    AllCourseEntity allCourseEntity = new Gson().fromJson(response, AllCourseEntity.class);
                                    data = allCourseEntity.getData();
                                    // A missing or empty list shows a short toast but still
                                    // replaces data, so showPopupWindow then builds an empty wheel
                                    // and its confirm button returns early.
                                    if (data == null || data.size() == 0) {
                                        ToastUtil.makeShortText("该专业暂配套题目", PkGameActivity.this);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Sets the header title, hides the pager label and wires back, the four options, continue, the
     * picker label and the start button to onClick.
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
        tvJob.setOnClickListener(this);
        startPipei.setOnClickListener(this);
    }


    /**
     * Shows the avatar, work unit and name stored in SpUtils on the profile card, and resets the
     * question list and counter for a new match. The continue button calls it again after finish.
     */
    private void initData() {
        // A fresh empty list, so matchSuccess's addAll starts from nothing instead of appending to
        // an earlier match.
        quertionLists = new ArrayList<>();
        String userImage = SpUtils.getString(this, "userImage");
        Glide.with(this).load(userImage).into(profileImage);
        String loginUserGzdw = SpUtils.getString(this, "loginUserGzdw");
        tvDanwei.setText(loginUserGzdw);
        String loginUserXm = SpUtils.getString(this, "loginUserXm");
        tvName.setText(loginUserXm);
        // Resetting the counter here makes the first currentAnswerAnim call show question 1.
        currentQuestion = 0;

    }

    /**
     * Opens the match socket. OkHttp runs these listener callbacks on its own socket thread, so
     * they start HTTP requests and handler posts and do no view work directly. onOpen needs getIds
     * from a confirmed pick, since it sends the match request.
     */
    private void start() {
        String uid1 = SpUtils.getString(PkGameActivity.this, "uid");
        uid = uid1;
        client = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url("wss://api.example/webserver").build();
        WebSocketListener socketListener = new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Marks the socket as open, so a later start click only replays the intro instead
                // of reconnecting.
                isSocketNet = 1;
                Log.d("===========", response.toString() + "onOpen");
                // The socket passed to onOpen is stored so the heartbeat runnable and the close
                // paths send on and cancel the live connection.
                mWebSocket = webSocket;
                //发送文本数据
                try {
                    // The first frame is the user id; the heartbeat follows one minute later. An
                    // IllegalArgumentException from these calls is only logged and the match
                    // request still goes out.
                    mWebSocket.send(uid);
                    Log.d("==", "onOpen: " + uid);
                    handler.postDelayed(runnable, 60000);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Queues this user for a match on the chosen specialty; the pairing itself arrives
                // later as a text message in onMessage.
                matchPkIntefice(getIds);
            }

            @Override
            public void onMessage(WebSocket webSocket, String string) {
                Log.d("===========", "走这了onMessage");
                Log.d("===", "onMessage: " + string);
                // Three cases: empty text clears zuId, "PkNext" asks for the result of the round
                // on screen, and any other text is taken as the new group id and starts
                // matchSuccess.
                if (!string.equals("")) {
                    if (string.equals("PkNext")) {
                        // theQuestionResult reads soluList, so this must arrive while the question
                        // being revealed is still the one loaded.
                        theQuestionResult(zuId);

                    } else {
                        Log.d("===========", "走这了");
                        Log.d("===========", string);
                        // zuId is stored before matchSuccess, which sends it as matId.
                        zuId = string;
                        matchSuccess();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }

                } else {
                    // An empty push leaves zuId empty, so later round and result requests send an
                    // empty matId until another id arrives.
                    zuId = "";
                }


            }


            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Marks the socket as closed so the next start click opens a new one, then sends
                // the exit request and cancels the socket at once.
                isSocketNet = 2;
                Log.d("===========", "走onClosing这了");
                Log.d("===========", "code");
                Log.d("===========", "reason");
                stopSocket();
                webSocket.cancel();

            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.d("===========", "走onFailure这了");
                Log.d("===========", t.toString());
                // On failure only the exit request is sent, inside try so an exception from it is
                // logged; isSocketNet keeps its previous value.
                try {
                    stopSocket();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        };
        // newWebSocket returns at once and connects in the background; onOpen fires later and
        // replaces mWebSocket with the same connection.
        mWebSocket = client.newWebSocket(request, socketListener);

    }


    //获取每题答案是否含有分数的接口
    private void theQuestionResult(String zuId) {
        // Fetches the outcome of the round on screen and plays its reveal. The reply's fanswer is
        // an option id and fcourse a score; fcourse goes into the red score, then branches choose
        // by which option fanswer names, which option is correct and which option the local user
        // picked.
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/testCompetition/getOneAnswer")
                .addParams("matId", zuId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                JSONObject json = new JSONObject(response);
                                // Only the text "true" continues; any other value leaves the
                                // options as the click left them and this path loads no next
                                // question.
                                String success = json.getString("success");

                                if (success.equals("true")) {
                                    IsDeFenEntity isDeFenEntity = new Gson().fromJson(response, IsDeFenEntity.class);
                                    // fanswer is compared with the four option ids below; an empty
                                    // fanswer reaches the timeout branch at the end, and any other
                                    // unmatched value reaches no branch.
                                    String fanswer = isDeFenEntity.getMap().getFanswer();
                                    int fcourse = isDeFenEntity.getMap().getFcourse();//获取到分数.
                                    int lastScore = Integer.parseInt(tvHongtiaoDefen.getText().toString().trim());
                                    // The red score is replaced, not added to: a returned fcourse
                                    // of 300 shows "300" whatever the text held before.
                                    tvHongtiaoDefen.setText("" + fcourse);
                                    // Ids and flags are read from soluList, so get(3) needs four
                                    // options and the question loaded must still be the one just
                                    // answered.
                                    String id1 = soluList.get(0).getId();
                                    String id2 = soluList.get(1).getId();
                                    String id3 = soluList.get(2).getId();
                                    String id4 = soluList.get(3).getId();
                                    // These locals shadow the fields of the same names and are
                                    // one-based: local isRight1 is index 0 (option 1) up to
                                    // isRight4 at index 3, unlike the fields where isRight1 is
                                    // index 1.
                                    int isRight1 = soluList.get(0).getIsRight();
                                    int isRight2 = soluList.get(1).getIsRight();
                                    int isRight3 = soluList.get(2).getIsRight();
                                    int isRight4 = soluList.get(3).getIsRight();
                                    // Options are clickable again after onClick disabled them,
                                    // ready for the next question.
                                    tvItem1.setClickable(true);
                                    tvItem2.setClickable(true);
                                    tvItem3.setClickable(true);
                                    tvItem4.setClickable(true);
                                    // Each leaf below follows one pattern: an immediate helper
                                    // hides every option that is neither fanswer's option, the
                                    // correct one, nor the pick, and a helper posted 2000 ms later
                                    // hides the rest; only the delayed helper has a listener,
                                    // whose end loads the next question. Example: fanswer option
                                    // 1, correct option 3, pick 4 runs hiddent5 to hide option 2,
                                    // then hiddenItem0TF hides 1, 3 and 4. If user1Id matches no
                                    // option, no leaf runs and nothing advances.
                                    if (fanswer.equals(id1)) {

                                        // fanswer names option 1 and option 1 is correct: option 1
                                        // gets the selected background and imgItem1, the correct
                                        // mark used for option 1.
                                        if (isRight1 == 1) {
                                            tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                            imgItem1.setVisibility(View.VISIBLE);
                                            imgErrorItem1.setVisibility(View.GONE);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1 matches both, so only option 1 stays: its
                                                // check imgDuiRight1 shows, yincangQita hides
                                                // options 2 to 4, and hiddent111 clears option 1 and
                                                // the title 2000 ms later.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                imgItem1.setVisibility(View.VISIBLE);
                                                imgErrorItem1.setVisibility(View.GONE);
                                                imgDuiRight1.setVisibility(View.VISIBLE);
                                                yincangQita();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent111();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2 keeps options 1 and 2: hiddenItemTF2 hides
                                                // 3 and 4 now and hiddent2 clears 1 and 2 later.
                                                hiddenItemTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 keeps options 1 and 3: hiddenItemTwoandFour
                                                // hides 2 and 4, then hiddent6 clears 1 and 3.
                                                hiddenItemTwoandFour();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent6();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 keeps options 1 and 4: hiddent11 hides 2
                                                // and 3, then hiden8 clears 1 and 4.
                                                hiddent11();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiden8();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight2 == 1) {
                                            // fanswer names option 1 but option 2 is correct:
                                            // option 1 gets the error background and imgCuoRight1
                                            // for 2000 ms.
                                            tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgErrorItem1.setVisibility(View.GONE);
                                            imgItem1.setVisibility(View.GONE);
                                            imgCuoRight1.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight1.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1 was wrong: option 2 is painted as correct
                                                // and option 1 re-marked wrong; options 1 and 2 stay
                                                // until hiddent2.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem1.setVisibility(View.GONE);
                                                imgErrorItem1.setVisibility(View.GONE);
                                                imgCuoRight1.setVisibility(View.VISIBLE);
                                                hiddenItemTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2 is the correct option, already painted by
                                                // its click, so only the hide pair runs, keeping 1
                                                // and 2.
                                                hiddenItemTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 keeps options 1, 2 and 3: yincang4 hides
                                                // option 4 and the title, then yincang123 clears the
                                                // rest.
                                                yincang4();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang123();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 keeps options 1, 2 and 4: hiddent7 hides
                                                // option 3, then hinden7 clears the rest.
                                                hiddent7();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hinden7();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight3 == 1) {
                                            // fanswer names option 1 but option 3 is correct:
                                            // option 1 is marked wrong for 2000 ms.
                                            tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgErrorItem1.setVisibility(View.GONE);
                                            imgItem1.setVisibility(View.GONE);
                                            imgCuoRight1.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight1.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 3 is painted as correct and options
                                                // 1 and 3 stay until hiddent6.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddenItemTwoandFour();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent6();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 3 is painted as correct; options 1,
                                                // 2 and 3 stay until yincang123.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                yincang4();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang123();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 is the correct option, already painted by
                                                // the click; options 1 and 3 stay until hiddent6.
                                                hiddenItemTwoandFour();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent6();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: option 3 is painted as correct; hiddent5
                                                // hides option 2 and hiddenItem0TF later clears 1, 3
                                                // and 4.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent5();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenItem0TF();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight4 == 1) {
                                            // fanswer names option 1 but option 4 is correct:
                                            // option 1 is marked wrong for 2000 ms.
                                            tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgErrorItem1.setVisibility(View.GONE);
                                            imgItem1.setVisibility(View.GONE);
                                            imgCuoRight1.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight1.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 4 is painted as correct; options 1
                                                // and 4 stay until hiden8.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent11();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiden8();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 4 is painted as correct; options 1,
                                                // 2 and 4 stay until hinden7.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent7();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hinden7();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: option 4 is painted as correct; options 1,
                                                // 3 and 4 stay until hiddenItem0TF.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent5();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenItem0TF();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 is the correct option, already painted by
                                                // the click; options 1 and 4 stay until hiden8.
                                                hiddent11();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiden8();
                                                    }
                                                }, 2000);
                                            }
                                        }
                                    } else if (fanswer.equals(id2)) {
                                        if (isRight1 == 1) {
                                            // fanswer names option 2 but option 1 is correct:
                                            // option 2 gets the error background, its pick marks
                                            // are cleared and imgCuoRight2 shows for 2000 ms.
                                            tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgItem2.setVisibility(View.GONE);
                                            imgRightItem2.setVisibility(View.GONE);
                                            imgCuoRight2.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight2.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1 is the correct option; options 1 and 2 stay
                                                // until hiddent2.
                                                hiddenItemTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2 was wrong: option 1 is painted as correct
                                                // and options 1 and 2 stay until hiddent2.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddenItemTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: option 1 is painted as correct; options 1,
                                                // 2 and 3 stay until yincang123.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                yincang4();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang123();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: option 1 is painted as correct; options 1,
                                                // 2 and 4 stay until hinden7.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent7();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hinden7();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight2 == 1) {
                                            // fanswer names option 2 and option 2 is correct:
                                            // correct background, pick marks cleared and
                                            // imgDuiRight2 shown for 2000 ms.
                                            tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                            imgItem2.setVisibility(View.GONE);
                                            imgRightItem2.setVisibility(View.GONE);
                                            imgDuiRight2.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgDuiRight2.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {

                                                // Pick 1: options 1 and 2 stay; hiddenItemTF2 hides
                                                // 3 and 4, then hiddent2 clears the rest.
                                                hiddenItemTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {

                                                // Pick 2 matches both, so only option 2 stays: its
                                                // correct mark shows, hiddenItemOTF2 hides 1, 3 and
                                                // 4, and hidden2 clears option 2 later.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                imgItem2.setVisibility(View.GONE);
                                                imgRightItem2.setVisibility(View.VISIBLE);
                                                imgDuiRight2.setVisibility(View.VISIBLE);
                                                hiddenItemOTF2();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hidden2();
                                                    }
                                                }, 2000);

                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: hidden14 hides options 1 and 4, then
                                                // hiddent23 clears 2 and 3.
                                                hidden14();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent23();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: hinden12 hides options 1 and 3, then
                                                // hiddent24 clears 2 and 4.
                                                hinden12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent24();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight3 == 1) {
                                            // fanswer names option 2 but option 3 is correct:
                                            // option 2 is marked wrong for 2000 ms.
                                            tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgItem2.setVisibility(View.GONE);
                                            imgRightItem2.setVisibility(View.GONE);
                                            imgCuoRight2.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight2.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 3 is painted as correct; options 1,
                                                // 2 and 3 stay until yincang123.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                yincang4();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang123();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 3 is painted as correct; options 2
                                                // and 3 stay until hiddent23.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden14();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent23();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 is the correct option, already painted;
                                                // options 2 and 3 stay until hiddent23.
                                                hidden14();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent23();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: option 3 is painted as correct; hidden1
                                                // hides option 1 and yincang234 later clears 2, 3
                                                // and 4.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden1();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang234();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight4 == 1) {
                                            // fanswer names option 2 but option 4 is correct:
                                            // option 2 is marked wrong for 2000 ms.
                                            tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgItem2.setVisibility(View.GONE);
                                            imgRightItem2.setVisibility(View.GONE);
                                            imgCuoRight2.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight2.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 4 is painted as correct; options 1,
                                                // 2 and 4 stay until hinden7.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent7();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hinden7();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2 is wrong and is the option fanswer names:
                                                // it is re-marked as an error, option 4 painted as
                                                // correct, and hiddenYanShiTwoandFour later clears 2
                                                // and 4 plus the crosses of 2 and 3.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem2.setVisibility(View.VISIBLE);
                                                imgRightItem2.setVisibility(View.GONE);
                                                imgCuoRight2.setVisibility(View.VISIBLE);
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hinden12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTwoandFour();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: option 4 is painted as correct; options 2,
                                                // 3 and 4 stay until yincang234.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden1();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang234();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 is the correct option, already painted;
                                                // options 2 and 4 stay until hiddent24.
                                                hinden12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent24();
                                                    }
                                                }, 2000);
                                            }

                                        }

                                    } else if (fanswer.equals(id3)) {
                                        if (isRight1 == 1) {
                                            // fanswer names option 3 but option 1 is correct:
                                            // option 3 is marked wrong for 2000 ms.
                                            tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgRightItem3.setVisibility(View.GONE);
                                            imgItem3.setVisibility(View.GONE);
                                            imgCuoRight3.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight3.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1 is the correct option; options 1 and 3 stay
                                                // until hiddent6.
                                                hiddenItemTwoandFour();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent6();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 1 is painted as correct; options 1,
                                                // 2 and 3 stay until yincang123.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                yincang4();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang123();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 is wrong and is the option fanswer names:
                                                // option 1 is painted as correct, option 3 re-marked
                                                // as an error, and options 1 and 3 stay until
                                                // hiddent6.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem3.setVisibility(View.VISIBLE);
                                                imgRightItem3.setVisibility(View.GONE);
                                                imgCuoRight3.setVisibility(View.VISIBLE);
                                                hiddenItemTwoandFour();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent6();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: option 1 is painted as correct; options 1,
                                                // 3 and 4 stay until hiddenItem0TF.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent5();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenItem0TF();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight2 == 1) {
                                            // fanswer names option 3 but option 2 is correct:
                                            // option 3 is marked wrong for 2000 ms.
                                            tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgRightItem3.setVisibility(View.GONE);
                                            imgItem3.setVisibility(View.GONE);
                                            imgCuoRight3.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight3.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 2 is painted as correct; options 1,
                                                // 2 and 3 stay until yincang123.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                yincang4();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang123();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2 is the correct option, already painted;
                                                // options 2 and 3 stay until hiddent23.
                                                hidden14();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent23();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 is wrong and is fanswer's option: option 2
                                                // is painted as correct, option 3 re-marked wrong,
                                                // and options 2 and 3 stay until hiddent23.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem3.setVisibility(View.VISIBLE);
                                                imgRightItem3.setVisibility(View.GONE);
                                                imgCuoRight3.setVisibility(View.VISIBLE);
                                                hidden14();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent23();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: option 2 is painted as correct; options 2,
                                                // 3 and 4 stay until yincang234.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden1();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang234();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight3 == 1) {
                                            // fanswer names option 3 and option 3 is correct:
                                            // correct background, its check mark visible,
                                            // imgDuiRight3 for 2000 ms.
                                            tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                            imgItem3.setVisibility(View.GONE);
                                            imgRightItem3.setVisibility(View.VISIBLE);
                                            imgDuiRight3.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgDuiRight3.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: options 1 and 3 stay until hiddent6.
                                                hiddenItemTwoandFour();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent6();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: options 2 and 3 stay until hiddent23.
                                                hidden14();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent23();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 matches both, so only option 3 stays:
                                                // hinden124 hides 1, 2 and 4, then hiddentYanshi3
                                                // clears option 3.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                imgItem3.setVisibility(View.GONE);
                                                imgRightItem3.setVisibility(View.VISIBLE);
                                                imgDuiRight3.setVisibility(View.VISIBLE);
                                                hinden124();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddentYanshi3();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: hidd12 hides options 1 and 2, then
                                                // hiddenYanShiTF2 clears 3 and 4.
                                                hidd12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTF2();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight4 == 1) {
                                            // fanswer names option 3 but option 4 is correct:
                                            // option 3 is marked wrong for 2000 ms.
                                            tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgRightItem3.setVisibility(View.GONE);
                                            imgItem3.setVisibility(View.GONE);
                                            imgCuoRight3.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight3.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 4 is painted as correct; options 1,
                                                // 3 and 4 stay until hiddenItem0TF.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent5();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenItem0TF();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 4 is painted as correct; options 2,
                                                // 3 and 4 stay until yincang234.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden1();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang234();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 is wrong and is fanswer's option: option 4
                                                // is painted as correct, option 3 re-marked wrong,
                                                // and 3 and 4 stay until hiddenYanShiTF2.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem3.setVisibility(View.VISIBLE);
                                                imgRightItem3.setVisibility(View.GONE);
                                                imgCuoRight3.setVisibility(View.VISIBLE);
                                                hidd12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTF2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 is the correct option, already painted;
                                                // options 3 and 4 stay until hiddenYanShiTF2.
                                                hidd12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTF2();
                                                    }
                                                }, 2000);
                                            }
                                        }
                                    } else if (fanswer.equals(id4)) {
                                        if (isRight1 == 1) {
                                            // fanswer names option 4 but option 1 is correct:
                                            // option 4 is marked wrong for 2000 ms.
                                            tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgItem4.setVisibility(View.GONE);
                                            imgRightItem4.setVisibility(View.GONE);
                                            imgCuoRight4.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight4.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1 is the correct option; options 1 and 4 stay
                                                // until hiden8.
                                                hiddent11();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiden8();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 1 is painted as correct; options 1,
                                                // 2 and 4 stay until hinden7.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent7();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hinden7();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: option 1 is painted as correct; options 1,
                                                // 3 and 4 stay until hiddenItem0TF.
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent5();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenItem0TF();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 is wrong and is fanswer's option: it is
                                                // re-marked wrong, option 1 painted as correct, and
                                                // 1 and 4 stay until hiden8.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem4.setVisibility(View.VISIBLE);
                                                imgRightItem4.setVisibility(View.GONE);
                                                imgCuoRight4.setVisibility(View.VISIBLE);
                                                tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent11();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiden8();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight2 == 1) {
                                            // fanswer names option 4 but option 2 is correct:
                                            // option 4 is marked wrong for 2000 ms.
                                            tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgItem4.setVisibility(View.GONE);
                                            imgRightItem4.setVisibility(View.GONE);
                                            imgCuoRight4.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight4.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 2 is painted as correct; options 1,
                                                // 2 and 4 stay until hinden7.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent7();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hinden7();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2 is the correct option, already painted;
                                                // options 2 and 4 stay until hiddent24.
                                                hinden12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent24();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: option 2 is painted as correct; options 2,
                                                // 3 and 4 stay until yincang234.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden1();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang234();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4: option 2 is painted as correct; options 2
                                                // and 4 stay until hiddent24.
                                                tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hinden12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent24();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight3 == 1) {
                                            // fanswer names option 4 but option 3 is correct:
                                            // option 4 is marked wrong for 2000 ms.
                                            tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                            imgItem4.setVisibility(View.GONE);
                                            imgRightItem4.setVisibility(View.GONE);
                                            imgCuoRight4.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgCuoRight4.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: option 3 is painted as correct; options 1,
                                                // 3 and 4 stay until hiddenItem0TF.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hiddent5();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenItem0TF();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: option 3 is painted as correct; options 2,
                                                // 3 and 4 stay until yincang234.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                hidden1();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincang234();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3 is the correct option, already painted;
                                                // options 3 and 4 stay until hiddenYanShiTF2.
                                                hidd12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTF2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 is wrong and is fanswer's option: option 3
                                                // is painted as correct, option 4 re-marked wrong,
                                                // and 3 and 4 stay until hiddenYanShiTF2.
                                                tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                                                imgItem4.setVisibility(View.VISIBLE);
                                                imgRightItem4.setVisibility(View.GONE);
                                                imgCuoRight4.setVisibility(View.VISIBLE);
                                                hidd12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTF2();
                                                    }
                                                }, 2000);
                                            }
                                        } else if (isRight4 == 1) {
                                            // fanswer names option 4 and option 4 is correct:
                                            // correct background, its check mark and imgDuiRight4
                                            // for 2000 ms.
                                            tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                            imgItem4.setVisibility(View.GONE);
                                            imgRightItem4.setVisibility(View.VISIBLE);
                                            imgDuiRight4.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgDuiRight4.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                            if (user1Id.equals(id1)) {
                                                // Pick 1: options 1 and 4 stay until hiden8.
                                                hiddent11();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiden8();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id2)) {
                                                // Pick 2: options 2 and 4 stay until hiddent24.
                                                hinden12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddent24();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id3)) {
                                                // Pick 3: options 3 and 4 stay until
                                                // hiddenYanShiTF2.
                                                hidd12();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hiddenYanShiTF2();
                                                    }
                                                }, 2000);
                                            } else if (user1Id.equals(id4)) {
                                                // Pick 4 matches both, so only option 4 stays:
                                                // hint123 hides 1, 2 and 3, then yincangYanShi4
                                                // clears option 4 and the title.
                                                tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                imgItem4.setVisibility(View.GONE);
                                                imgRightItem4.setVisibility(View.VISIBLE);
                                                imgDuiRight4.setVisibility(View.VISIBLE);
                                                hint123();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        yincangYanShi4();
                                                    }
                                                }, 2000);
                                            }
                                        }
                                    } else if (fanswer.equals("")) {
                                        // An empty fanswer is acted on only when the countdown
                                        // text reads "0", the value the timer's last posted
                                        // runnable writes; the kept options then depend on the
                                        // correct option and the pick alone.
                                        if (tvTime.getText().toString().trim().equals("0")) {
                                            // With option 1 correct, the same pairs as above run:
                                            // for example pick 3 keeps options 1 and 3 until
                                            // hiddent6 clears them.
                                            if (isRight1 == 1) {
                                                if (user1Id.equals(id1)) {
                                                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                                                    imgItem1.setVisibility(View.VISIBLE);
                                                    imgErrorItem1.setVisibility(View.GONE);
                                                    yincangQita();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hiddent111();
                                                        }
                                                    }, 2000);
                                                } else if (user1Id.equals(id2)) {
                                                    hiddenItemTF2();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hiddent2();
                                                        }
                                                    }, 2000);
                                                } else if (user1Id.equals(id3)) {
                                                    hiddenItemTwoandFour();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hiddent6();
                                                        }
                                                    }, 2000);
                                                } else if (user1Id.equals(id4)) {
                                                    hiddent11();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hiden8();
                                                        }
                                                    }, 2000);
                                                }
                                            } else if (isRight2 == 1) {
                                            } else if (isRight3 == 1) {
                                            } else if (isRight4 == 1) {
                                            }

                                        }
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // Runs after either outcome, including a response that failed to parse.
                        Log.d("===", "onResponse3: " + response);
                    }
                });


    }

    /**
     * Makes all four options and the title invisible, then shrinks them over 500 ms; a view with a
     * running animation is still drawn, so the shrink shows and the views stay hidden afterwards.
     * Its end listener is the advance step that every delayed hide helper shares.
     */
    private void yincang1234() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem1.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        imgCuoRight4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        // Type Animation.RELATIVE_TO_SELF with pivots 0.5 scales x and y from full size to zero
        // about each view's own center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem1.startAnimation(set);
        tvItem3.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        // The listener is attached after startAnimation; the animation only begins on the next
        // drawn frame, so the end call still reaches it.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Loads the next question first, then raises the counter; answerTypeAlpha works
                // from sortAnswer, and currentAnswerAnim's increment is what the check below
                // reads.
                answerTypeAlpha();
                currentAnswerAnim();
                // After the last question the counter equals size + 1: with 5 questions, the
                // reveal after question 5 moves it from 5 to 6, so the end area appears 500 ms
                // later and the result request goes out now.
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    // getResult receives zuId as the match group to look up.
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Delayed helper for kept options 2 and 4: makes them and their pick marks invisible, clears
     * the cross and check of option 4, shrinks both, and advances through the shared end listener.
     */
    private void hiddent24() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgCuoRight4.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem4.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Delayed helper for kept options 2 and 3: hides both with the title, clears their pick marks,
     * crosses and the check of option 3, and advances on end.
     */
    private void hiddent23() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgDuiRight3.setVisibility(View.GONE);
        imgCuoRight2.setVisibility(View.GONE);
        imgCuoRight3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        imgItem2.startAnimation(set);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Immediate helper that hides options 1 and 4 with their marks and the title; it has no
     * listener, so the paired delayed helper does the advancing.
     */
    private void hidden14() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);

    }

    /**
     * Immediate helper leaving only option 2: hides options 1, 3 and 4 with their marks and the
     * title. tvItem1 is not in the shrink list, so it just disappears.
     */
    private void hiddenItemOTF2() {
        tvItem3.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        tvItem1.setVisibility(View.INVISIBLE);
        imgItem1.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem3.startAnimation(set);
        imgItem1.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
    }


    //匹配的接口
    private void matchPkIntefice(String zy) {
        // Posts the chosen specialty id to join the match queue with the session cookie; the
        // response is only logged, and the pairing is delivered later through onMessage.
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/testCompetition/matching")
                .addParams("zy", zy)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: 排队成功");
                    }
                });

    }

    /**
     * First intro step: shows the animation panel and profile card and slides them up over 1000
     * ms, keeping the end position. The whole intro runs playAnim, imgplueAnim, playRedAnim,
     * playZTiAnim, zitiOutAnim, then the red and blue exits, about 5.5 s before the first
     * question.
     */
    private void playAnim() {
        rlDonghua.setVisibility(View.VISIBLE);
        llUserInfo.setVisibility(View.VISIBLE);
        tvJob.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        // Type 1 is Animation.RELATIVE_TO_SELF, so the y target of -3 moves each view up by three
        // times its own height; x stays at 0.
        TranslateAnimation ta = new TranslateAnimation(1, 0, 1, 0, 1, 0, 1, -3f);
        ta.setDuration(1000);
        set.setFillAfter(true);
        set.addAnimation(ta);
        rlDonghua.startAnimation(set);
        llUserInfo.startAnimation(set);
        // setAnimation attaches the same set to the start button without calling startAnimation on
        // it; the end listener clears it from the button.
        startPipei.setAnimation(set);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Continues with the blue side step and hides the picker label once the slide is
                // over.
                imgplueAnim();
                tvJob.setVisibility(View.GONE);
                startPipei.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second intro step: shows the blue image and avatar and runs a translate of zero in every
     * direction for 1000 ms, so its only effect is a one-second wait before playRedAnim.
     */
    private void imgplueAnim() {
        imgBlue.setVisibility(View.VISIBLE);
        blueTouxiang.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, 0, 1, 0, 1, 0, 1, 0f);
        ta.setDuration(1000);
        set.setFillAfter(true);
        set.addAnimation(ta);
        imgBlue.startAnimation(set);
        ta.setAnimationListener(new Animation.AnimationListener() {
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


    //匹配成功的接口
    private void matchSuccess() {
        // Loads the paired players and the questions for zuId. A success with no map shows a toast
        // and closes the screen; otherwise both sides are filled, scores start at "0", the
        // questions are appended and the intro begins.
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/testCompetition/matchingUser")
                .addParams("matId", zuId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String success = json.getString("success");
                                JSONObject map = json.optJSONObject("map");
                                if (success.equals("true")) {
                                    // optJSONObject returns null when map is missing or not an
                                    // object, and that ends the screen with finish.
                                    if (map == null) {
                                        ToastUtil.makeShortText("没有此专业相关试题", PkGameActivity.this);
                                        finish();
                                    } else {
                                        PkSuccessEntity pkSuccessEntity = new Gson().fromJson(response, PkSuccessEntity.class);//解析集合
                                        List<PkSuccessEntity.MapBean.QuertionListBean> quertionList = pkSuccessEntity.getMap().getQuertionList();
                                        Log.d("==", "onResponse: " + quertionList.size());
                                        PkSuccessEntity.MapBean.MatchingBeanBean matchingBean = pkSuccessEntity.getMap().getMatchingBean();
                                        String uid2 = matchingBean.getUser().getUid();
                                        String uid3 = matchingBean.getUser1().getUid();
                                        // Chooses sides so the local player is blue: if uid equals
                                        // user's uid, user goes blue and user1 red; otherwise user
                                        // goes red and user1 blue. Each avatar is loaded into both
                                        // the intro and header image views.
                                        if (uid.equals(uid2)) {
                                            //蓝方是自己
                                            String userXm = matchingBean.getUser().getUserXm();//用户1姓名
                                            String userImage = matchingBean.getUser().getUserImage();//用户1头像
                                            int freeJf = matchingBean.getUser().getFreeJf();
                                            String gzdw = String.valueOf(freeJf);
                                            Glide.with(PkGameActivity.this).load(userImage).into(blueTouxiang);
                                            Glide.with(PkGameActivity.this).load(userImage).into(pkBlueTouxiang);
                                            tvLantiaoName.setText(userXm);//用户1姓名
                                            tvLantiaoDefan.setText("0");
                                            String userXm1 = matchingBean.getUser1().getUserXm();//用户2姓名
                                            String userImage1 = matchingBean.getUser1().getUserImage();//用户2头像
                                            int freeJf1 = matchingBean.getUser1().getFreeJf();
                                            String gzdw1 = String.valueOf(freeJf1);
                                            Glide.with(PkGameActivity.this).load(userImage1).into(redTouxiang);
                                            Glide.with(PkGameActivity.this).load(userImage1).into(pkRedTouxiang);
                                            tvHongtiaoName.setText(userXm1);
                                            tvHongtiaoDefen.setText("0");
                                        } else {
                                            String userXm = matchingBean.getUser().getUserXm();//用户1姓名
                                            String userImage = matchingBean.getUser().getUserImage();//用户1头像
                                            int freeJf = matchingBean.getUser().getFreeJf();
                                            String gzdw = String.valueOf(freeJf);
                                            Glide.with(PkGameActivity.this).load(userImage).into(redTouxiang);
                                            Glide.with(PkGameActivity.this).load(userImage).into(pkRedTouxiang);
                                            tvHongtiaoName.setText(userXm);
                                            tvHongtiaoDefen.setText("0");
                                            String userXm1 = matchingBean.getUser1().getUserXm();//用户2姓名
                                            String userImage1 = matchingBean.getUser1().getUserImage();//用户2头像
                                            int freeJf1 = matchingBean.getUser1().getFreeJf();
                                            String gzdw1 = String.valueOf(freeJf1);
                                            Glide.with(PkGameActivity.this).load(userImage1).into(blueTouxiang);
                                            Glide.with(PkGameActivity.this).load(userImage1).into(pkBlueTouxiang);
                                            tvLantiaoName.setText(userXm1);
                                            tvLantiaoDefan.setText("0");
                                        }
                                        // Appends to the list initData created, so
                                        // quertionLists.size() becomes the question count that
                                        // every end check uses.
                                        quertionLists.addAll(quertionList);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The points label is reset and the intro started
                                                // through runOnUiThread, so these view changes run
                                                // on the main thread.
                                                tvXiaofeiJifen.setText("积分: " + 0);
                                                playAnim();
                                            }
                                        });

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Delayed helper for option 2 alone, used when fanswer, the correct option and the pick are
     * all 2: hides it with its marks and check, shrinks it with the title, and advances on end.
     */
    private void hidden2() {
        imgItem2.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        imgRightItem2.setVisibility(View.GONE);
        imgDuiRight2.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        imgItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        tvItem2.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Immediate helper that hides options 1 and 3 with their marks and the title, leaving options
     * 2 and 4; no listener.
     */
    private void hinden12() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);

    }

    /**
     * Immediate helper that hides options 2 and 3 with their marks and the title, leaving options
     * 1 and 4; no listener.
     */
    private void hiddent11() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        imgItem2.startAnimation(set);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);

    }

    /**
     * Delayed helper for kept options 1 and 4: hides both with their marks, clears the crosses of
     * 1 and 4 and the check of 1, shrinks them with the title, and advances on end.
     */
    private void hiden8() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgCuoRight1.setVisibility(View.GONE);
        imgCuoRight4.setVisibility(View.GONE);
        imgCuoRight1.setVisibility(View.GONE);
        imgCuoRight4.setVisibility(View.GONE);
        imgDuiRight1.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Delayed helper for option 3 alone: hides it with its marks, its check and the title, shrinks
     * them, and advances on end.
     */
    private void hiddentYanshi3() {
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgDuiRight3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Immediate helper that hides only option 3 and the title, leaving options 1, 2 and 4; no
     * listener.
     */
    private void hiddent7() {
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);

    }

    /**
     * Immediate helper leaving only option 3: hides options 1, 2 and 4 with their marks and the
     * title; no listener.
     */
    private void hinden124() {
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
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        tvItem2.startAnimation(set);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
    }

    /**
     * Delayed helper for kept options 1, 2 and 4: hides them with their marks and the cross of
     * option 4, shrinks them with the title, and advances on end.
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
        imgCuoRight4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        tvItem2.startAnimation(set);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Delayed helper for kept options 1 and 3: hides both with their marks, clears the crosses of
     * 1 and 3 and the check of 1, shrinks them with the title, and advances on end.
     */
    private void hiddent6() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem3.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgCuoRight1.setVisibility(View.GONE);
        imgCuoRight3.setVisibility(View.GONE);
        imgCuoRight1.setVisibility(View.GONE);
        imgCuoRight3.setVisibility(View.GONE);
        imgDuiRight1.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Immediate helper that hides only option 2 and its marks. The title is shrunk but not hidden,
     * so it returns to full size after 500 ms until the delayed helper hides it.
     */
    private void hiddent5() {
        imgItem2.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        imgRightItem2.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        imgItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        tvItem2.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
    }

    /**
     * Requests the match outcome for group userIdF, which callers pass as zuId. result holds the
     * winner's id, compared with fuserid and suserid from the local player's view; tvJifen1 then
     * shows fintegral. A failed request shows a toast.
     */
    private void getResult(String userIdF) {
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/testCompetition/getResult")
                .addParams("matId", userIdF)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("获取对战结果失败", PkGameActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String success = json.getString("success");
                                if (success.equals("true")) {
                                    GetPkResultEntity getPkResultEntity = new Gson().fromJson(response, GetPkResultEntity.class);

                                    GetPkResultEntity.MapBean.ResultBean result = getPkResultEntity.getMap().getResult();
                                    int getPkJieguoScore = Integer.parseInt(tvHongtiaoDefen.getText().toString().trim());
                                    String result1 = result.getResult();
                                    String fuserid = result.getFuserid();
                                    String suserid = result.getSuserid();
                                    // If uid is fuserid the local player is the first user,
                                    // otherwise the second. Example: uid A, fuserid A, result A is
                                    // a win; result B equal to suserid is a loss; any other result
                                    // shows neither image.
                                    if (uid.equals(fuserid)) {
                                        if (result1.equals(fuserid)) {
                                            imgSuccess.setVisibility(View.VISIBLE);
                                            Log.d("==", "onResponse: 用户1获胜");
                                            rlJieguo.setVisibility(View.VISIBLE);
                                            rlJieguo.setBackground(getResources().getDrawable(R.mipmap.huosheng));
                                        } else if (result1.equals(suserid)) {
                                            imgShibai.setVisibility(View.VISIBLE);
                                            Log.d("==", "onResponse: 用户2获胜");
                                        }
                                    } else {
                                        if (result1.equals(suserid)) {
                                            imgSuccess.setVisibility(View.VISIBLE);
                                            Log.d("==", "onResponse: 用户2获胜");
                                            rlJieguo.setVisibility(View.VISIBLE);
                                            rlJieguo.setBackground(getResources().getDrawable(R.mipmap.huosheng));
                                        } else if (result1.equals(fuserid)) {
                                            imgShibai.setVisibility(View.VISIBLE);
                                            Log.d("==", "onResponse: 用户1获胜");
                                        }
                                    }

                                    int getPkJieguoScore1 = Integer.parseInt(tvLantiaoDefan.getText().toString().trim());
                                    // fintegral is written as plain text, so 20 shows "20"; this
                                    // runs whether the local player won, lost or neither matched.
                                    int fintegral = result.getFintegral();
                                    tvJifen1.setText(fintegral + "");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * Delayed helper for kept options 1, 3 and 4: hides them with their marks and the title,
     * shrinks them, and advances on end.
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
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem3.startAnimation(set);
        imgRightItem3.startAnimation(set);
        tvItem3.startAnimation(set);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Immediate helper that hides options 1 and 2 with their marks and the title, leaving options
     * 3 and 4; no listener.
     */
    private void hidd12() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        tvItem2.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
    }

    /**
     * Delayed helper for kept options 1 and 2: hides both with their marks, clears the crosses of
     * 1 and 2 and both checks, shrinks them with the title, and advances on end.
     */
    private void hiddent2() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem2.setVisibility(View.INVISIBLE);
        imgItem1.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        imgItem2.setVisibility(View.GONE);
        imgCuoRight1.setVisibility(View.GONE);
        imgCuoRight2.setVisibility(View.GONE);
        imgCuoRight2.setVisibility(View.GONE);
        imgDuiRight2.setVisibility(View.GONE);
        imgDuiRight1.setVisibility(View.GONE);
        imgCuoRight2.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        imgItem1.startAnimation(set);
        imgItem2.startAnimation(set);
        imgRightItem2.startAnimation(set);
        tvItem2.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Delayed helper for kept options 3 and 4: hides both with their marks and crosses and the
     * title, shrinks them, and advances on end.
     */
    private void hiddenYanShiTF2() {
        tvItem3.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgCuoRight4.setVisibility(View.GONE);
        imgCuoRight3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);

        tvItem3.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Immediate helper that hides options 3 and 4 with their marks and the title, leaving options
     * 1 and 2; no listener.
     */
    private void hiddenItemTF2() {
        tvItem3.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem3.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem3.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        tvItem4.startAnimation(set);
    }

    /**
     * Immediate helper that hides only option 1 with its marks and the title, leaving options 2, 3
     * and 4; no listener.
     */
    private void hidden1() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
    }

    /**
     * Delayed helper for option 1 alone: hides it with its marks, cross, check and the title,
     * shrinks them, and advances on end.
     */
    private void hiddent111() {
        tvItem1.setVisibility(View.INVISIBLE);
        tvQuestionTitle.setVisibility(View.GONE);
        imgErrorItem1.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgCuoRight1.setVisibility(View.GONE);
        imgDuiRight1.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem1.startAnimation(set);
        imgErrorItem1.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                Log.d("==", "onAnimationEnd: " + currentQuestion);
                Log.d("==", "onAnimationEnd: +currentQuestion" + quertionLists.size());
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Immediate helper that hides options 2 and 4 and their wrong-pick marks, leaving options 1
     * and 3; the title stays visible, and there is no listener.
     */
    private void hiddenItemTwoandFour() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem4.startAnimation(set);

    }

    /**
     * Delayed helper for kept options 2 and 4 after a wrong pick of 2: hides both, clears the
     * crosses of options 2 and 3, and advances on end.
     */
    private void hiddenYanShiTwoandFour() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgCuoRight3.setVisibility(View.GONE);
        imgCuoRight2.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem4.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Delayed helper for kept options 2, 3 and 4: hides them with their pick marks, shrinks them,
     * and advances on end; the title was already hidden by hidden1.
     */
    private void yincang234() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgRightItem4.setVisibility(View.GONE);
        imgRightItem3.setVisibility(View.GONE);
        imgRightItem2.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem3.startAnimation(set);
        tvItem4.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Immediate helper leaving only option 4: hides options 1, 2 and 3 and their first marks; no
     * listener.
     */
    private void hint123() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem1.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem3.startAnimation(set);
        tvItem1.startAnimation(set);
    }

    /**
     * Immediate helper that hides only option 4 with its marks and the title, leaving options 1, 2
     * and 3; no listener.
     */
    private void yincang4() {
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);

    }

    /**
     * Delayed helper for option 4 alone: hides it with its marks, check and the title, shrinks
     * them, and advances on end.
     */
    private void yincangYanShi4() {
        tvQuestionTitle.setVisibility(View.GONE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgRightItem4.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        imgDuiRight4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        imgItem4.startAnimation(set);
        imgRightItem4.startAnimation(set);
        tvItem4.startAnimation(set);
        tvQuestionTitle.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Immediate helper leaving only option 1: hides options 2, 3 and 4 and their first marks; the
     * title stays, and there is no listener.
     */
    private void yincangQita() {

        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem4.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgItem4.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem3.startAnimation(set);
        tvItem4.startAnimation(set);

    }

    /**
     * Delayed helper for kept options 1, 2 and 3: hides them, clears the cross of option 3,
     * shrinks them, and advances on end.
     */
    private void yincang123() {
        tvItem2.setVisibility(View.INVISIBLE);
        tvItem3.setVisibility(View.INVISIBLE);
        tvItem1.setVisibility(View.INVISIBLE);
        imgItem2.setVisibility(View.GONE);
        imgItem3.setVisibility(View.GONE);
        imgItem1.setVisibility(View.GONE);
        imgCuoRight3.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvItem2.startAnimation(set);
        tvItem3.startAnimation(set);
        tvItem1.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                answerTypeAlpha();
                currentAnswerAnim();
                if (currentQuestion == quertionLists.size() + 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    getResult(zuId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sends an exit request with the group id and specialty id; the response is only logged, and
     * any exception while building or sending is caught and logged so the close paths continue.
     */
    private void stopSocket() {
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        try {
            OkHttpUtils.post()
                    .addHeader("cookie", "JSESSIONID=" + sid)
                    .url("https://api.example/testCompetition/ExitQueue")
                    .addParams("matId", zuId)
                    .addParams("zy", getIds)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("==", "onResponse: " + response);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Raises currentQuestion and shows its number: the label is built from the new value, scales
     * from twice its size to normal over 1000 ms, and the question title becomes visible one
     * second after that. Example: from 2 it becomes 3.
     */
    private void currentAnswerAnim() {
        currentQuestion++;
        tvAnswerNums.setText("第" + currentQuestion + "题");
        tvAnswerNums.setTextSize(16);
        tvAnswerNums.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        // From 2.0 to 1.0 on both axes about the center, so the number shrinks into place rather
        // than growing.
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        tvAnswerNums.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
     * Shows the title row, all four options and the question, and resets each option to the plain
     * background left over from the previous reveal; the title row then grows from zero to full
     * size in 500 ms.
     */
    private void itemTypeAnim() {
        llTitleType.setVisibility(View.VISIBLE);
        tvItem1.setVisibility(View.VISIBLE);
        tvItem2.setVisibility(View.VISIBLE);
        tvItem3.setVisibility(View.VISIBLE);
        tvItem4.setVisibility(View.VISIBLE);
        tvQuestionTitle.setVisibility(View.VISIBLE);//题干
        tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_bg));//选项
        tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_bg));
        if (currentQuestion == 1 || currentQuestion == 2 || currentQuestion == 3 || currentQuestion == 4) {

        } else {
            if (currentQuestion == 5) {

            }
        }

        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        llTitleType.startAnimation(set);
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
     * Loads the next question and slides in the category banner. sortAnswer rises by one and
     * selects index sortAnswer - 1; once it equals size + 1 the method returns before touching any
     * view, which stops loading after the last round.
     */
    private void answerTypeAlpha() {
        sortAnswer = sortAnswer + 1;
        // Each pass uses the same index, so the views end holding that one question. With an empty
        // list the loop never runs, the early return is skipped, and the banner still plays.
        for (int i = 0; i < quertionLists.size(); i++) {
            // With 5 questions, the sixth call sets sortAnswer to 6 and returns here, so no
            // banner, countdown or options follow.
            if (sortAnswer == quertionLists.size() + 1) {
                return;
            }
            try {
                // An exception here is logged and the loop goes on with whatever soluList then
                // holds.
                soluList = quertionLists.get(sortAnswer - 1).getSoluList();//答案集合
                PkSuccessEntity.MapBean.QuertionListBean.TestQuesBean testQues = quertionLists.get(sortAnswer - 1).getTestQues();
                String problemDesc = testQues.getProblemDesc();//题目
                tvQuestionTitle.setText(problemDesc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int j = 0; j < soluList.size(); j++) {
                // sortNum 1 to 4 chooses the text view, and other values are skipped; the correct
                // flags and click ids below use list positions 0 to 3 instead.
                int sortNum = soluList.get(j).getSortNum();//1a2b3c4d
                if (sortNum == 1) {
                    tvItem1.setText(soluList.get(j).getAnsContent());
                } else if (sortNum == 2) {
                    tvItem2.setText(soluList.get(j).getAnsContent());
                } else if (sortNum == 3) {
                    tvItem3.setText(soluList.get(j).getAnsContent());
                } else if (sortNum == 4) {
                    tvItem4.setText(soluList.get(j).getAnsContent());
                }
            }
            // Flags taken by list position, which onClick pairs with options 1 to 4.
            isRight = soluList.get(0).getIsRight();
            isRight1 = soluList.get(1).getIsRight();
            isRight2 = soluList.get(2).getIsRight();
            isRight3 = soluList.get(3).getIsRight();
        }

        rlAnswerType.setVisibility(View.VISIBLE);
        // Counter values 0 to 4 all set the same fixed label; higher values keep the previous
        // text.
        if (currentQuestion == 0) {
            tvAnswerType.setText("电力");
        } else if (currentQuestion == 1) {
            tvAnswerType.setText("电力");
        } else if (currentQuestion == 2) {
            tvAnswerType.setText("电力");
        } else if (currentQuestion == 3) {
            tvAnswerType.setText("电力");
        } else if (currentQuestion == 4) {
            tvAnswerType.setText("电力");
        }

        AnimationSet set = new AnimationSet(true);
        // Type 1 is Animation.RELATIVE_TO_SELF: the banner starts 1.5 of its own height below its
        // place and slides up over 1000 ms, then waits 1000 ms before answerTypeCancleAnim.
        TranslateAnimation ta = new TranslateAnimation(1, 0, 1, 0, 1, 1.5f, 1, 0);
        ta.setDuration(1000);
        set.setFillAfter(true);
        set.addAnimation(ta);
        rlAnswerType.startAnimation(set);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
     * Slides the banner down half its height in 300 ms, then hides it and starts the round: a new
     * countdown, and 700 ms later itemTypeAnim reveals the options.
     */
    private void answerTypeCancleAnim() {
        rlAnswerType.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, 0, 1, 0, 1, 0, 1, 0.5f);
        ta.setDuration(300);
        set.setFillAfter(true);
        set.addAnimation(ta);
        rlAnswerType.startAnimation(set);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlAnswerType.setVisibility(View.GONE);
                // clearAnimation drops the fill-after transform so the hidden banner starts from
                // its layout position next round.
                rlAnswerType.clearAnimation();
                // 10500 instead of 10000 makes the first tick read 10: 10500 / 1000 is 10 in
                // integer division, the next tick near 9500 gives 9, down to 1.
                timer = new CountDownTimer(10500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long l = millisUntilFinished / 1000;
                        // At 1 the text shows 1 and a runnable writes "0" a second later;
                        // theQuestionResult checks for that "0" when fanswer is empty.
                        if (l == 1) {
                            tvTime.setText("" + l);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvTime.setText("0");
                                }
                            }, 1000);
                        } else {
                            tvTime.setText("" + l);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timeout submits an empty answer id; the question id comes from the
                        // first option.
                        String snswerId = "";
                        String quesId = soluList.get(0).getFkQuesId();
                        String userAnsId = snswerId;
                        // Seconds taken are 10 minus the shown count, so a shown "1" sends "9".
                        String askTime = 10 - Integer.parseInt(tvTime.getText().toString().trim()) + "";
                        isDeFen(zuId, userAnsId, quesId, askTime);
                        // If questions remain, loads and numbers the next one and hides the title
                        // row until itemTypeAnim shows it again; the counter rises inside
                        // currentAnswerAnim, so the check below sees the new value.
                        if (currentQuestion < quertionLists.size() + 1) {
                            answerTypeAlpha();
                            currentAnswerAnim();
                            llTitleType.setVisibility(View.GONE);
                            tvQuestionTitle.setVisibility(View.GONE);
                        }
                        // After the last question, for example question 5 of 5, currentAnswerAnim
                        // has already raised the counter to 6, so the end area is shown directly.
                        if (currentQuestion == quertionLists.size() + 1) {
                            llTitleType.setVisibility(View.GONE);
                            tvQuestionTitle.setVisibility(View.GONE);
                            llCountdown.setVisibility(View.GONE);
                            tvJixu.setVisibility(View.VISIBLE);
                            tvJifen1.setVisibility(View.VISIBLE);
                            tvJifentiao1.setVisibility(View.VISIBLE);
                            llJifen1.setVisibility(View.VISIBLE);
                        }
                    }
                };
                timer.start();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // itemTypeAnim runs 700 ms into the countdown, after the first tick has
                        // shown 10.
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
     * Grows the text image from normal to three times its size over 500 ms, then hides it and
     * sends both player images out at once.
     */
    private void zitiOutAnim() {
        imgZiti.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        // Both scales go from 1.0 to 3.0 about the center, so the image enlarges in place.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        set.addAnimation(scaleAnimation);
        imgZiti.startAnimation(set);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgZiti.setVisibility(View.GONE);
                blueTiaoOutAnim();
                redTiaoOutAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the red image right by its own width and down half its height over 500 ms; its end,
     * not the blue one's, continues the chain.
     */
    private void redTiaoOutAnim() {
        imgRed.setVisibility(View.VISIBLE);
        redTouxiang.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, 0, 1, 1, 1, 0, 1, 0.5f);
        ta.setDuration(500);
        set.setFillAfter(true);
        set.addAnimation(ta);
        imgRed.startAnimation(set);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shows the countdown row, slides both score bars in, and loads the first
                // question: sortAnswer goes from 0 to 1 and currentQuestion from 0 to 1.
                llCountdown.setVisibility(View.VISIBLE);

                blueAnim();
                redAnim();
                answerTypeAlpha();
                currentAnswerAnim();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Mirror of the red exit without a listener: moves the blue image left by its width and up
     * half its height over 500 ms and keeps it there.
     */
    private void blueTiaoOutAnim() {
        imgBlue.setVisibility(View.VISIBLE);
        blueTouxiang.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, 0, 1, -1, 1, 0, 1, -0.5f);//位移动画不会改变View的实际位置
        ta.setDuration(500);
        set.setFillAfter(true);
        set.addAnimation(ta);
        imgBlue.startAnimation(set);
    }

    /**
     * Slides the red bar in from half its own width to the right, ending in its layout place.
     */
    private void redAnim() {
        rlRedTiao.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, 0.5f, 1, 0, 1, 0, 1, 0);
        ta.setDuration(500);
        set.setFillAfter(true);
        set.addAnimation(ta);
        rlRedTiao.startAnimation(set);
    }

    /**
     * Slides the blue bar in from half its own width to the left, ending in its layout place.
     */
    private void blueAnim() {
        llBlueTiao.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, -0.5f, 1, 0, 1, 0, 1, 0);
        ta.setDuration(500);
        set.setFillAfter(true);
        set.addAnimation(ta);
        llBlueTiao.startAnimation(set);
    }

    /**
     * Shrinks the text image from three times its size to normal over 1000 ms, waits 500 ms, then
     * calls zitiOutAnim.
     */
    private void playZTiAnim() {
        imgZiti.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        set.addAnimation(scaleAnimation);
        imgZiti.startAnimation(set);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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

    private void blueAnimtion() {
    }

    /**
     * Third intro step: the red image slides in from one width to the right and half a height
     * below over 1000 ms, the red avatar appears as it starts, and playZTiAnim follows.
     */
    private void playRedAnim() {
        imgRed.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(1, 1, 1, 0, 1, 0.5f, 1, 0);
        ta.setDuration(1000);
        set.setFillAfter(true);
        set.addAnimation(ta);
        imgRed.startAnimation(set);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The avatar appears at the start rather than the end, so it is visible while the
                // red image moves in.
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

    @Override
    public void onClick(View v) {
        // Switch on the id of the clicked view; each id listed here was registered in initView.
        switch (v.getId()) {
            case R.id.img_research_back:
                // Back sends the exit request and cancels the socket; if no socket was ever
                // opened, mWebSocket is null and the exception is caught, so finish still runs.
                try {
                    stopSocket();
                    mWebSocket.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.tv_job:
                showPopupWindow();
                break;
            case R.id.start_pipei:
                // Comparing with the fixed prompt text tells whether a specialty was confirmed,
                // since the picker's confirm button replaces tvJob's text with the chosen name.
                String s = tvJob.getText().toString().trim();
                // The pressed background is set on every press, even when the picker opens instead
                // of a match.
                startPipei.setBackground(getResources().getDrawable(R.drawable.pk_btn_click));
                if (s.equals("请选择专业")) {
                    showPopupWindow();
                } else {
                    try {
                        // State 1 only replays the intro on the open socket with no new match
                        // request; states 0 and 2 open a new socket, whose onOpen sends the match
                        // request, and start the gif.
                        if (isSocketNet == 1) {
                            playAnim();
                        } else if (isSocketNet == 2) {
                            start();
                            gifDrawable.start();
                        } else if (isSocketNet == 0) {
                            start();
                            gifDrawable.start();
                        }

                        // The button hides once the attempt begins; an exception from the calls
                        // above skips this line and leaves it visible.
                        startPipei.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.tv_item1: {
                // All four options are disabled at once so only one answer per question is sent;
                // theQuestionResult enables them again.
                tvItem1.setClickable(false);
                tvItem2.setClickable(false);
                tvItem3.setClickable(false);
                tvItem4.setClickable(false);
                // Cancelling the countdown keeps onFinish from submitting an empty answer for this
                // question.
                timer.cancel();
                item1 = 1;
                // user1Id keeps the picked option's id for theQuestionResult; option 1 is list
                // index 0.
                user1Id = soluList.get(0).getId();//用户点的a答案id
                // The question id is taken from the first option for every pick.
                String quesId = soluList.get(0).getFkQuesId();
                // Option 1 uses the field isRight, index 0; a value of 0 means wrong.
                if (isRight == 0) {
                    isError = 0;
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgErrorItem1.setVisibility(View.VISIBLE);
                    imgItem1.setVisibility(View.GONE);
                } else {
                    isError = 1;
                    tvItem1.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem1.setVisibility(View.VISIBLE);
                    imgErrorItem1.setVisibility(View.GONE);
                }
                String userAnsId = user1Id;//用户选择的是a
                // Seconds taken are 10 minus the shown count: a pick while "7" is shown sends "3".
                // The text must be digits, since parseInt reads it directly.
                String askTime = 10 - Integer.parseInt(tvTime.getText().toString().trim()) + "";
                isDeFen(zuId, userAnsId, quesId, askTime);
            }

            break;
            case R.id.tv_item2: {
                tvItem1.setClickable(false);
                tvItem2.setClickable(false);
                tvItem3.setClickable(false);
                tvItem4.setClickable(false);
                timer.cancel();
                item2 = 2;
                // Option 2 is list index 1, and its flag is isRight1.
                user1Id = soluList.get(1).getId();
                String quesId = soluList.get(0).getFkQuesId();
                String userAnsId = user1Id;
                String askTime = 10 - Integer.parseInt(tvTime.getText().toString().trim()) + "";
                isDeFen(zuId, userAnsId, quesId, askTime);
                // The request above is asynchronous, so painting after it still happens before its
                // response returns.
                if (isRight1 == 0) {
                    isError = 0;
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgRightItem2.setVisibility(View.GONE);
                    imgItem2.setVisibility(View.VISIBLE);
                } else {
                    isError = 2;
                    tvItem2.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem2.setVisibility(View.GONE);
                    imgRightItem2.setVisibility(View.VISIBLE);
                }
            }

            break;
            case R.id.tv_item3: {
                tvItem1.setClickable(false);
                tvItem2.setClickable(false);
                tvItem3.setClickable(false);
                tvItem4.setClickable(false);
                timer.cancel();
                item3 = 1;
                // Option 3 is list index 2, and its flag is isRight2.
                user1Id = soluList.get(2).getId();
                String quesId = soluList.get(0).getFkQuesId();
                String userAnsId = user1Id;
                String askTime = 10 - Integer.parseInt(tvTime.getText().toString().trim()) + "";
                isDeFen(zuId, userAnsId, quesId, askTime);
                if (isRight2 == 0) {
                    isError = 0;
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgRightItem3.setVisibility(View.GONE);
                    imgItem3.setVisibility(View.VISIBLE);
                } else {
                    isError = 3;
                    tvItem3.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem3.setVisibility(View.GONE);
                    imgRightItem3.setVisibility(View.VISIBLE);
                }
            }

            break;
            case R.id.tv_item4: {
                tvItem1.setClickable(false);
                tvItem2.setClickable(false);
                tvItem3.setClickable(false);
                tvItem4.setClickable(false);
                timer.cancel();
                item4 = 1;
                // Option 4 is list index 3, and its flag is isRight3.
                user1Id = soluList.get(3).getId();
                String quesId = soluList.get(0).getFkQuesId();
                String userAnsId = user1Id;
                String askTime = 10 - Integer.parseInt(tvTime.getText().toString().trim()) + "";
                isDeFen(zuId, userAnsId, quesId, askTime);
                if (isRight3 == 0) {
                    isError = 0;

                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_error_bg));
                    imgRightItem4.setVisibility(View.GONE);
                    imgItem4.setVisibility(View.VISIBLE);


                } else {
                    isError = 4;
                    tvItem4.setBackground(getResources().getDrawable(R.drawable.pk_click_bg));
                    imgItem4.setVisibility(View.GONE);
                    imgRightItem4.setVisibility(View.VISIBLE);
                }
            }

            break;
            case R.id.tv_jixu: {
                // finish only requests closing, so initData still runs and updates the profile
                // views and counters before the activity goes away.
                finish();
                initData();
            }

            break;
        }
    }

    //提交答案
    private void isDeFen(String matId, String userAnsId, String quesId, String askTime) {
        // Submits one answer: group, question id, chosen option id (empty on timeout) and seconds
        // taken. On a "true" success the blue score rises by 100, whatever id was sent.
        SharedPreferences cookie = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/testCompetition/getAnswerResult")
                .addParams("matId", matId)
                .addParams("quesId", quesId)
                .addParams("userAnsId", userAnsId)
                .addParams("askTime", askTime)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("===", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String success = json.getString("success");
                                if (success.equals("true")) {
                                    int score = Integer.parseInt(tvLantiaoDefan.getText().toString().trim());
                                    // Java evaluates left to right, so score + 100 is added first
                                    // and then made text: 200 becomes "300".
                                    tvLantiaoDefan.setText(score + 100 + "");
                                    Log.d("&&&", "onResponse: " + score + "100");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    private void showPopupWindow() {
        // Builds a bottom sheet with a wheel of specialty names from data and confirm and cancel
        // buttons.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        mPopListView = (WheelView) contentView.findViewById(R.id.pop_list_view);
        TextView tvQueding = (TextView) contentView.findViewById(R.id.queding);
        TextView tvQuxiao = (TextView) contentView.findViewById(R.id.quxiao);
        // The list is rebuilt on each opening, so names are never repeated from earlier openings.
        jobs.clear();
        try {
            // If data is still null, the NullPointerException is caught and the wheel opens with
            // an empty list.
            for (int i = 0; i < data.size(); i++) {
                String text = data.get(i).getText();
                jobs.add(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Preselects index 0, so confirming without scrolling picks the first name.
        mPopListView.setItems(jobs, 0);
        mPopListView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
            }
        });
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, so with no data the confirm button just closes it
                // and leaves tvJob and getIds unchanged.
                bottomDialog.dismiss();//关闭dialog
                if (data == null || data.isEmpty()) {
                    return;
                }
                String selectedItem = mPopListView.getSelectedItem();
                tvJob.setText(selectedItem);

                // Matching is by display text and the loop does not stop at a match, so with
                // duplicate names the last entry's id is used.
                for (int i = 0; i < data.size(); i++) {
                    if (selectedItem.equals(data.get(i).getText())) {
                        String id = data.get(i).getId();
                        getIds = id;
                        Log.d("==", "onClick: " + id);
                    }
                }
            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();//关闭dialog
            }
        });
        // If the sheet is already showing, the newly built view is not attached and the open sheet
        // stays; otherwise a new dialog is created each time.
        if (bottomDialog != null && bottomDialog.isShowing()) {
        } else {
            bottomDialog = new BottomDialog(PkGameActivity.this, R.style.ActionSheetDialogStyle);//dialog的style
            bottomDialog.setContentView(contentView);//自己的布局
            bottomDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the exit request and socket cancel
        // follow, and onDestroy sends and cancels again.
        super.onBackPressed();
        try {
            stopSocket();
            mWebSocket.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleanup: exit request, socket cancel (an exception is caught if none was opened),
        // countdown cancel, and removal of every pending handler task.
        super.onDestroy();
        try {
            stopSocket();
            mWebSocket.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every callback and message, which stops the heartbeat and any
        // delayed hide that would otherwise load the next question on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }


}
