/*
 * Connects the two no-info views of StudyActivity to its fields. Construction looks them up in the
 * window's views and assigns them, and unbind() clears both fields again. The binding works once:
 * a second unbind() throws.
 */
package com.dranorio.jiangxiplay.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // With no view given, the window's decor view is the root searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // Throws if the view id is missing from the layout or the view is not of the requested type;
    // the quoted field name goes into that error message.
    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind() fails at the
    // check above.
    this.target = null;

    target.rlNoInfo = null;
    target.tvNoInfo = null;
  }
}
