/*
 * Connects DirectoryAdapter.ViewHolder's tvItem and llItem fields to the row views with ids
 * tv_item and ll_item, and unbind() sets both fields back to null. The binding keeps its target
 * until unbind clears it, so unbind works once and a second call throws IllegalStateException.
 */
package com.dranorio.jiangxiplay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class DirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DirectoryAdapter.ViewHolder target;

  @UiThread
  public DirectoryAdapter$ViewHolder_ViewBinding(DirectoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.llItem = null;
  }
}
