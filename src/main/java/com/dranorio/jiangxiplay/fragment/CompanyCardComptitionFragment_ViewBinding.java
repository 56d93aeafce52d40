/*
 * Binds and releases the view fields of CompanyCardComptitionFragment. ButterKnife.bind creates
 * this class and returns it as the fragment's Unbinder. The constructor looks up each view by id
 * in the inflated layout and stores it in the matching fragment field. unbind later nulls those
 * same fields, and it can run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyCardComptitionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null on unbind, and that null marks the
   * bindings as released.
   */
  private CompanyCardComptitionFragment target;

  @UiThread
  public CompanyCardComptitionFragment_ViewBinding(CompanyCardComptitionFragment target,
      View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change surfaces at bind time rather than as
    // a later null.
    target.tvAnswerType = Utils.findRequiredViewAsType(source, R.id.tv_answer_type, "field 'tvAnswerType'", TextView.class);
    target.tvCurrentTopic = Utils.findRequiredViewAsType(source, R.id.tv_current_topic, "field 'tvCurrentTopic'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.imgTi = Utils.findRequiredViewAsType(source, R.id.img_ti, "field 'imgTi'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", NoScrollListview.class);
    target.tvNextTopic = Utils.findRequiredViewAsType(source, R.id.tv_next_topic, "field 'tvNextTopic'", TextView.class);
    target.tvTopicUp = Utils.findRequiredViewAsType(source, R.id.tv_topic_up, "field 'tvTopicUp'", TextView.class);
    target.tvTopicDown = Utils.findRequiredViewAsType(source, R.id.tv_topic_down, "field 'tvTopicDown'", TextView.class);
    target.llTopics = Utils.findRequiredViewAsType(source, R.id.ll_topics, "field 'llTopics'", LinearLayout.class);
    target.imgTextResult = Utils.findRequiredViewAsType(source, R.id.img_text_result, "field 'imgTextResult'", CircleImageView.class);
    // Uses the untyped lookup because the field is a plain View and needs no cast.
    target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
    target.imgRightAnswer = Utils.findRequiredViewAsType(source, R.id.img_right_answer, "field 'imgRightAnswer'", ImageView.class);
    target.imgRightAnswer1 = Utils.findRequiredViewAsType(source, R.id.img_right_answer1, "field 'imgRightAnswer1'", ImageView.class);
    target.imgRightAnswer2 = Utils.findRequiredViewAsType(source, R.id.img_right_answer2, "field 'imgRightAnswer2'", ImageView.class);
    target.imgRightAnswer3 = Utils.findRequiredViewAsType(source, R.id.img_right_answer3, "field 'imgRightAnswer3'", ImageView.class);
    target.llNextQuestion = Utils.findRequiredViewAsType(source, R.id.ll_next_question, "field 'llNextQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCardComptitionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding holds nothing even while the
    // fields are being reset.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment keeps no views after its view is
    // destroyed.
    target.tvAnswerType = null;
    target.tvCurrentTopic = null;
    target.tvIssue = null;
    target.imgTi = null;
    target.recycleview = null;
    target.tvNextTopic = null;
    target.tvTopicUp = null;
    target.tvTopicDown = null;
    target.llTopics = null;
    target.imgTextResult = null;
    target.dottedLine = null;
    target.tvRightAnswer = null;
    target.imgRightAnswer = null;
    target.imgRightAnswer1 = null;
    target.imgRightAnswer2 = null;
    target.imgRightAnswer3 = null;
    target.llNextQuestion = null;
  }
}
