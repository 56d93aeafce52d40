/*
 * Shows the detail tab for one course inside ShiPinActivity, which supplies the course id through
 * onAttach. When the view is created, it asks the server for the course record and fills the name,
 * description and job-text fields. The related items from the same response go into a horizontal
 * RecyclerView. A button posts the course id to a separate endpoint to add the course to the
 * user's collection. Both requests send the saved sid from the "cookie" preferences as a
 * JSESSIONID cookie, and the server's success flag decides between a result and a message toast.
 */
package com.dranorio.jiangxiplay.study.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.CourseRecommendAdapter;
import com.dranorio.jiangxiplay.entity.CourseRecommendEntity;
import com.dranorio.jiangxiplay.study.shipinxq.ShiPinActivity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiPinFragment01 extends Fragment implements View.OnClickListener {
    private View view;
    private String classId;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_course;
    private TextView tv_jobs;
    private TextView tv_work;
    private RecyclerView recycleview_shipin;
    private Button bt_collection;
    /**
     * Rebuilt on each successful load from the response's otherData list, then handed to a new
     * adapter.
     */
    List<CourseRecommendEntity.OtherDataBean> otherDataLists;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.shipinfragment01,container,false);



        initView();

        initData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
         // onAttach runs before onCreateView, so classId is set before coursewareData uses it. The
         // host must be a ShiPinActivity, or this cast throws ClassCastException.
         classId = ((ShiPinActivity)context).getClassId();
    }

    private void initData() {

        coursewareData();

    }

    private void coursewareData() {
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");

        // Sends classId as kid; both this request and CollectionClass post the same value.
        OkHttpUtils.post()
                .addParams("kid",classId)
                .addHeader("cookie","JSESSIONID="+sid)
                .url("https://study.example/app/getCourseById")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The callback can arrive after the fragment is detached, when
                        // getActivity() returns null. The toast is skipped in that case.
                        if (getActivity() != null) {
                            ToastUtil.makeShortText("课程加载失败,请检查网络", getActivity());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a success value of "true", in any letter case, counts as
                                // success. A missing success key throws JSONException, which the
                                // catch below only logs.
                                boolean isSuccess = Boolean.parseBoolean(jsonObject.getString("success"));
                                if (isSuccess){
                                    Gson gson = new Gson();
                                    CourseRecommendEntity mCourseRecommendEntity = gson.fromJson(response, CourseRecommendEntity.class);
                                    CourseRecommendEntity.DataBean dataBean = mCourseRecommendEntity.getData();
                                    List<CourseRecommendEntity.OtherDataBean> otherDataBeanLists = mCourseRecommendEntity.getOtherData();

                                    // A new list is built on every response, so reloading replaces
                                    // the related items rather than adding to them.
                                    otherDataLists = new ArrayList<>();
                                    otherDataLists.addAll(otherDataBeanLists);

                                    tv_name.setText(dataBean.getKName());
                                    tv_content.setText(dataBean.getKjJs());
                                    // The job text is shown after a fixed label prefix.
                                    tv_jobs.setText("适用岗位:   "+dataBean.getZText());

                                    initAdapter(otherDataLists);

                                } else {
                                    String message = jsonObject.getString("message");
                                    ToastUtil.makeShortText(message,getActivity());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // A private helper inside the callback. Each call installs a new adapter and a
                    // new horizontal LinearLayoutManager, which replace any earlier ones.
                    private void initAdapter(List<CourseRecommendEntity.OtherDataBean> otherDataLists) {
                        CourseRecommendAdapter recommendAdapter = new CourseRecommendAdapter(getActivity(),otherDataLists);
                        recycleview_shipin.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recycleview_shipin.setAdapter(recommendAdapter);
                    }
                });

    }

    private void initView() {
        tv_name = (TextView) view.findViewById(R.id.tv_classname);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_course = (TextView) view.findViewById(R.id.tv_course);
        tv_jobs = (TextView) view.findViewById(R.id.tv_jobs);
        tv_work = (TextView) view.findViewById(R.id.tv_work);
        recycleview_shipin = (RecyclerView) view.findViewById(R.id.recycleview_shipin);
        bt_collection = (Button) view.findViewById(R.id.bt_collection);

        // The fragment itself handles the click, and onClick dispatches on the view id.
        bt_collection.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // Only bt_collection is handled; any other id falls through to default and does nothing.
        switch (v.getId()){
            case R.id.bt_collection:

                CollectionClass();

                break;
                default:
                    break;
        }

    }

    /**
     * Posts the course id to the collect endpoint. On success it shows a fixed toast; otherwise it
     * shows the server's message field.
     */
    private void CollectionClass() {
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");

        OkHttpUtils.post()
                .addParams("kid",classId)
                .addHeader("cookie","JSESSIONID="+sid)
                .url("https://study.example/app/collectCourse")
                .build()
                .execute(new StringCallback(){

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Same success rule as the detail load: only "true", in any letter
                                // case, passes. A malformed body is only logged.
                                boolean isSuccess = Boolean.parseBoolean(jsonObject.getString("success"));
                                if (isSuccess){

                                    ToastUtil.makeShortText("收藏城功",getActivity());


                                }else {
                                    String message = jsonObject.getString("message");
                                    ToastUtil.makeShortText(message,getActivity());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the network-failure toast only while the fragment is still
                        // attached to an activity.
                        if (getActivity() != null) {
                            ToastUtil.makeShortText("收藏失败,请检查网络", getActivity());
                        }
                    }
                });
    }
}
