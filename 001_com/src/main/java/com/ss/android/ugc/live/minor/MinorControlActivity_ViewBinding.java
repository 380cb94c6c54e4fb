/*
 * Looks up each view of MinorControlActivity in a source view, stores it in the activity's fields
 * and wires click listeners to the handler methods; unbind undoes this. The one-argument
 * constructor uses the window's decor view as source, so it must run after the content view is
 * set. Every click passes through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * The four clickable views are also kept here so unbind can detach their listeners.
 */
package com.ss.android.ugc.live.minor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class MinorControlActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private MinorControlActivity target;
    private View verifyView;
    private View openTeenModeView;
    private View changePwdView;
    private View backView;

    /**
     * Throws on a second call. Otherwise it clears the activity's bound fields, then removes each
     * listener before dropping the view reference, so the views no longer call into the activity.
     */
    @Override
    public void unbind() {
        MinorControlActivity minorControlActivity = this.target;
        if (minorControlActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        minorControlActivity.titleView = null;
        minorControlActivity.timeLockTips = null;
        minorControlActivity.openTeenModeTv = null;
        minorControlActivity.arrowView = null;
        minorControlActivity.hitModelTextView = null;
        minorControlActivity.openTeenModeLayout = null;
        minorControlActivity.changePwdLayout = null;
        this.verifyView.setOnClickListener(null);
        this.verifyView = null;
        this.openTeenModeView.setOnClickListener(null);
        this.openTeenModeView = null;
        this.changePwdView.setOnClickListener(null);
        this.changePwdView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }

    public MinorControlActivity_ViewBinding(MinorControlActivity target) {
        // Uses the decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public MinorControlActivity_ViewBinding(final MinorControlActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so a layout mismatch surfaces at bind time.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.timeLockTips = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gnh, "field 'timeLockTips'", TextView.class);
        target.openTeenModeTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fx8, "field 'openTeenModeTv'", TextView.class);
        target.arrowView = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e4v, "field 'arrowView'");
        // One view is both the hitModelTextView field and the requestVerify click target, so it is
        // found once and then cast.
        View view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f66, "field 'hitModelTextView' and method 'requestVerify'");
        target.hitModelTextView = Utils.castView(view, com.ss.android.ugc.boom.R.id.f66, "field 'hitModelTextView'", TextView.class);
        this.verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestVerify();
            }
        });
        View view2 = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.fx9, "field 'openTeenModeLayout' and method 'onClickOpenTeenMode'");
        target.openTeenModeLayout = view2;
        this.openTeenModeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOpenTeenMode(v);
            }
        });
        View view3 = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.edx, "field 'changePwdLayout' and method 'onChangePassword'");
        target.changePwdLayout = view3;
        this.changePwdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePassword();
            }
        });
        // The back view has no field on the activity; it is kept in backView only so unbind can
        // remove its listener.
        View view4 = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onClickBack'");
        this.backView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }
}
