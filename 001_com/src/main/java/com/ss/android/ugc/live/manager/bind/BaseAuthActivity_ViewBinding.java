/*
 * Wires BaseAuthActivity's annotated view fields and its two click handlers to views found in a
 * given root. unbind reverses that wiring once. The activity code calls ButterKnife.bind(this)
 * after inflating its layout, and the bindings resolve against the window's decor view.
 */
package com.ss.android.ugc.live.manager.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BaseAuthActivity_ViewBinding implements Unbinder {
    private BaseAuthActivity target;

    private View backView;
    private View submitView;

    /**
     * Uses the window's decor view as the search root, so the whole content hierarchy is searched.
     */
    public BaseAuthActivity_ViewBinding(BaseAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails if the id is absent or the view has the wrong type, so the
     * inflated layout must contain every listed id.
     */
    public BaseAuthActivity_ViewBinding(final BaseAuthActivity target, View source) {
        this.target = target;

        View view;
        target.otherImage = Utils.findRequiredViewAsType(source, R.id.fy0, "field 'otherImage'", ImageView.class);
        target.otherName = Utils.findRequiredViewAsType(source, R.id.fy1, "field 'otherName'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'userAvatar'", ImageView.class);
        target.huoshanIcon = Utils.findRequiredViewAsType(source, R.id.f75, "field 'huoshanIcon'", ImageView.class);
        target.huoshanName = Utils.findRequiredViewAsType(source, R.id.ast, "field 'huoshanName'", TextView.class);

        target.syncTitle = Utils.findRequiredViewAsType(source, R.id.bc9, "field 'syncTitle'", TextView.class);
        target.syncContentOne = Utils.findRequiredViewAsType(source, R.id.bc6, "field 'syncContentOne'", TextView.class);
        target.syncContentTwo = Utils.findRequiredViewAsType(source, R.id.bc8, "field 'syncContentTwo'", TextView.class);
        target.syncContentThree = Utils.findRequiredViewAsType(source, R.id.bc7, "field 'syncContentThree'", TextView.class);

        target.userName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userName'", TextView.class);
        // This id is taken from a different R class than the other ids in this binding.
        target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.e6v, "method 'onBack'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so onBack and onSubmit run once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.gj9, "method 'onSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    /**
     * Clears the target reference first, so a second call throws. It then nulls every bound field
     * and detaches both listeners so the views no longer hold the activity.
     */
    @Override
    public void unbind() {
        BaseAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

            target.otherImage = null;
            target.otherName = null;
            target.userAvatar = null;
            target.huoshanIcon = null;
            target.huoshanName = null;

            target.syncTitle = null;
            target.syncContentOne = null;
            target.syncContentTwo = null;
            target.syncContentThree = null;

            target.userName= null;
            target.title = null;

            backView.setOnClickListener(null);
            backView = null;
            submitView.setOnClickListener(null);
            submitView = null;

        }
    }
