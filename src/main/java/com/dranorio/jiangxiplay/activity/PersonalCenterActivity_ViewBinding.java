/*
 * Connects PersonalCenterActivity's annotated fields to their views in the ButterKnife style. The
 * constructor looks up each id inside a source view, checks its type and assigns it to the
 * matching field; the one-argument form uses the window's decor view as that source. unbind
 * reverses this by nulling every field and the stored target, and it may be called only once per
 * binding.
 */
package com.dranorio.jiangxiplay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranorio.jiangxiplay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; null after unbind marks the binding as
   * released.
   */
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The decor view is the window root, so any id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from source or the
    // view has the wrong class, and the quoted field name goes into that message. Every id here
    // must therefore exist in the layout set before binding.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.llTouxiang = Utils.findRequiredViewAsType(source, R.id.ll_touxiang, "field 'llTouxiang'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    target.imgMessageCenter = Utils.findRequiredViewAsType(source, R.id.img_message_center, "field 'imgMessageCenter'", ImageView.class);
    target.toMessageCenter = Utils.findRequiredViewAsType(source, R.id.to_message_center, "field 'toMessageCenter'", TextView.class);
    target.rlMessageCenter = Utils.findRequiredViewAsType(source, R.id.rl_message_center, "field 'rlMessageCenter'", RelativeLayout.class);
    // view1, view2 and view3 are plain View fields, so only presence is checked and no cast is
    // made.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.imgIntegral = Utils.findRequiredViewAsType(source, R.id.img_integral, "field 'imgIntegral'", ImageView.class);
    target.toIntegral = Utils.findRequiredViewAsType(source, R.id.to_integral, "field 'toIntegral'", TextView.class);
    target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imgAccountManager = Utils.findRequiredViewAsType(source, R.id.img_account_manager, "field 'imgAccountManager'", ImageView.class);
    target.toAccountManager = Utils.findRequiredViewAsType(source, R.id.to_account_manager, "field 'toAccountManager'", TextView.class);
    target.rlAccountManager = Utils.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'rlAccountManager'", RelativeLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.llZuijinxuexi = Utils.findRequiredViewAsType(source, R.id.ll_zuijinxuexi, "field 'llZuijinxuexi'", LinearLayout.class);
    target.llWodeshoucang = Utils.findRequiredViewAsType(source, R.id.ll_wodeshoucang, "field 'llWodeshoucang'", LinearLayout.class);
    target.llWodecuoti = Utils.findRequiredViewAsType(source, R.id.ll_wodecuoti, "field 'llWodecuoti'", LinearLayout.class);
    target.llWodeInfo = Utils.findRequiredViewAsType(source, R.id.ll_wode_info, "field 'llWodeInfo'", LinearLayout.class);
    target.tvXingming = Utils.findRequiredViewAsType(source, R.id.tv_xingming, "field 'tvXingming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind fails here instead of nulling fields of an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Dropping the view references lets the views be collected with the activity; bound fields
    // must not be used after this.
    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.profileImage = null;
    target.llTouxiang = null;
    target.tvCompanyName = null;
    target.tvJifen = null;
    target.llJifen = null;
    target.imgMessageCenter = null;
    target.toMessageCenter = null;
    target.rlMessageCenter = null;
    target.view1 = null;
    target.imgIntegral = null;
    target.toIntegral = null;
    target.rlIntegral = null;
    target.view2 = null;
    target.imgAccountManager = null;
    target.toAccountManager = null;
    target.rlAccountManager = null;
    target.view3 = null;
    target.llZuijinxuexi = null;
    target.llWodeshoucang = null;
    target.llWodecuoti = null;
    target.llWodeInfo = null;
    target.tvXingming = null;
  }
}
