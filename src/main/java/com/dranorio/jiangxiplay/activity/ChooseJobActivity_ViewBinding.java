/*
 * Fills ChooseJobActivity's three @BindView fields from its view tree on construction, and clears
 * them again in unbind.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.view.FlowLayout;

public class ChooseJobActivity_ViewBinding implements Unbinder {
  private ChooseJobActivity target;

  @UiThread
  public ChooseJobActivity_ViewBinding(ChooseJobActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseJobActivity_ViewBinding(ChooseJobActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or has the wrong
    // type; the quoted field text names the field in that message.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
    target.llGrdeview = Utils.findRequiredViewAsType(source, R.id.ll_grdeview, "field 'llGrdeview'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJobActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labels = null;
    target.labelsView = null;
    target.llGrdeview = null;
  }
}
