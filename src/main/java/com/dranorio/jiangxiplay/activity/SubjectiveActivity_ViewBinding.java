/*
 * Connects SubjectiveActivity's three view fields to views in the layout and clears them again.
 * The one-argument constructor searches from the window's decor view, and each lookup throws if
 * the id is absent or the view has another type.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.view.CusstomGrideview;

public class SubjectiveActivity_ViewBinding implements Unbinder {
  private SubjectiveActivity target;

  @UiThread
  public SubjectiveActivity_ViewBinding(SubjectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectiveActivity_ViewBinding(SubjectiveActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imgRechyBack = Utils.findRequiredViewAsType(source, R.id.img_rechy_back, "field 'imgRechyBack'", ImageView.class);
    target.gridJobs = Utils.findRequiredViewAsType(source, R.id.grid_jobs, "field 'gridJobs'", CusstomGrideview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectiveActivity target = this.target;
    // Because target is dropped before the fields are cleared, a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.imgRechyBack = null;
    target.gridJobs = null;
  }
}
