/*
 * Connects GridRunActivity's view fields to the views with matching ids in its layout and releases
 * them later. Those views are the title-bar controls, the topic navigation and answer texts, the
 * collection icon and text, a navigation bar, a divider and two CusstomGrideview grids. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * looks up each id under the given root. unbind nulls the target and each bound field and can
 * succeed only once.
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
import com.dranorio.jiangxiplay.view.CusstomGrideview;

public class GridRunActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already released.
   */
  private GridRunActivity target;

  @UiThread
  public GridRunActivity_ViewBinding(GridRunActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GridRunActivity_ViewBinding(GridRunActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view is of another
    // type.
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // The fields from here on are specific to this screen; the ones above share ids with the other
    // screens' title bars.
    target.imgDirector = Utils.findRequiredViewAsType(source, R.id.img_director, "field 'imgDirector'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvNextTopic = Utils.findRequiredViewAsType(source, R.id.tv_next_topic, "field 'tvNextTopic'", TextView.class);
    target.tvTopicUp = Utils.findRequiredViewAsType(source, R.id.tv_topic_up, "field 'tvTopicUp'", TextView.class);
    target.tvTopicDown = Utils.findRequiredViewAsType(source, R.id.tv_topic_down, "field 'tvTopicDown'", TextView.class);
    target.llTopics = Utils.findRequiredViewAsType(source, R.id.ll_topics, "field 'llTopics'", LinearLayout.class);
    target.tvBiaoti = Utils.findRequiredViewAsType(source, R.id.tv_biaoti, "field 'tvBiaoti'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    target.tvDaan = Utils.findRequiredViewAsType(source, R.id.tv_daan, "field 'tvDaan'", TextView.class);
    target.tvUpTopic = Utils.findRequiredViewAsType(source, R.id.tv_up_topic, "field 'tvUpTopic'", TextView.class);
    // The field name tvDitectory differs in spelling from the id tv_directory, so renaming either
    // one must keep this pairing.
    target.tvDitectory = Utils.findRequiredViewAsType(source, R.id.tv_directory, "field 'tvDitectory'", TextView.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_Answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.rlNavitagion = Utils.findRequiredViewAsType(source, R.id.rl_navitagion, "field 'rlNavitagion'", RelativeLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // Both grids must be CusstomGrideview instances in the layout, or the cast check here fails.
    target.grids = Utils.findRequiredViewAsType(source, R.id.grids, "field 'grids'", CusstomGrideview.class);
    target.gvSulut = Utils.findRequiredViewAsType(source, R.id.gv_sulut, "field 'gvSulut'", CusstomGrideview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridRunActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding cannot be reused.
    this.target = null;

    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.imgDirector = null;
    target.tvCollection = null;
    target.tvNextTopic = null;
    target.tvTopicUp = null;
    target.tvTopicDown = null;
    target.llTopics = null;
    target.tvBiaoti = null;
    target.tvMiaoshu = null;
    target.tvDaan = null;
    target.tvUpTopic = null;
    target.tvDitectory = null;
    target.tvAnswerNumber = null;
    target.imgCollection = null;
    target.rlNavitagion = null;
    target.tvLine = null;
    // The grids are released last, along with the other fields, so the activity no longer holds
    // any bound view.
    target.grids = null;
    target.gvSulut = null;
  }
}
