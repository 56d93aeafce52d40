/*
 * Binds AnswerCardFragment's view fields to views found under a given root, and clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks up each view by id and writes
 * it straight into the fragment's fields, so those fields must not be private. unbind reverses
 * this once; it drops its own target reference first, so a second call fails fast instead of
 * clearing the fragment again.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class AnswerCardFragment_ViewBinding implements Unbinder {
  private AnswerCardFragment target;

  @UiThread
  public AnswerCardFragment_ViewBinding(AnswerCardFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.answerCardRecycle = Utils.findRequiredViewAsType(source, R.id.answer_card_recycle, "field 'answerCardRecycle'", RecyclerView.class);
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTopicCard = Utils.findRequiredViewAsType(source, R.id.tv_topic_card, "field 'tvTopicCard'", TextView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvAnswerCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    target.tvAnswerAllCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_all_card, "field 'tvAnswerAllCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardFragment target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping the old views alive after its view is
    // gone.
    target.etSearch = null;
    target.imgDelete = null;
    target.tvTitle = null;
    target.tvPagers = null;
    target.answerCardRecycle = null;
    target.imgResearchBack = null;
    target.tvSave = null;
    target.tvTopicCard = null;
    target.tvWodetiwen = null;
    target.tvAnswerCard = null;
    target.tvAnswerAllCard = null;
  }
}
