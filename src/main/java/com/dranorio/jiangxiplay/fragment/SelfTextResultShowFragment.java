/*
 * Inflates the self-test result layout and binds its views to the fields below with ButterKnife,
 * then unbinds them when the view is torn down. Nothing here sets text, adapters or listeners on
 * those views.
 */
package com.dranorio.jiangxiplay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.view.NoScrollListview;

public class SelfTextResultShowFragment extends Fragment {
    @BindView(R.id.img_uncollection)
    ImageView imgUncollection;
    @BindView(R.id.tv_collectionn)
    TextView tvCollectionn;
    @BindView(R.id.tv_answer_type)
    TextView tvAnswerType;
    @BindView(R.id.tv_current_topic)
    TextView tvCurrentTopic;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.recycleview)
    NoScrollListview recycleview;
    @BindView(R.id.dotted_line)
    View dottedLine;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.tv_next_topic)
    TextView tvNextTopic;
    @BindView(R.id.tv_topic_up)
    TextView tvTopicUp;
    @BindView(R.id.tv_topic_down)
    TextView tvTopicDown;
    @BindView(R.id.ll_topics)
    LinearLayout llTopics;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent the inflated root takes no layout parameters from the container, and
        // the view is returned for the fragment manager to attach.
        View view=inflater.inflate(R.layout.fragment_self_text_result_show,null);
        // Every bound field stays null until this call; the returned Unbinder is kept so
        // onDestroyView can release the same binding.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null again and must not be touched. A second call would
        // throw, because the binding clears its target on the first one.
        unbinder.unbind();
    }
}
