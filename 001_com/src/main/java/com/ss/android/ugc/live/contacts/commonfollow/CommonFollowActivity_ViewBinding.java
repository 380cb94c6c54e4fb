/*
 * ButterKnife binding that, when constructed, finds the activity's RecyclerView, title TextView
 * and SwipeRefreshLayout in the given root view. It also wires the back view's click to onBack.
 * unbind undoes all of this once, clearing the fields and the click listener; a second call
 * throws.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommonFollowActivity_ViewBinding implements Unbinder {
    private CommonFollowActivity target;

    private View backView;

    public CommonFollowActivity_ViewBinding(CommonFollowActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonFollowActivity_ViewBinding(final CommonFollowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'recyclerView'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'titleView'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.gjy, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.e6w, "method 'onBack'");
        backView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
        // onBack and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        CommonFollowActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.titleView = null;
        target.swipeRefresh = null;

        // Removing the listener also drops its captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
