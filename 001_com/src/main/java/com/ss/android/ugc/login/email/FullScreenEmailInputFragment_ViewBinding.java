/*
 * Connects a FullScreenEmailInputFragment to its inflated layout with ButterKnife. The constructor
 * looks up four required views in the source view, stores them in the fragment's fields and routes
 * debounced clicks on the next-step button to onNextStepClicked. unbind reverses this once,
 * nulling the fields and detaching the listener.
 */
package com.ss.android.ugc.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FullScreenEmailInputFragment_ViewBinding implements Unbinder {
    private FullScreenEmailInputFragment target;
    private View nextStepView;

    public FullScreenEmailInputFragment_ViewBinding(final FullScreenEmailInputFragment target, View source) {
        this.target = target;
        target.edit = Utils.findRequiredViewAsType(source, R.id.eqo, "field 'edit'", EditText.class);
        // A missing view makes ButterKnife throw, with the quoted description in the message; the
        // raw view is kept so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.fvb, "field 'nextStep' and method 'onNextStepClicked'");
        target.nextStep = Utils.castView(view, R.id.fvb, "field 'nextStep'", Button.class);
        this.nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onNextStepClicked();
            }
        });
        target.clearText = Utils.findRequiredViewAsType(source, R.id.egm, "field 'clearText'", ImageView.class);
        target.incorrectTv = Utils.findRequiredViewAsType(source, R.id.f9b, "field 'incorrectTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FullScreenEmailInputFragment target = this.target;
        if (target == null) {
            // Guards against a second unbind, since target is set to null on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edit = null;
        target.nextStep = null;
        target.clearText = null;
        target.incorrectTv = null;
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
    }
}
