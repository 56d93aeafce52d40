/*
 * Fills the two row views of a ShortCollectionAdapter.ViewHolder by id when constructed, and
 * clears them again in unbind.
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

public class ShortCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortCollectionAdapter.ViewHolder target;

  @UiThread
  public ShortCollectionAdapter$ViewHolder_ViewBinding(ShortCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row or the view has another
    // type; the quoted text names the field in that error.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortCollectionAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.llItem = null;
  }
}
