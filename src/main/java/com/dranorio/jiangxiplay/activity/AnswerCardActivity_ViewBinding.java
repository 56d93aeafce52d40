/*
 * Links each @BindView field of AnswerCardActivity to the view with its id, looked up under a root
 * view, and unbind sets every one of those fields back to null. Utils.findRequiredViewAsType
 * throws when a view is missing or has the wrong type, so a layout without one of these ids fails
 * at bind time.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class AnswerCardActivity_ViewBinding implements Unbinder {
  private AnswerCardActivity target;

  @UiThread
  public AnswerCardActivity_ViewBinding(AnswerCardActivity target) {
    // With no root given, it searches the activity's whole window through its decor view, so it
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCardActivity_ViewBinding(AnswerCardActivity target, View source) {
    this.target = target;

    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvAnswerCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    target.tvAnswerAllCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_all_card, "field 'tvAnswerAllCard'", TextView.class);
    target.answerCardRecycle = Utils.findRequiredViewAsType(source, R.id.answer_card_recycle, "field 'answerCardRecycle'", RecyclerView.class);
    target.tvTopicCard = Utils.findRequiredViewAsType(source, R.id.tv_topic_card, "field 'tvTopicCard'", TextView.class);
    target.llDati = Utils.findRequiredViewAsType(source, R.id.dati, "field 'llDati'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardActivity target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so a call is
    // only allowed once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.tvAnswerCard = null;
    target.tvAnswerAllCard = null;
    target.answerCardRecycle = null;
    target.tvTopicCard = null;
    target.llDati = null;
  }
}
