/*
 * Binds the six views of a KejianCollectionAdapters.ViewHolder from its row layout, and clears
 * them again on unbind. The constructor fills the holder's fields, and unbind may be called at
 * most once after it.
 */
package com.dranorio.jiangxiplay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class KejianCollectionAdapters$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is what the check in unbind tests.
   */
  private KejianCollectionAdapters.ViewHolder target;

  @UiThread
  public KejianCollectionAdapters$ViewHolder_ViewBinding(KejianCollectionAdapters.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up when the holder is built.
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.rlKejianColl = Utils.findRequiredViewAsType(source, R.id.rl_kejian_coll, "field 'rlKejianColl'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KejianCollectionAdapters.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.imgLeft = null;
    target.tvTitle = null;
    target.tvSource = null;
    target.rlKejianColl = null;
    target.llItem = null;
  }
}
