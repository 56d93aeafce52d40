/*
 * Connects the fragment's @BindView fields to views in its inflated layout, and disconnects them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field on the target. ButterKnife's Utils helpers throw if a required view is absent.
 * unbind nulls the same fields, and calling it a second time throws because the target reference
 * was cleared on the first call.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.view.NoScrollListview;

public class WrongQuestionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private WrongQuestionFragment target;

    @UiThread
    public WrongQuestionFragment_ViewBinding(WrongQuestionFragment target, View source) {
        this.target = target;

        // The quoted field name appears only in the error message raised when the id is missing or
        // has another type.
        target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
        target.tvCurrentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_current_question, "field 'tvCurrentQuestion'", TextView.class);
        target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", NoScrollListview.class);
        target.tvNextTopic = Utils.findRequiredViewAsType(source, R.id.tv_next_topic, "field 'tvNextTopic'", TextView.class);
        target.tvTopicUp = Utils.findRequiredViewAsType(source, R.id.tv_topic_up, "field 'tvTopicUp'", TextView.class);
        target.tvTopicDown = Utils.findRequiredViewAsType(source, R.id.tv_topic_down, "field 'tvTopicDown'", TextView.class);
        target.llTopics = Utils.findRequiredViewAsType(source, R.id.ll_topics, "field 'llTopics'", LinearLayout.class);
        // Bound as a plain View, so no type check or cast is applied to this one.
        target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
        target.imgRightAnswer = Utils.findRequiredViewAsType(source, R.id.img_right_answer, "field 'imgRightAnswer'", ImageView.class);
        target.imgRightAnswer1 = Utils.findRequiredViewAsType(source, R.id.img_right_answer1, "field 'imgRightAnswer1'", ImageView.class);
        target.imgRightAnswer2 = Utils.findRequiredViewAsType(source, R.id.img_right_answer2, "field 'imgRightAnswer2'", ImageView.class);
        target.imgRightAnswer3 = Utils.findRequiredViewAsType(source, R.id.img_right_answer3, "field 'imgRightAnswer3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the member can be nulled first while the fields below are still
        // cleared through the copy.
        WrongQuestionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the member before the fields means a repeated unbind reaches the exception
        // above instead of running again.
        this.target = null;

        target.tvQuestionType = null;
        target.tvCurrentQuestion = null;
        target.tvQuestionContent = null;
        target.recycleview = null;
        target.tvNextTopic = null;
        target.tvTopicUp = null;
        target.tvTopicDown = null;
        target.llTopics = null;
        target.dottedLine = null;
        target.tvRightAnswer = null;
        target.imgRightAnswer = null;
        target.imgRightAnswer1 = null;
        target.imgRightAnswer2 = null;
        target.imgRightAnswer3 = null;
    }
}
