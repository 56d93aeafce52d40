/*
 * Finds eleven views of the competition detail screen, among them a circular image, a frame and a
 * paging view, and writes them into the activity's fields. unbind reverses this and may run only
 * once, because the kept activity reference is the only thing that tells whether bindings are
 * still live.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyComptitionDetailActivity_ViewBinding implements Unbinder {
  private CompanyComptitionDetailActivity target;

  @UiThread
  public CompanyComptitionDetailActivity_ViewBinding(CompanyComptitionDetailActivity target) {
    // The decor view holds the content only after it has been set, which is why the activity must
    // set it before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyComptitionDetailActivity_ViewBinding(CompanyComptitionDetailActivity target, View source) {
    this.target = target;

    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    // The activity's fields must stay non-private, because this class in the same package assigns
    // them directly.
    target.compComptitionViewpager = Utils.findRequiredViewAsType(source, R.id.compcomptition_viewpager, "field 'compComptitionViewpager'", CustomViewPager.class);
    // Any lookup fails loudly if the layout lacks the id or holds another view type there, naming
    // the field in the message.
    target.imgTextResult = Utils.findRequiredViewAsType(source, R.id.img_text_result, "field 'imgTextResult'", CircleImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.flComp = Utils.findRequiredViewAsType(source, R.id.fl_comp, "field 'flComp'", FrameLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyComptitionDetailActivity target = this.target;
    // Guards against a second call; the reference is nulled right after, so the check trips next
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object still exists.
    target.imgResearchBack = null;
    target.tvTitle = null;
    target.tvPagers = null;
    target.compComptitionViewpager = null;
    target.imgTextResult = null;
    target.tvWodetiwen = null;
    target.tvDaojishi = null;
    target.flComp = null;
    target.tvSave = null;
    target.etSearch = null;
    target.imgDelete = null;
  }
}
