/*
 * Binds the two empty-state views of ProblemCollectionFragment. The constructor looks each one up
 * by id in the inflated view and assigns it to the fragment's field; unbind sets both fields back
 * to null.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class ProblemCollectionFragment_ViewBinding implements Unbinder {
  private ProblemCollectionFragment target;

  @UiThread
  public ProblemCollectionFragment_ViewBinding(ProblemCollectionFragment target, View source) {
    this.target = target;

    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemCollectionFragment target = this.target;
    // A second unbind throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoInfo = null;
    target.tvNoInfo = null;
  }
}
