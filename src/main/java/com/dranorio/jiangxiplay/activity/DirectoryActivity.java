/*
 * Shows a paged directory of question entries fetched from the server, with pull to refresh and
 * pull up for the next page, and opens the answer screen for a tapped entry. onCreate binds the
 * views, reads the "id" and "type" extras, starts the first fetch, then sets the status bar style
 * and the refresh listeners. getDirDate posts id, type and page number with the stored session
 * cookie. Its response overwrites page and list, and then either builds the adapter or feeds rows
 * to the existing one, depending on refershState and loadMore. A tap posts the entry id to a
 * second endpoint, packs the first returned record into a Bundle for GridRunActivity, and closes
 * this screen.
 */
package com.dranorio.jiangxiplay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.DirectoryAdapter;
import com.dranorio.jiangxiplay.entity.DirectoryEntity;
import com.dranorio.jiangxiplay.entity.JianDaAnswerEntity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.utils.WeiboDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_pagers)
    TextView tvPagers;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.direcycle_recycle)
    RecyclerView direcycleRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<DirectoryEntity.PageBean.ListBean> lists;
    private String id;
    private String type;
    /**
     * Page number sent as "pn"; 0 is sent as an empty string, and each response overwrites it with
     * the server's pageNumber.
     */
    private int page = 0;
    /**
     * Id sent with each directory request: the intent id for the first fetch, then "" after any
     * refresh or load more.
     */
    private String getId = "";
    private String directoryEntityIds;
    //菜单适配器
    private DirectoryAdapter adapter;
    /**
     * Rows of the latest response; set to null on refresh, and load more only proceeds while it
     * holds rows.
     */
    private List<DirectoryEntity.PageBean.ListBean> list;
    /**
     * Holds the collId of the last tapped entry whose isCollect was 1; other values leave it
     * unchanged.
     */
    private String getCollId = "";
    private int pn;
    /**
     * Stays 0 until the first pull gesture; once it is 1, responses update the existing adapter
     * instead of rebuilding it.
     */
    private int refershState = 0;
    /**
     * True for a load-more request (rows are appended), false for a refresh (rows are replaced).
     */
    private boolean loadMore = false;
    /**
     * Counts load-more pulls since the last refresh, so a refresh can step the page number back
     * past them.
     */
    private int getState = 0;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);
        ButterKnife.bind(this);

        initView();
        initData();
        titleStyle();

    }

    /**
     * 状态栏样式及刷新、加载更多
     */
    private void titleStyle() {
        // Clears the translucent flag and lets the window draw its own bar background, so the
        // colour set below shows; that colour call exists only from Lollipop on.
        Window window = context.getWindow();
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            window.setStatusBarColor( getResources().getColor( R.color.sub_detail_bg ) );
        }
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE );
        // Turns off fitsSystemWindows on the root child of the content view and requests insets
        // again, so the layout is measured without the system padding.
        ViewGroup mContentView = (ViewGroup) window.findViewById( Window.ID_ANDROID_CONTENT );
        View mChildView = mContentView.getChildAt( 0 );
        if ( mChildView != null ) {
            ViewCompat.setFitsSystemWindows( mChildView, false );
            ViewCompat.requestApplyInsets( mChildView );
        }
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Closes the refresh indicator after 2000 ms, whether or not the response has
                // arrived.
                refreshlayout.finishRefresh( 2000 );
                getId = "";
                refershState = 1;
                // Steps page back before refetching. Two load-mores from page 1 that end with the
                // server at page 3 give getState 2, so 3 - 2 - 1 = 0, which is sent as an empty
                // pn. With getState 0, page 2 becomes 1.
                if ( page == 1 ) {
                    page = 1;
                } else if ( getState != 0 ) {
                    page = page - getState - 1;
                    getState = 0;
                } else {
                    page = page - 1;
                }
                list = null;
                loadMore = false;
                getDirDate();
            }
        } );
        /**
         *加载更多
         */
        refreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore( 2000 );
                getId = "";
                // An empty or null last result ends paging with a toast. Just after a refresh sets
                // list to null, this branch runs until the new response arrives.
                if (list != null && list.size() > 0) {
                    refershState = 1;
                    getState++;
                    // Requests the next page, for example page 1 becomes 2; the response then
                    // replaces page with the server's own number.
                    page = page + 1;
                    loadMore = true;
                    getDirDate();
                    Log.d( "==", "onLoadMore: " + list );
                } else {
                        ToastUtil.makeShortText( "已经是最后一页",DirectoryActivity.this );
                }
            }
        } );

        refreshLayout.setScrollBoundaryDecider( new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (direcycleRecycle == null) {
                    return false;
                }
                // Pull to refresh is allowed only when the list is scrolled to its very top.
                int index = direcycleRecycle.computeVerticalScrollOffset();
                return index == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                if (direcycleRecycle == null) {
                    return false;
                }
                int listHeight = direcycleRecycle.getHeight();
                // offsetY holds the total scroll range, not an offset.
                int offsetY = direcycleRecycle.computeVerticalScrollRange();
                int index = direcycleRecycle.computeVerticalScrollOffset();
                int extentY = direcycleRecycle.computeVerticalScrollExtent();

                // Content shorter than the view cannot load more. Otherwise loading is allowed
                // once the offset plus the visible extent reaches the range, for example 2000 +
                // 1000 >= 3000.
                if (direcycleRecycle.getHeight() > offsetY) {
                    return false;
                }
                return offsetY <= index + extentY;
            }
        } );

    }

    private void initView() {
        lists = new ArrayList<>();
        Intent intent = getIntent();
        id = intent.getStringExtra( "id" );
        type = intent.getStringExtra( "type" );
        // Only the first request carries the intent id; both listeners later clear getId.
        getId = id;
        tvPagers.setVisibility( View.GONE );
        tvTitle.setText( "目录" );
        imgResearchBack.setOnClickListener( this );
    }

    private void initData() {
        // The loading dialog shown here is closed by getDirDate's response or error callback.
        loadingDialog = WeiboDialogUtils.createLoadingDialog( this, "加载中..." );
        // The first request is started from a background thread; the later requests from the pull
        // listeners are started on the calling thread.
        new Thread( new Runnable() {
            @Override
            public void run() {
                getDirDate();
            }
        } ).start();
    }

    private void getDirDate() {
        SharedPreferences sp = getSharedPreferences( "cookie", Context.MODE_PRIVATE );
        String sid = sp.getString( "sid", "" );
        String paramPn = String.valueOf( page );
        // Page 0 means no page has been chosen yet, so pn is sent empty.
        if (paramPn.equals( "0" )) {
            paramPn = "";
        }
        OkHttpUtils.post().addHeader( "cookie", "JSESSIONID=" + sid )
                .url( "https://app.example/selfTest/jdtMenuPage" )
                .addParams( "id", getId )
                .addParams( "type", type )
                .addParams( "pn", paramPn )
                .build()
                .execute( new StringCallback() {
                    private JSONObject jsonObject;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        WeiboDialogUtils.closeDialog( loadingDialog );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeiboDialogUtils.closeDialog( loadingDialog );
                        if (response != null) {
                            try {
                                // Building a JSONObject first makes non-JSON text raise
                                // JSONException, which is caught below, before Gson parses it.
                                jsonObject = new JSONObject( response );
                                DirectoryEntity directoryEntity = new Gson().fromJson( response, DirectoryEntity.class );
                                list = directoryEntity.getPage().getList();
                                directoryEntityIds = directoryEntity.getId();
                                // Later refresh and load-more arithmetic starts from the page
                                // number the server reports, not from the one requested.
                                page = directoryEntity.getPage().getPageNumber();
                                if (list != null) {
                                    Log.d( "===", "onResponse: " + lists.size() );
                                    // The first response, or any response while no adapter exists,
                                    // builds a new adapter. After that, loadMore chooses between
                                    // appending and replacing.
                                    if (refershState != 1 || adapter == null) {
                                        initAdapter();
                                    } else if (loadMore) {
                                        adapter.getAdd( list );
                                    } else {
                                        //刷新适配器
                                        adapter.refresh( list );
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } );

    }

    /**
     * 显示适配器
     */
    private void initAdapter() {
        // The adapter takes the current list and the directory id from the latest response; the
        // tap listener uses only the entry id it reports.
        adapter = new DirectoryAdapter( list );
        adapter.notifyAdapter( this, directoryEntityIds );
        direcycleRecycle.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
        direcycleRecycle.setAdapter( adapter );

        adapter.setOnItemClickListneer( new DirectoryAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(String id, String questionId, String questionDetailId, String questionDetailDesc) {
                getItemData( id );
            }
        } );

    }

    /**
     * 跳转到答题页面
     */
    private void getItemData(String id) {
        SharedPreferences sp = getSharedPreferences( "cookie", Context.MODE_PRIVATE );
        String sid = sp.getString( "sid", "" );
        String pn = String.valueOf( page );
        // Fetches the record behind one directory entry, using the same session cookie as the
        // directory request.
        OkHttpUtils.post()
                .addHeader( "cookie", "JSESSIONID=" + sid )
                .url( "https://app.example/selfTest/jdtFromMenuToDel" )
                .addParams( "id", id )
                .build().execute( new StringCallback() {

            private List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> quesImgList;
            private List<JianDaAnswerEntity.ObjectBean.ListBean.SoluImgListBean> soluImgList;

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d( "==", "onResponse: " + response );
                if (response != null) {
                    JianDaAnswerEntity answerEntity = new Gson().fromJson( response, JianDaAnswerEntity.class );
                    int pageNumber = answerEntity.getObject().getPageNumber();
                    int totalRow = answerEntity.getObject().getTotalRow();
                    List<JianDaAnswerEntity.ObjectBean.ListBean> list = answerEntity.getObject().getList();
                    // An empty or missing list quietly leaves the user on the directory.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Only the first record of the response is used, both for its image lists and
                    // for every value put in the bundle.
                    quesImgList = list.get( 0 ).getQuesImgList();
                    soluImgList = list.get( 0 ).getSoluImgList();
                    boolean aBoolean = answerEntity.getObject().isFirstPage();
                    boolean lastPage = answerEntity.getObject().isLastPage();
                    String sid = list.get( 0 ).getJdt().getId();
                    int isCollect = list.get( 0 ).getJdt().getIsCollect();
                    // collId is refreshed only when isCollect is exactly 1, so the bundle may
                    // carry the collId of an earlier entry.
                    if (isCollect != 0) {
                        if (isCollect == 1) {
                            String collId = list.get( 0 ).getJdt().getCollId();
                            getCollId = collId;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString( "ansContent", list.get( 0 ).getJdt().getAnsContent() );
                    bundle.putString( "problemDesc", list.get( 0 ).getJdt().getProblemDesc() );
                    bundle.putString( "problemDescription", list.get( 0 ).getJdt().getProblemDescription() );
                    bundle.putInt( "isCollect", isCollect );
                    bundle.putString( "collId", getCollId );
                    bundle.putInt( "pageNumber", pageNumber );
                    bundle.putInt( "totalRow", totalRow );
                    bundle.putBoolean( "lastpage", lastPage );
                    bundle.putBoolean( "firstpager", aBoolean );
                    bundle.putString( "type", list.get( 0 ).getJdt().getProfessionalType() );
                    bundle.putString( "id", sid );
                    // These casts throw ClassCastException if the parsed list type does not
                    // implement Serializable.
                    bundle.putSerializable( "quesImgList", (Serializable) quesImgList );
                    bundle.putSerializable( "soluImgList", (Serializable) soluImgList );
                    bundle.putString( "flag", "1" );
                    Intent intent = new Intent( DirectoryActivity.this, GridRunActivity.class );
                    // The whole bundle travels under the single extra "bundles".
                    intent.putExtra( "bundles", bundle );
                    startActivity( intent );
                    // Closing the directory means Back from the answer screen does not return
                    // here.
                    finish();

                }
            }
        } );

    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener.
        switch (v.getId()){
            case R.id.img_research_back://关闭当前页面
                finish();
                break;
        }
    }
}
