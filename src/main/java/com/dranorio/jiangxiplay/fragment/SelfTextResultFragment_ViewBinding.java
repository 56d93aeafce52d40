/*
 * Connects twenty views of SelfTextResultFragment to its fields and disconnects them again. The
 * constructor looks up each view by id in the inflated layout, stores it on the fragment and keeps
 * the fragment in target. unbind takes that reference, clears it and sets the same twenty fields
 * to null. Every lookup is required, so a layout lacking any of these ids fails at bind time,
 * before the fragment's initView runs.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class SelfTextResultFragment_ViewBinding implements Unbinder {
  private SelfTextResultFragment target;

  /**
   * Binding touches views, so the annotation marks it for the main thread only.
   */
  @UiThread
  public SelfTextResultFragment_ViewBinding(SelfTextResultFragment target, View source) {
    this.target = target;

    // The quoted name is used in the error message when the id is missing or the view has a
    // different type.
    target.tvAnswerAll = Utils.findRequiredViewAsType(source, R.id.tv_answer_all, "field 'tvAnswerAll'", TextView.class);
    target.tvAnswerRight = Utils.findRequiredViewAsType(source, R.id.tv_answer_right, "field 'tvAnswerRight'", TextView.class);
    target.answerResoultRecycle = Utils.findRequiredViewAsType(source, R.id.answer_resoult_recycle, "field 'answerResoultRecycle'", RecyclerView.class);
    target.tvZanwu = Utils.findRequiredViewAsType(source, R.id.tv_zanwu, "field 'tvZanwu'", TextView.class);
    target.answerListRecycle = Utils.findRequiredViewAsType(source, R.id.answer_list_recycle, "field 'answerListRecycle'", RecyclerView.class);
    target.dati = Utils.findRequiredViewAsType(source, R.id.dati, "field 'dati'", LinearLayout.class);
    target.tvTopicCard = Utils.findRequiredViewAsType(source, R.id.tv_topic_card, "field 'tvTopicCard'", TextView.class);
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
    target.answerDati = Utils.findRequiredViewAsType(source, R.id.answer_dati, "field 'answerDati'", LinearLayout.class);
    target.llLayoutCard1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_card1, "field 'llLayoutCard1'", LinearLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfTextResultFragment target = this.target;
    // A second unbind throws IllegalStateException because target was cleared on the first call;
    // onDestroyView calls it once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the destroyed view tree be released while the fragment lives on;
    // any code reading them afterwards sees null.
    target.tvAnswerAll = null;
    target.tvAnswerRight = null;
    target.answerResoultRecycle = null;
    target.tvZanwu = null;
    target.answerListRecycle = null;
    target.dati = null;
    target.tvTopicCard = null;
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
    target.answerDati = null;
    target.llLayoutCard1 = null;
    target.rlCard = null;
  }
}
