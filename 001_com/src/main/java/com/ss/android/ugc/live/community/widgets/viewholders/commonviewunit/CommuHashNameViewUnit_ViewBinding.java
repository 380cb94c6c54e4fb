/*
 * Binder that finds the container, title and image views in the source view, stores them in the
 * unit, and routes clicks on the container and the title to the same onClickHash handler. Each
 * clickable view is kept in its own field, so unbind() can detach exactly the listeners it
 * installed. unbind() nulls the unit's fields, removes both listeners, and throws if it is called
 * a second time.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommuHashNameViewUnit_ViewBinding implements Unbinder {
    private CommuHashNameViewUnit target;
    private View containerView;
    private View hashTitleView;

    public CommuHashNameViewUnit_ViewBinding(final CommuHashNameViewUnit target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, because it supplies both the field and the
        // click target.
        view = Utils.findRequiredView(source, R.id.f3c, "field 'container' and method 'onClickHash'");
        target.container = Utils.castView(view, R.id.f3c, "field 'container'", ViewGroup.class);
        containerView = view;
        // Debounced listener: a quick burst of taps fires onClickHash only once, which avoids
        // opening the moment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHash();
            }
        });
        // The title has its own listener, so a tap on it reaches onClickHash directly even if the
        // title itself consumes the touch.
        view = Utils.findRequiredView(source, R.id.f3k, "field 'hashTitle' and method 'onClickHash'");
        target.hashTitle = Utils.castView(view, R.id.f3k, "field 'hashTitle'", TextView.class);
        hashTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHash();
            }
        });
        // The image is bound without a listener, so taps on it go to onClickHash only if they
        // reach the container behind it.
        target.momentAvatar = Utils.findRequiredViewAsType(source, R.id.fro, "field 'momentAvatar'", HSImageView.class);
    }

    @Override
    public void unbind() {
        CommuHashNameViewUnit target = this.target;
        // The null check stops a second call before it reaches the listener fields, which are
        // already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.hashTitle = null;
        target.momentAvatar = null;

        // Removing the listeners drops the anonymous classes' references to the unit, so the views
        // no longer keep it alive.
        containerView.setOnClickListener(null);
        containerView = null;
        hashTitleView.setOnClickListener(null);
        hashTitleView = null;
    }
}
