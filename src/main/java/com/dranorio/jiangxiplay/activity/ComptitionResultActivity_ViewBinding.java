/*
 * Binds thirteen views of the competition result screen, including text views for rank and points
 * and a recycler list, into the activity, and releases them on unbind. Binding goes through one
 * root view, by default the window's decor view, and every listed id must exist there with the
 * expected type or construction stops with an error.
 */
package com.dranorio.jiangxiplay.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class ComptitionResultActivity_ViewBinding implements Unbinder {
  private ComptitionResultActivity target;

  @UiThread
  public ComptitionResultActivity_ViewBinding(ComptitionResultActivity target) {
    // Delegates to the two-argument form with the decor view, so it is valid only once the content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComptitionResultActivity_ViewBinding(ComptitionResultActivity target, View source) {
    this.target = target;

    // The quoted description is used only to name the field in the error thrown for a missing or
    // mistyped view.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.imgTextResult = Utils.findRequiredViewAsType(source, R.id.img_text_result, "field 'imgTextResult'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    target.tvComptitionJifen = Utils.findRequiredViewAsType(source, R.id.tv_comptition_jifen, "field 'tvComptitionJifen'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // The list view is stored as a plain RecyclerView; its adapter and layout are left to the
    // activity.
    target.comptitionResultRecycle = Utils.findRequiredViewAsType(source, R.id.comptition_result_recycle, "field 'comptitionResultRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComptitionResultActivity target = this.target;
    // The activity reference doubles as the bound state: null means unbind already ran, and
    // calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Subclasses overriding unbind must call this version, as the CallSuper mark demands, or these
    // fields keep pointing at the views.
    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.imgTextResult = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.tvRight = null;
    target.tvPaiming = null;
    target.tvComptitionJifen = null;
    target.tvJifen = null;
    target.comptitionResultRecycle = null;
  }
}
