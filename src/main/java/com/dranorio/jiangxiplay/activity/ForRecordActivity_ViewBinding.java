/*
 * Connects the nine views of the record screen, a recycler list inside a pull-to-refresh layout
 * plus the shared title bar controls, to the activity's fields, and clears them on unbind. The
 * activity reference is kept only so unbind can find the fields and tell that it has not run yet.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForRecordActivity_ViewBinding implements Unbinder {
  private ForRecordActivity target;

  @UiThread
  public ForRecordActivity_ViewBinding(ForRecordActivity target) {
    // Takes the decor view as root, so the content view has to be set first for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForRecordActivity_ViewBinding(ForRecordActivity target, View source) {
    this.target = target;

    // Each call finds the id under the root and casts it, throwing with the quoted field name if
    // either step fails.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.listviewRecord = Utils.findRequiredViewAsType(source, R.id.listview_record, "field 'listviewRecord'", RecyclerView.class);
    // The refresh layout comes from the SmartRefreshLayout library; only the reference is stored
    // here, with no listener attached.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForRecordActivity target = this.target;
    // A second unbind finds no activity and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.listviewRecord = null;
    target.refreshLayout = null;
  }
}
