/*
 * Looks up the eight views of the card screen under one root and stores each in the activity's
 * fields, and later clears those fields again. The binding keeps the activity reference, and
 * unbind drops it before anything else, so a second unbind is refused.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.view.CustomViewPager;

public class CompanyCompcardActivity_ViewBinding implements Unbinder {
  private CompanyCompcardActivity target;

  @UiThread
  public CompanyCompcardActivity_ViewBinding(CompanyCompcardActivity target) {
    // The root is the window's decor view, so this must run after the activity's content view is
    // set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCompcardActivity_ViewBinding(CompanyCompcardActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.compcomptitionViewpager = Utils.findRequiredViewAsType(source, R.id.compcomptition_viewpager, "field 'compcomptitionViewpager'", CustomViewPager.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCompcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above makes a repeated unbind throw.
    this.target = null;

    target.imgResearchBack = null;
    target.tvTitle = null;
    target.tvPagers = null;
    target.compcomptitionViewpager = null;
    target.imgDelete = null;
    target.etSearch = null;
    target.tvSave = null;
    target.tvWodetiwen = null;
  }
}
