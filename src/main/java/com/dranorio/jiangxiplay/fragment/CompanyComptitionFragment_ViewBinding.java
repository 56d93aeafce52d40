/*
 * Binds the fragment's required next-question layout from the inflated view in the constructor and
 * sets the field back to null in unbind.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

public class CompanyComptitionFragment_ViewBinding implements Unbinder {
  private CompanyComptitionFragment target;

  @UiThread
  public CompanyComptitionFragment_ViewBinding(CompanyComptitionFragment target, View source) {
    this.target = target;

    target.llNextQuestion = Utils.findRequiredViewAsType(source, R.id.ll_next_question, "field 'llNextQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyComptitionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNextQuestion = null;
  }
}
