/*
 * Links a FullScreenEmailPasswordFragment to its layout with ButterKnife. It finds the two
 * password fields, the two eye icons and the next-step button in the source view and stores them
 * in the fragment. The icons and the button get debounced click listeners calling onClickEye1,
 * onClickEye2 and onNextStepClicked. unbind clears those fields and listeners and may be called
 * only once.
 */
package com.ss.android.ugc.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenEmailPasswordFragment_ViewBinding implements Unbinder {
    private FullScreenEmailPasswordFragment target;
    private View nextStepView;
    private View eyeIv1View;
    private View eyeIv2View;

    public FullScreenEmailPasswordFragment_ViewBinding(final FullScreenEmailPasswordFragment target, View source) {
        this.target = target;
        target.edit = Utils.findRequiredViewAsType(source, R.id.eqo, "field 'edit'", EditText.class);
        target.editConfirm = Utils.findRequiredViewAsType(source, R.id.eqz, "field 'editConfirm'", EditText.class);
        // Each clickable view is fetched untyped, cast for the field, and kept separately so
        // unbind can detach its listener; a missing id throws with the quoted description.
        View view = Utils.findRequiredView(source, R.id.fbk, "field 'eyeIv1' and method 'onClickEye1'");
        target.eyeIv1 = Utils.castView(view, R.id.fbk, "field 'eyeIv1'", ImageView.class);
        this.eyeIv1View = view;
        // Debouncing ignores a click that follows right after a handled one, so a fast double tap
        // toggles the eye only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickEye1();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.fbl, "field 'eyeIv2' and method 'onClickEye2'");
        target.eyeIv2 = Utils.castView(view2, R.id.fbl, "field 'eyeIv2'", ImageView.class);
        this.eyeIv2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClickEye2();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view3, R.id.fvb, "field 'nextStep'", Button.class);
        this.nextStepView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onNextStepClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FullScreenEmailPasswordFragment target = this.target;
        // target is nulled on the first call, so a repeat throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edit = null;
        target.editConfirm = null;
        target.eyeIv1 = null;
        target.eyeIv2 = null;
        target.nextStep = null;
        // Removing the listeners drops the anonymous classes that hold the fragment.
        this.eyeIv1View.setOnClickListener(null);
        this.eyeIv1View = null;
        this.eyeIv2View.setOnClickListener(null);
        this.eyeIv2View = null;
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
    }
}
