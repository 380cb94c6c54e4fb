/*
 * Connects the edit-info fragment to its inflated layout. Each required view is looked up by id
 * and cast into the fragment's fields. The logo, gender and next-step views also get click
 * listeners that call the matching handler. unbind reverses all of this and may run only once.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class FullScreenMobileEditInfoFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FullScreenMobileEditInfoFragment target;

    /**
     * Click-bound views are kept so unbind can remove their listeners.
     */
    private View nextStepView;

    private View logoView;

    private View genderView;

    public FullScreenMobileEditInfoFragment_ViewBinding(final FullScreenMobileEditInfoFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing, the description string names the field and method in the thrown
        // error.
        view = Utils.findRequiredView(source, R.id.foe, "field 'logo' and method 'onLogoClicked'");
        target.logo = Utils.castView(view, R.id.foe, "field 'logo'", HSImageView.class);
        logoView = view;
        // A debouncing listener, so a quick double tap doesn't start the avatar picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.f03, "field 'gender' and method 'onGengerClicked'");
        target.gender = Utils.castView(view, R.id.f03, "field 'gender'", TextView.class);
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGengerClicked();
            }
        });
        // The nickname field and its clear icon are bound as fields only, with no click handler.
        target.nickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'nickName'", EditText.class);
        target.nickNameClear = Utils.findRequiredViewAsType(source, R.id.fvd, "field 'nickNameClear'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.fvb, "field 'nextStep'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStepClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FullScreenMobileEditInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the target before nulling fields, so any later call fails the check above.
        this.target = null;
        target.logo = null;
        target.gender = null;
        target.nickName = null;
        target.nickNameClear = null;
        target.nextStep = null;
        logoView.setOnClickListener(null);
        logoView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
