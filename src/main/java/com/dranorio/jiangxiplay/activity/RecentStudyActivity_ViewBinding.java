/*
 * Binds the eleven views of the recent study screen into the activity: the title bar controls, a
 * no-information layout with its text, and a recycler list inside a pull-to-refresh layout. The
 * activity reference kept at construction marks the bindings as live, and unbind clears it
 * together with every field.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentStudyActivity_ViewBinding implements Unbinder {
  private RecentStudyActivity target;

  @UiThread
  public RecentStudyActivity_ViewBinding(RecentStudyActivity target) {
    // The decor view serves as root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentStudyActivity_ViewBinding(RecentStudyActivity target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field when the id is absent or the view is of another
    // type.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // The no-information layout and its text are only stored; whether they are shown is left to
    // the activity.
    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleStudy = Utils.findRequiredViewAsType(source, R.id.recycle_study, "field 'recycleStudy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentStudyActivity target = this.target;
    // Throws on a repeated call, since the reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled here, so the two lists must stay in step when a view is
    // added.
    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.rlNoInfo = null;
    target.tvNoInfo = null;
    target.refreshLayout = null;
    target.recycleStudy = null;
  }
}
