/*
 * Stores fourteen views of the points shop screen in the activity: the title bar controls, a
 * recycler list, a profile image in a circular view, company name and points texts, two images and
 * a custom grid. Each view is looked up by id under one root at construction and set back to null
 * on unbind, which may happen only once.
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
import com.dranorio.jiangxiplay.view.CusstomGrideview;

import de.hdodenhof.circleimageview.CircleImageView;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  @UiThread
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    // Uses the decor view as root; calling it before the content view is set makes the first
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
    this.target = target;

    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    // The description string only labels the field in the error raised when the id is absent or
    // the view type differs.
    target.researchRecycle = Utils.findRequiredViewAsType(source, R.id.research_recycle, "field 'researchRecycle'", RecyclerView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgTu1 = Utils.findRequiredViewAsType(source, R.id.img_tu1, "field 'imgTu1'", ImageView.class);
    target.imgTu = Utils.findRequiredViewAsType(source, R.id.img_tu, "field 'imgTu'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // CusstomGrideview is looked up and cast like any other view; nothing here configures it.
    target.gvHotclass = Utils.findRequiredViewAsType(source, R.id.gv_hotclass, "field 'gvHotclass'", CusstomGrideview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopActivity target = this.target;
    // Null here means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the guard above holds even for a later call.
    this.target = null;

    // Clearing the fields stops the activity from reaching views of a layout that is no longer
    // bound.
    target.imgResearchBack = null;
    target.tvTitle = null;
    target.tvPagers = null;
    target.researchRecycle = null;
    target.profileImage = null;
    target.etSearch = null;
    target.imgDelete = null;
    target.tvSave = null;
    target.imgTu1 = null;
    target.imgTu = null;
    target.tvWodetiwen = null;
    target.tvCompanyName = null;
    target.tvJifen = null;
    target.gvHotclass = null;
  }
}
