/*
 * Shows the outcome of a competition. It takes a result object and a list of entries from the
 * launching intent, writes the accuracy, ranking and points into text views, and loads the user's
 * avatar into a round image. The entries appear in a horizontal list, and tapping one opens
 * CompanyCompcardActivity with the tapped index and the same list.
 */
package com.dranorio.jiangxiplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.ComptitionResultAdapter;
import com.dranorio.jiangxiplay.entity.WaitResultEntity;
import com.dranorio.jiangxiplay.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class ComptitionResultActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_research_back)
    ImageView imgResearchBack;
    @BindView(R.id.tv_wodetiwen)
    TextView tvWodetiwen;


    @BindView(R.id.img_text_result)
    CircleImageView imgTextResult;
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

    LocalBroadcastManager mLocalBroadcastManager;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_paiming)
    TextView tvPaiming;
    @BindView(R.id.tv_comptition_jifen)
    TextView tvComptitionJifen;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.comptition_result_recycle)
    RecyclerView comptitionResultRecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comptition_result);
        // Binding must follow setContentView so the @BindView fields are filled before initView
        // and initData use them.
        ButterKnife.bind(this);
        //获取本地广播管理器
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // initView runs first so the header and avatar are set up before the intent extras are
        // read.
        initView();
        initData();



    }

    private void initData() {
        Intent intent = getIntent();
        // Declared final so the click listener below can forward the same list unchanged.
        final List list = (List) intent.getSerializableExtra("list");
        // The launching intent must carry a "data" extra of this type, since the setText calls
        // below dereference it directly.
        WaitResultEntity.MapBean.MultBeanBean data = (WaitResultEntity.MapBean.MultBeanBean) intent.getSerializableExtra("data");
        // Concatenating with a string turns each value into text, so a number is shown as written
        // and not taken as a resource id by setText.
        tvRight.setText(""+data.getCorrectRateStr());
        tvPaiming.setText(""+data.getRanking());
        tvComptitionJifen.setText(""+data.getIntegral());
        //适配器适用
        ComptitionResultAdapter comptitionResultAdapter = new ComptitionResultAdapter(this,list);
        // Horizontal and not reversed: entries run left to right in list order.
        comptitionResultRecycle.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        comptitionResultRecycle.setAdapter(comptitionResultAdapter);


        //点击事件
        comptitionResultAdapter.setOnItemClickListneer(new ComptitionResultAdapter.OnItemClickListneer() {
            @Override
            public void onItemClick(int position) {
                // The tapped index goes under "flag" and the full list under "list", so the opened
                // screen gets both.
                Intent intent1 = new Intent(ComptitionResultActivity.this,CompanyCompcardActivity.class);
                intent1.putExtra("flag",position);
                // The cast only selects the Serializable putExtra overload; the list came from
                // getSerializableExtra, so it is already serializable.
                intent1.putExtra("list", (Serializable) list);
                startActivity(intent1);
            }
        });
    }

    private void initView() {
        // The shared header's pager label is hidden on this screen.
        tvPagers.setVisibility(View.GONE);
        tvTitle.setText("竞赛结果");
        imgResearchBack.setOnClickListener(this);
        /**
         * 加载用户头像
         */
        String userImage = SpUtils.getString(ComptitionResultActivity.this,"userImage");

        Glide.with(this).load(userImage).into(imgTextResult);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it simply closes the screen.
        switch (v.getId()) {
            case R.id.img_research_back:
               finish();
                break;

        }
    }
}
