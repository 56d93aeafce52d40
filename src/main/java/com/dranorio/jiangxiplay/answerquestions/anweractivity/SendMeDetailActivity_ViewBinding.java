/*
 * Connects SendMeDetailActivity's annotated view fields to the views in its layout, then clears
 * them again. The constructor looks up each id under a source view and assigns the typed result to
 * the matching field. unbind sets those same fields back to null and drops the target, so
 * unbinding works only once.
 */
package com.dranorio.jiangxiplay.answerquestions.anweractivity;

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

public class SendMeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private SendMeDetailActivity target;

  @UiThread
  public SendMeDetailActivity_ViewBinding(SendMeDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMeDetailActivity_ViewBinding(SendMeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.xiangqinTitle = Utils.findRequiredViewAsType(source, R.id.xiangqin_title, "field 'xiangqinTitle'", TextView.class);
    target.xiangqinTime = Utils.findRequiredViewAsType(source, R.id.xiangqin_time, "field 'xiangqinTime'", TextView.class);
    target.xiangqinBoby = Utils.findRequiredViewAsType(source, R.id.xiangqin_boby, "field 'xiangqinBoby'", TextView.class);
    target.dayiRecycleview = Utils.findRequiredViewAsType(source, R.id.dayi_recycleview, "field 'dayiRecycleview'", RecyclerView.class);
    target.llAnswerBg = Utils.findRequiredViewAsType(source, R.id.ll_answer_bg, "field 'llAnswerBg'", LinearLayout.class);
    target.llAnswerNobg = Utils.findRequiredViewAsType(source, R.id.ll_answer_nobg, "field 'llAnswerNobg'", LinearLayout.class);
    target.tvZanwupinglun = Utils.findRequiredViewAsType(source, R.id.tv_zanwupinglun, "field 'tvZanwupinglun'", TextView.class);
    // The anniu_answers id fills the anniuAnswer field.
    target.anniuAnswer = Utils.findRequiredViewAsType(source, R.id.anniu_answers, "field 'anniuAnswer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMeDetailActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state counts as unbound even while they are
    // being nulled.
    this.target = null;

    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.xiangqinTitle = null;
    target.xiangqinTime = null;
    target.xiangqinBoby = null;
    target.dayiRecycleview = null;
    target.llAnswerBg = null;
    target.llAnswerNobg = null;
    target.tvZanwupinglun = null;
    target.anniuAnswer = null;
  }
}
