/*
 * Generated ButterKnife binding: it looks up the two LabelsView fields of ChooseMajorActivity by
 * id and nulls them again on unbind.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dranorio.jiangxiplay.R;

public class ChooseMajorActivity_ViewBinding implements Unbinder {
  private ChooseMajorActivity target;

  @UiThread
  public ChooseMajorActivity_ViewBinding(ChooseMajorActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMajorActivity_ViewBinding(ChooseMajorActivity target, View source) {
    this.target = target;

    // Throws if a view with that id is missing or is not a LabelsView.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMajorActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labels = null;
    target.labelsView = null;
  }
}
