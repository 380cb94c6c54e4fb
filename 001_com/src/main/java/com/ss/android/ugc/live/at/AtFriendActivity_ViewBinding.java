/*
 * Wires the at-friend activity's views to its fields and click handlers, and later undoes that
 * wiring. The constructor finds each required view under a root view and casts it into the
 * matching field on the activity. For the five clickable views it also keeps a private reference
 * and installs a debounced listener that forwards to the activity's handler. unbind may run at
 * most once after construction. It clears the activity fields, removes every listener it installed
 * and drops its own view references, so the activity no longer holds these views after teardown.
 */
package com.ss.android.ugc.live.at;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AtFriendActivity_ViewBinding implements Unbinder {
    public AtFriendActivity_ViewBinding(AtFriendActivity target) {
        // Uses the window's decor view as the search root, so every id below must be found
        // somewhere in the activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookup helpers throw when an id is missing or the view has the wrong type. A layout
     * change that drops or retypes one of these views therefore fails here at bind time, rather
     * than later as a null field.
     */
    public AtFriendActivity_ViewBinding(final AtFriendActivity target, View source) {
        this.target = target;
        target.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.e55, "field 'mSearchEditView'", EditText.class);
        // The search layout is both a field and a click target. The raw view is kept in
        // searchLayoutView so that unbind can still remove its listener after the activity field
        // has been cleared.
        View searchLayoutView = Utils.findRequiredView(source, R.id.gbo, "field 'mSearchLy' and method 'onSearchLayoutClick'");
        target.mSearchLy = Utils.castView(searchLayoutView, R.id.gbo, "field 'mSearchLy'", RelativeLayout.class);
        this.searchLayoutView = searchLayoutView;
        // The debounced listener drops a second click that arrives in quick succession, so one
        // gesture does not run onSearchLayoutClick twice.
        searchLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchLayoutClick();
            }
        });
        target.mFakeHintLy = Utils.findRequiredViewAsType(source, R.id.ett, "field 'mFakeHintLy'", LinearLayout.class);
        target.mLeftSearchIcon = Utils.findRequiredViewAsType(source, R.id.g55, "field 'mLeftSearchIcon'", ImageView.class);
        // The clear button and both tab rows, flame and follow, all forward to the same
        // onClick(View). That method receives the tapped view, which is the only thing that tells
        // these sources apart.
        View clearInputViewView = Utils.findRequiredView(source, R.id.e54, "field 'clearInputView' and method 'onClick'");
        target.clearInputView = Utils.castView(clearInputViewView, R.id.e54, "field 'clearInputView'", ImageView.class);
        this.clearInputViewView = clearInputViewView;
        clearInputViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mFlameTv = Utils.findRequiredViewAsType(source, R.id.ao9, "field 'mFlameTv'", TextView.class);
        target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.apb, "field 'mFollowTv'", TextView.class);
        target.mFollowIv = Utils.findRequiredViewAsType(source, R.id.ap8, "field 'mFollowIv'", ImageView.class);
        target.mFlameIv = Utils.findRequiredViewAsType(source, R.id.any, "field 'mFlameIv'", ImageView.class);
        View mFlameLlView = Utils.findRequiredView(source, R.id.anj, "field 'mFlameLl' and method 'onClick'");
        target.mFlameLl = Utils.castView(mFlameLlView, R.id.anj, "field 'mFlameLl'", LinearLayout.class);
        this.mFlameLlView = mFlameLlView;
        mFlameLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View mFollowLlView = Utils.findRequiredView(source, R.id.ap5, "field 'mFollowLl' and method 'onClick'");
        target.mFollowLl = Utils.castView(mFollowLlView, R.id.ap5, "field 'mFollowLl'", LinearLayout.class);
        this.mFollowLlView = mFollowLlView;
        mFollowLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTabLl = Utils.findRequiredViewAsType(source, R.id.bce, "field 'mTabLl'", LinearLayout.class);
        // The cancel button is bound for its click only. No activity field receives it, so it
        // appears in unbind only as a listener to remove.
        View cancelView = Utils.findRequiredView(source, R.id.e53, "method 'onCancelClick'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        final AtFriendActivity target = this.target;
        // A second call finds target already null and throws, which makes double unbinding a
        // visible error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSearchEditView = null;
        target.mSearchLy = null;
        target.mFakeHintLy = null;
        target.mLeftSearchIcon = null;
        target.clearInputView = null;
        target.mFlameTv = null;
        target.mFollowTv = null;
        target.mFollowIv = null;
        target.mFlameIv = null;
        target.mFlameLl = null;
        target.mFollowLl = null;
        target.mTabLl = null;
        // Each listener is removed before its reference is dropped. Otherwise the anonymous
        // listeners, which hold the activity, would stay attached to the views.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        clearInputViewView.setOnClickListener(null);
        clearInputViewView = null;
        mFlameLlView.setOnClickListener(null);
        mFlameLlView = null;
        mFollowLlView.setOnClickListener(null);
        mFollowLlView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    /**
     * These view references are held only so that unbind can detach the click listeners; target
     * becomes null once unbind has run.
     */
    private View mFollowLlView;
    private View mFlameLlView;
    private View searchLayoutView;
    private AtFriendActivity target;
    private View cancelView;
    private View clearInputViewView;
}
