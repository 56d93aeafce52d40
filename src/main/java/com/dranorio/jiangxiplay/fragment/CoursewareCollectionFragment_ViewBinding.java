/*
 * Binds the fragment's four @BindView fields from its inflated view and nulls them again on
 * unbind. The constructor looks up each id in the given view and assigns it straight into the
 * target's package-visible fields, so binding has to run before anything reads them. unbind may
 * run only once for a binding instance; a second call throws.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranorio.jiangxiplay.R;

public class CoursewareCollectionFragment_ViewBinding implements Unbinder {
  private CoursewareCollectionFragment target;

  @UiThread
  public CoursewareCollectionFragment_ViewBinding(CoursewareCollectionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the view or the
    // view is of another type.
    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.kejianCollectionRecycleview = Utils.findRequiredViewAsType(source, R.id.kejian_collection_recycleview, "field 'kejianCollectionRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rlNoInfo = null;
    target.tvNoInfo = null;
    target.kejianCollectionRecycleview = null;
    target.refreshLayout = null;
  }
}
