/*
 * Fills the fragment's view fields by id from an inflated hierarchy and clears them again on
 * unbind. One instance serves one view lifetime: the constructor binds once, and unbind may run
 * exactly once. The quoted field name in each lookup is the label ButterKnife puts in the error it
 * raises when an id is missing or its view has another type.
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

public class SelfTextResultShowFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound and doubles as the "still bound" flag; a null value means
   * unbind has already run.
   */
  private SelfTextResultShowFragment target;

  @UiThread
  public SelfTextResultShowFragment_ViewBinding(SelfTextResultShowFragment target, View source) {
    this.target = target;

    // Each lookup searches the source hierarchy for the id and casts the result to the field's
    // type, so the layout must contain every id listed here.
    target.imgUncollection = Utils.findRequiredViewAsType(source, R.id.img_uncollection, "field 'imgUncollection'", ImageView.class);
    target.tvCollectionn = Utils.findRequiredViewAsType(source, R.id.tv_collectionn, "field 'tvCollectionn'", TextView.class);
    target.tvAnswerType = Utils.findRequiredViewAsType(source, R.id.tv_answer_type, "field 'tvAnswerType'", TextView.class);
    target.tvCurrentTopic = Utils.findRequiredViewAsType(source, R.id.tv_current_topic, "field 'tvCurrentTopic'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", NoScrollListview.class);
    // Uses the uncast lookup because the field is declared as a plain View.
    target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
    target.tvNextTopic = Utils.findRequiredViewAsType(source, R.id.tv_next_topic, "field 'tvNextTopic'", TextView.class);
    target.tvTopicUp = Utils.findRequiredViewAsType(source, R.id.tv_topic_up, "field 'tvTopicUp'", TextView.class);
    target.tvTopicDown = Utils.findRequiredViewAsType(source, R.id.tv_topic_down, "field 'tvTopicDown'", TextView.class);
    target.llTopics = Utils.findRequiredViewAsType(source, R.id.ll_topics, "field 'llTopics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the fragment into a local so the field can be cleared first; a repeated unbind then
    // sees null and throws instead of clearing twice.
    SelfTextResultShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the destroyed hierarchy be collected while the fragment
    // instance lives on.
    target.imgUncollection = null;
    target.tvCollectionn = null;
    target.tvAnswerType = null;
    target.tvCurrentTopic = null;
    target.tvIssue = null;
    target.recycleview = null;
    target.dottedLine = null;
    target.tvRightAnswer = null;
    target.tvNextTopic = null;
    target.tvTopicUp = null;
    target.tvTopicDown = null;
    target.llTopics = null;
  }
}
