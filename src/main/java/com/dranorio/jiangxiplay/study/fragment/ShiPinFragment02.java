/*
 * Shows the comment tab for one course inside ShiPinActivity, which supplies the course id through
 * onAttach. When the view is created, it fetches the course's comments and shows them in a
 * ListView through a new CommentsAdapter. Tapping the publish text sends the typed text to the
 * save-comment endpoint, but only when the text is not empty. After the response arrives, it
 * clears the input and toggles the soft keyboard. Both requests send kid plus the saved sid as a
 * JSESSIONID cookie.
 */
package com.dranorio.jiangxiplay.study.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.adapter.CommentsAdapter;
import com.dranorio.jiangxiplay.entity.CommentsListEntity;
import com.dranorio.jiangxiplay.study.shipinxq.ShiPinActivity;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiPinFragment02 extends Fragment implements View.OnClickListener {
    private View view;
    private String classId;
    private TextView tv_published_comments;
    private EditText et_comments_content;
    private ListView listview_all_courses;
    /**
     * Replaced by a fresh list on each successful load, then passed to a new adapter.
     */
    List<CommentsListEntity.DataBean> mCommentsListEntityDataLists;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shipinfragment02,container,false);

        initView();

        initDate();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
         // The host must be a ShiPinActivity, or the cast throws. onAttach runs before
         // onCreateView, so classId is ready before getCommentsList sends it.
         classId = ((ShiPinActivity)context).getClassId();

    }

    private void initDate() {
        getCommentsList();

    }

    private void setPubilshComments(String comments) {
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");

        // Posts the course id as kid and the typed text as body.
        OkHttpUtils.post()
                .addParams("kid",classId)
                .addParams("body",comments)
                .addHeader("cookie","JSESSIONID="+sid)
                .url("https://study.example/app/saveCourseComment")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the fragment is detached. The null check
                        // stops the toast and keyboard calls from running without an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.d("===", "onResponse: "+response);
                        if (response != null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a success value of "true", in any letter case, counts as
                                // success. A missing key throws JSONException, which the catch
                                // below only logs.
                                boolean isSuccess = Boolean.parseBoolean(jsonObject.getString("success"));
                                if (isSuccess){
                                    ToastUtil.makeShortText("发表成功",getActivity());

                                    // Clears the input only on success, so a failed post keeps the
                                    // typed text for another try.
                                    et_comments_content.setText("");
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // toggleSoftInput switches the keyboard's state: it hides the
                                    // keyboard if it is showing, and it could show it if it is
                                    // hidden. HIDE_NOT_ALWAYS is the hide flag passed along.
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }else {

                                    ToastUtil.makeShortText("发表评论失败",getActivity());
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void getCommentsList() {
        SharedPreferences preferences = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String sid = preferences.getString("sid", "");

        // Asks for all comments of the course in one request, with no paging parameters.
        OkHttpUtils.post()
                .addParams("kid",classId)
                .addHeader("cookie","JSESSIONID="+sid)
                .url("https://study.example/app/CourseCommentList")
                .build()
                .execute(new StringCallback() {



                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Returns early when the fragment is no longer attached, because the
                        // adapter and toast below both need getActivity().
                        if (getActivity() == null) {
                            return;
                        }
                        Log.d("===", "onResponse: "+response);

                        if (response != null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean isSuccess = Boolean.parseBoolean(jsonObject.getString("success"));

                                if (isSuccess){
                                    Gson gson = new Gson();
                                    CommentsListEntity mCommentsListEntity = gson.fromJson(response, CommentsListEntity.class);
                                    List<CommentsListEntity.DataBean> dataBeanList = mCommentsListEntity.getData();

                                    // A new list is built on every load, so the shown comments are
                                    // replaced rather than added to.
                                    mCommentsListEntityDataLists = new ArrayList<>();
                                    mCommentsListEntityDataLists.addAll(dataBeanList);

                                    initAdapter(mCommentsListEntityDataLists);

                                }else {

                                    String message = jsonObject.getString("message");
                                    ToastUtil.makeShortText(message,getActivity());

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }


                });
    }

    /**
     * Each call creates a new CommentsAdapter and sets it on the list view, which replaces any
     * earlier adapter.
     */
    private void initAdapter(List<CommentsListEntity.DataBean> dataBeanList) {
        CommentsAdapter commentsAdapter = new CommentsAdapter( getActivity(),dataBeanList);
        listview_all_courses.setAdapter(commentsAdapter);
    }

    private void initView() {

        tv_published_comments = (TextView) view.findViewById(R.id.tv_published_comments);
        et_comments_content = (EditText) view.findViewById(R.id.et_comments_content);
        listview_all_courses = (ListView) view.findViewById(R.id.listview_all_courses);

        // The fragment handles the tap, and onClick dispatches on the view id.
        tv_published_comments.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_published_comments:
                String comments_content = et_comments_content.getText().toString();

                // Only an exactly empty string is refused. Text made only of spaces is still sent.
                if (comments_content.equals("")){
                    ToastUtil.makeShortText("发表评论内容不能为空",getContext());
                } else {
                    setPubilshComments(comments_content);

                }

                break;
                default:
                    break;
        }
    }
}
