/*
 * Assigns the fragment's four bound view fields from its inflated layout and sets them to null
 * again on unbind. The fragment gets this object from ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package com.dranorio.jiangxiplay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranorio.jiangxiplay.R;

public class PlatformInformFragment_ViewBinding implements Unbinder {
    private PlatformInformFragment target;

    @UiThread
    public PlatformInformFragment_ViewBinding(PlatformInformFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or the view has another type; the
        // description string names the field in that error.
        target.lvMessZhuanjia = Utils.findRequiredViewAsType(source, R.id.lv_mess_zhuanjia, "field 'lvMessZhuanjia'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
        target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlatformInformFragment target = this.target;
        // A second unbind throws because target is cleared on the first. After that, every bound
        // view field of the fragment reads null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMessZhuanjia = null;
        target.refreshLayout = null;
        target.rlNoInfo = null;
        target.tvNoInfo = null;
    }
}
