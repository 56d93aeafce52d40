/*
 * Connects PkGameActivity's view fields to the views in its layout and later clears them. The
 * constructor finds each view by id under a root view, casts it to the field's type and writes it
 * straight into the activity. unbind sets the same fields back to null and can run only once per
 * binding. Fields are set in one list and cleared in the other, so adding or removing a bound view
 * means editing both. The target's fields cannot be private, because this class writes them from
 * the same package.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing Unbinder lets the owner hold this object as that interface and call unbind without
 * knowing the field list.
 */
public class PkGameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a second unbind is caught.
   */
  private PkGameActivity target;

  /**
   * Uses the window's decor view as root, so each id is searched across the whole window. It must
   * be called after the activity sets its content view, or the lookups find nothing and throw.
   */
  @UiThread
  public PkGameActivity_ViewBinding(PkGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root can be any view that contains every id below. Each lookup throws
   * IllegalStateException at the first id that is absent or whose view is not the requested class,
   * and the "field '...'" text names the failing field.
   */
  @UiThread
  public PkGameActivity_ViewBinding(PkGameActivity target, View source) {
    // Kept so unbind can later clear the same object.
    this.target = target;

    // Every lookup is required, with no optional case. A failure stops the constructor at that
    // line, and the fields assigned before it stay set.
    target.gvError = Utils.findRequiredViewAsType(source, R.id.gv_error, "field 'gvError'", GifImageView.class);
    // The class argument must match both the field's declared type and the view in the layout.
    // CircleImageView and GifImageView fields need views of those library classes, or the type
    // check fails.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.flReft = Utils.findRequiredViewAsType(source, R.id.fl_reft, "field 'flReft'", RelativeLayout.class);
    target.rlDonghua = Utils.findRequiredViewAsType(source, R.id.rl_donghua, "field 'rlDonghua'", RelativeLayout.class);
    target.imgBlue = Utils.findRequiredViewAsType(source, R.id.img_blue, "field 'imgBlue'", ImageView.class);
    target.imgRed = Utils.findRequiredViewAsType(source, R.id.img_red, "field 'imgRed'", ImageView.class);
    target.imgZiti = Utils.findRequiredViewAsType(source, R.id.img_ziti, "field 'imgZiti'", ImageView.class);
    target.blueTouxiang = Utils.findRequiredViewAsType(source, R.id.blue_touxiang, "field 'blueTouxiang'", CircleImageView.class);
    target.redTouxiang = Utils.findRequiredViewAsType(source, R.id.red_touxiang, "field 'redTouxiang'", CircleImageView.class);
    target.imgResearchBack = Utils.findRequiredViewAsType(source, R.id.img_research_back, "field 'imgResearchBack'", ImageView.class);
    target.tvWodetiwen = Utils.findRequiredViewAsType(source, R.id.tv_wodetiwen, "field 'tvWodetiwen'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // An EditText field needs an EditText in the layout; a plain TextView at this id would fail
    // the type check.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvPagers = Utils.findRequiredViewAsType(source, R.id.tv_pagers, "field 'tvPagers'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.pkBlueTouxiang = Utils.findRequiredViewAsType(source, R.id.pk_blue_touxiang, "field 'pkBlueTouxiang'", CircleImageView.class);
    target.pkRedTouxiang = Utils.findRequiredViewAsType(source, R.id.pk_red_touxiang, "field 'pkRedTouxiang'", CircleImageView.class);
    target.bigRing = Utils.findRequiredViewAsType(source, R.id.big_ring, "field 'bigRing'", ImageView.class);
    target.middleRing = Utils.findRequiredViewAsType(source, R.id.middle_ring, "field 'middleRing'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Neighbouring containers use different classes here, LinearLayout for one and RelativeLayout
    // for the next. Changing a container in the layout means changing this class argument and the
    // field declaration together.
    target.llBlueTiao = Utils.findRequiredViewAsType(source, R.id.ll_blue_tiao, "field 'llBlueTiao'", LinearLayout.class);
    target.rlRedTiao = Utils.findRequiredViewAsType(source, R.id.rl_red_tiao, "field 'rlRedTiao'", RelativeLayout.class);
    target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    target.llAgainst = Utils.findRequiredViewAsType(source, R.id.ll_against, "field 'llAgainst'", LinearLayout.class);
    target.llCutdown = Utils.findRequiredViewAsType(source, R.id.ll_cutdown, "field 'llCutdown'", LinearLayout.class);
    target.imgAnswerType = Utils.findRequiredViewAsType(source, R.id.img_answer_type, "field 'imgAnswerType'", ImageView.class);
    target.tvAnswerType = Utils.findRequiredViewAsType(source, R.id.tv_answer_type, "field 'tvAnswerType'", TextView.class);
    target.tvAnswerNums = Utils.findRequiredViewAsType(source, R.id.tv_answer_nums, "field 'tvAnswerNums'", TextView.class);
    target.rlAnswerType = Utils.findRequiredViewAsType(source, R.id.rl_answer_type, "field 'rlAnswerType'", RelativeLayout.class);
    // The numbered tvItem fields each map to their own id, so one absent id fails the whole
    // binding, not just that item.
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.llTitleType = Utils.findRequiredViewAsType(source, R.id.ll_title_type, "field 'llTitleType'", LinearLayout.class);
    target.imgItem1 = Utils.findRequiredViewAsType(source, R.id.img_item1, "field 'imgItem1'", ImageView.class);
    target.imgItem2 = Utils.findRequiredViewAsType(source, R.id.img_item2, "field 'imgItem2'", ImageView.class);
    target.imgItem3 = Utils.findRequiredViewAsType(source, R.id.img_item3, "field 'imgItem3'", ImageView.class);
    target.imgItem4 = Utils.findRequiredViewAsType(source, R.id.img_item4, "field 'imgItem4'", ImageView.class);
    // These names mix "Error" for item 1 with "Right" for items 2 to 4. They are used as they
    // stand and must match the layout ids exactly.
    target.imgErrorItem1 = Utils.findRequiredViewAsType(source, R.id.img_error_item1, "field 'imgErrorItem1'", ImageView.class);
    target.imgRightItem2 = Utils.findRequiredViewAsType(source, R.id.img_right_item2, "field 'imgRightItem2'", ImageView.class);
    target.imgRightItem3 = Utils.findRequiredViewAsType(source, R.id.img_right_item3, "field 'imgRightItem3'", ImageView.class);
    target.imgRightItem4 = Utils.findRequiredViewAsType(source, R.id.img_right_item4, "field 'imgRightItem4'", ImageView.class);
    target.llWangguan2 = Utils.findRequiredViewAsType(source, R.id.ll_wangguan2, "field 'llWangguan2'", LinearLayout.class);
    target.wangguan1 = Utils.findRequiredViewAsType(source, R.id.wangguan1, "field 'wangguan1'", LinearLayout.class);
    target.tvJixu = Utils.findRequiredViewAsType(source, R.id.tv_jixu, "field 'tvJixu'", TextView.class);
    target.tvJifen1 = Utils.findRequiredViewAsType(source, R.id.tv_jifen1, "field 'tvJifen1'", TextView.class);
    target.tvJifentiao1 = Utils.findRequiredViewAsType(source, R.id.tv_jifentiao1, "field 'tvJifentiao1'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvLantiaoName = Utils.findRequiredViewAsType(source, R.id.tv_lantiao_name, "field 'tvLantiaoName'", TextView.class);
    target.tvLantiaoDefan = Utils.findRequiredViewAsType(source, R.id.tv_lantiao_defan, "field 'tvLantiaoDefan'", TextView.class);
    target.tvHongtiaoName = Utils.findRequiredViewAsType(source, R.id.tv_hongtiao_name, "field 'tvHongtiaoName'", TextView.class);
    target.tvHongtiaoDefen = Utils.findRequiredViewAsType(source, R.id.tv_hongtiao_defen, "field 'tvHongtiaoDefen'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.startPipei = Utils.findRequiredViewAsType(source, R.id.start_pipei, "field 'startPipei'", TextView.class);
    // The Dui and Cuo image fields come in numbered pairs, 1 to 4, each with its own id.
    target.imgDuiRight1 = Utils.findRequiredViewAsType(source, R.id.img_dui_right1, "field 'imgDuiRight1'", ImageView.class);
    target.imgCuoRight1 = Utils.findRequiredViewAsType(source, R.id.img_cuo_right1, "field 'imgCuoRight1'", ImageView.class);
    target.imgDuiRight2 = Utils.findRequiredViewAsType(source, R.id.img_dui_right2, "field 'imgDuiRight2'", ImageView.class);
    target.imgCuoRight2 = Utils.findRequiredViewAsType(source, R.id.img_cuo_right2, "field 'imgCuoRight2'", ImageView.class);
    target.imgDuiRight3 = Utils.findRequiredViewAsType(source, R.id.img_dui_right3, "field 'imgDuiRight3'", ImageView.class);
    target.imgCuoRight3 = Utils.findRequiredViewAsType(source, R.id.img_cuo_right3, "field 'imgCuoRight3'", ImageView.class);
    target.imgDuiRight4 = Utils.findRequiredViewAsType(source, R.id.img_dui_right4, "field 'imgDuiRight4'", ImageView.class);
    target.imgCuoRight4 = Utils.findRequiredViewAsType(source, R.id.img_cuo_right4, "field 'imgCuoRight4'", ImageView.class);
    target.llJifen1 = Utils.findRequiredViewAsType(source, R.id.ll_jifen1, "field 'llJifen1'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvXiaofeiJifen = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei_jifen, "field 'tvXiaofeiJifen'", TextView.class);
    target.imgShibai = Utils.findRequiredViewAsType(source, R.id.img_shibai, "field 'imgShibai'", ImageView.class);
    target.rlJieguo = Utils.findRequiredViewAsType(source, R.id.rl_jieguo, "field 'rlJieguo'", RelativeLayout.class);
    target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tvDengji'", TextView.class);
    // Last assignment: the constructor returns only after every listed field is set.
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
  }

  /**
   * CallSuper requires any override to call this method, so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PkGameActivity target = this.target;
    // A second call throws instead of quietly doing nothing, since target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views; activity code that reads
    // one of these fields after unbind gets null.
    target.gvError = null;
    target.profileImage = null;
    target.flReft = null;
    target.rlDonghua = null;
    target.imgBlue = null;
    target.imgRed = null;
    target.imgZiti = null;
    target.blueTouxiang = null;
    target.redTouxiang = null;
    target.imgResearchBack = null;
    target.tvWodetiwen = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvPagers = null;
    target.tvSave = null;
    target.imgDelete = null;
    target.pkBlueTouxiang = null;
    target.pkRedTouxiang = null;
    target.bigRing = null;
    target.middleRing = null;
    target.tvTime = null;
    target.llBlueTiao = null;
    target.rlRedTiao = null;
    target.llCountdown = null;
    target.llAgainst = null;
    target.llCutdown = null;
    target.imgAnswerType = null;
    target.tvAnswerType = null;
    target.tvAnswerNums = null;
    target.rlAnswerType = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
    target.tvQuestionTitle = null;
    target.llTitleType = null;
    target.imgItem1 = null;
    target.imgItem2 = null;
    target.imgItem3 = null;
    target.imgItem4 = null;
    target.imgErrorItem1 = null;
    target.imgRightItem2 = null;
    target.imgRightItem3 = null;
    target.imgRightItem4 = null;
    target.llWangguan2 = null;
    target.wangguan1 = null;
    target.tvJixu = null;
    target.tvJifen1 = null;
    target.tvJifentiao1 = null;
    target.llUserInfo = null;
    target.tvLantiaoName = null;
    target.tvLantiaoDefan = null;
    target.tvHongtiaoName = null;
    target.tvHongtiaoDefen = null;
    target.tvJob = null;
    target.startPipei = null;
    target.imgDuiRight1 = null;
    target.imgCuoRight1 = null;
    target.imgDuiRight2 = null;
    target.imgCuoRight2 = null;
    target.imgDuiRight3 = null;
    target.imgCuoRight3 = null;
    target.imgDuiRight4 = null;
    target.imgCuoRight4 = null;
    target.llJifen1 = null;
    target.tvName = null;
    target.tvDanwei = null;
    target.tvXiaofeiJifen = null;
    target.imgShibai = null;
    target.rlJieguo = null;
    target.tvDengji = null;
    // The list mirrors the constructor one for one; a field bound there but not cleared here would
    // keep its view referenced after unbind.
    target.imgSuccess = null;
  }
}
