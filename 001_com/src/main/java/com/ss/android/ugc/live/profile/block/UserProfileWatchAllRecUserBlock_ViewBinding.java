/*
 * Butter Knife binding for UserProfileWatchAllRecUserBlock. It looks up the required list and
 * title views into the block's fields and sends debounced clicks on the back view to
 * onBackPressed. unbind clears both fields, removes the back listener, and throws if it is called
 * a second time.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileWatchAllRecUserBlock_ViewBinding implements Unbinder {
    private UserProfileWatchAllRecUserBlock target;
    private View backView;

    public UserProfileWatchAllRecUserBlock_ViewBinding(final UserProfileWatchAllRecUserBlock target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g6v, "field 'mRecyclerView'", RecyclerView.class);
        // The title id comes from a different R class than the other ids; findRequiredViewAsType
        // throws if the view is missing or is not a TextView.
        target.titleText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.e6w, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Runs only when the shared debounce flag allows the click, so rapid
                        // repeat taps close the dialog once.
                        target.onBackPressed();
                    }
                });
    }

    @Override
    public void unbind() {
        UserProfileWatchAllRecUserBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind fail the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.titleText = null;

        // The listener captures the block, so it is removed before the back view reference is
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
