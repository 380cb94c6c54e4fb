/*
 * Binds OrgEntVBlock's container, name and profession views, and routes clicks on the name to
 * onClickOrg and clicks on the profession to onCLockProfession. The container gets no listener, so
 * unbind clears its field but has no view to detach.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntVBlock_ViewBinding implements Unbinder {
    private OrgEntVBlock target;

    private View orgEntNameView;
    private View professionInfoView;

    public OrgEntVBlock_ViewBinding(final OrgEntVBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or is not a LinearLayout.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fxp, "field 'mContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fxq, "field 'mOrgEntName' and method 'onClickOrg'");
        target.mOrgEntName = Utils.castView(view, R.id.fxq, "field 'mOrgEntName'", TextView.class);
        orgEntNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrg();
            }
        });
        // Each clickable view is also kept in its own field here, so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.awt, "field 'mProfesssionInfo' and method 'onCLockProfession'");
        target.mProfesssionInfo = Utils.castView(view, R.id.awt, "field 'mProfesssionInfo'", TextView.class);
        professionInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLockProfession();
            }
        });
    }

    @Override
    public void unbind() {
        OrgEntVBlock target = this.target;
        // The bound fields are nulled through a local copy because this.target is cleared first. A
        // second call throws, since target is then null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mOrgEntName = null;
        target.mProfesssionInfo = null;

        orgEntNameView.setOnClickListener(null);
        orgEntNameView = null;
        professionInfoView.setOnClickListener(null);
        professionInfoView = null;
    }
}
