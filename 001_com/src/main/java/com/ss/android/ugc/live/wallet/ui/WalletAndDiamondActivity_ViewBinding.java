/*
 * Binds the activity's six view fields by looking each up by id in a source view, failing if a
 * view is missing or has the wrong type, and clears them again in unbind.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;

public class WalletAndDiamondActivity_ViewBinding implements Unbinder {
    private WalletAndDiamondActivity target;

    public WalletAndDiamondActivity_ViewBinding(WalletAndDiamondActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public WalletAndDiamondActivity_ViewBinding(WalletAndDiamondActivity target, View source) {
        this.target = target;

        // mLine is bound as a plain View, while the others are cast to their declared types.
        target.mLine = Utils.findRequiredView(source, R.id.fhk, "field 'mLine'");
        target.mTab = Utils.findRequiredViewAsType(source, R.id.gk8, "field 'mTab'", LinearLayout.class);
        target.mTabFirePower = Utils.findRequiredViewAsType(source, R.id.gut, "field 'mTabFirePower'", TextView.class);
        target.mTabDiamond = Utils.findRequiredViewAsType(source, R.id.gu9, "field 'mTabDiamond'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.fam, "field 'mBack'", AutoRTLImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h6k, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WalletAndDiamondActivity target = this.target;
        // unbind can succeed only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLine = null;
        target.mTab = null;
        target.mTabFirePower = null;
        target.mTabDiamond = null;
        target.mBack = null;
        target.mViewPager = null;
    }
}
