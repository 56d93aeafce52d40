/*
 * Binding class that ButterKnife.bind uses for SelfTextResultActivity: it looks up the required
 * RecyclerView and stores it in the activity's field, and unbind clears that field again.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class SelfTextResultActivity_ViewBinding implements Unbinder {
  private SelfTextResultActivity target;

  @UiThread
  public SelfTextResultActivity_ViewBinding(SelfTextResultActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTextResultActivity_ViewBinding(SelfTextResultActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView, naming the field in the message.
    target.answerResoultRecycle = Utils.findRequiredViewAsType(source, R.id.answer_resoult_recycle, "field 'answerResoultRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfTextResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerResoultRecycle = null;
  }
}
