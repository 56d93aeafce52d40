/*
 * Binds four views of SelfTextQuestionFragment to its fields: the three right-answer image views
 * and the next-question layout. The constructor looks each one up by id in the inflated view, and
 * unbind clears the same four fields. Each lookup is required, so a layout missing any of these
 * ids fails at bind time.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class SelfTextQuestionFragment_ViewBinding implements Unbinder {
  private SelfTextQuestionFragment target;

  @UiThread
  public SelfTextQuestionFragment_ViewBinding(SelfTextQuestionFragment target, View source) {
    this.target = target;

    target.img_right_answer1 = Utils.findRequiredViewAsType(source, R.id.img_right_answer1, "field 'imgRightAnswer1'", ImageView.class);
    target.img_right_answer2 = Utils.findRequiredViewAsType(source, R.id.img_right_answer2, "field 'imgRightAnswer2'", ImageView.class);
    target.img_right_answer3 = Utils.findRequiredViewAsType(source, R.id.img_right_answer3, "field 'imgRightAnswer3'", ImageView.class);
    target.ll_next_question = Utils.findRequiredViewAsType(source, R.id.ll_next_question, "field 'llNextQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfTextQuestionFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_right_answer1 = null;
    target.img_right_answer2 = null;
    target.img_right_answer3 = null;
    target.ll_next_question = null;
  }
}
