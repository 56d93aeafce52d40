/*
 * Connects FirstLoginActivity's view fields, including the two password inputs and the submit
 * button, to the views in its layout, and clears them again. The one-argument constructor uses the
 * window's decor view as the search root. Each assignment calls Utils.findRequiredViewAsType,
 * which throws when an id is missing or the view has another type; the quoted field name appears
 * in that error. unbind nulls all twelve fields and can run only once.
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

public class FirstLoginActivity_ViewBinding implements Unbinder {
  private FirstLoginActivity target;

  @UiThread
  public FirstLoginActivity_ViewBinding(FirstLoginActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the activity's layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLoginActivity_ViewBinding(FirstLoginActivity target, View source) {
    this.target = target;

    // Assignments need only the ids in the layout, not any particular order.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgInputNewpwd = Utils.findRequiredViewAsType(source, R.id.img_input_newpwd, "field 'imgInputNewpwd'", ImageView.class);
    target.etInputNewpwd = Utils.findRequiredViewAsType(source, R.id.et_input_newpwd, "field 'etInputNewpwd'", EditText.class);
    target.imgAgaininputNewpwd = Utils.findRequiredViewAsType(source, R.id.img_againinput_newpwd, "field 'imgAgaininputNewpwd'", ImageView.class);
    target.etAgaininputNewpwd = Utils.findRequiredViewAsType(source, R.id.et_againinput_newpwd, "field 'etAgaininputNewpwd'", EditText.class);
    target.tvSubmitPwd = Utils.findRequiredViewAsType(source, R.id.tv_submit_pwd, "field 'tvSubmitPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLoginActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    // Nulling the fields releases the views, and any later use of them in the activity becomes a
    // NullPointerException.
    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.imgInputNewpwd = null;
    target.etInputNewpwd = null;
    target.imgAgaininputNewpwd = null;
    target.etAgaininputNewpwd = null;
    target.tvSubmitPwd = null;
  }
}
