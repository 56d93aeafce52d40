/*
 * Binds the short-answer fragment's list, refresh layout and empty-state views by id, and clears
 * them on unbind. A binding instance may be unbound only once.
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

public class ShortAnswerFragment_ViewBinding implements Unbinder {
  private ShortAnswerFragment target;

  @UiThread
  public ShortAnswerFragment_ViewBinding(ShortAnswerFragment target, View source) {
    // The target field marks the binding as live; unbind nulls it, and a repeated call throws.
    this.target = target;

    // Each id must be present in the inflated layout and have the declared type, or binding fails
    // for this fragment.
    target.shortCollectionRecycleview = Utils.findRequiredViewAsType(source, R.id.short_collection_recycleview, "field 'shortCollectionRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and the field cleared before its views are released, so a
    // second unbind call throws.
    ShortAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortCollectionRecycleview = null;
    target.refreshLayout = null;
    target.rlNoInfo = null;
    target.tvNoInfo = null;
  }
}
