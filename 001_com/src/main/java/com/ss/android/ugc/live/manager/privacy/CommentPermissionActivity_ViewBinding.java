/*
 * Binds the comment permission screen's views into the activity's fields by looking them up under
 * a root view, and hooks five clickable views to onCommentPermissionItemClick. The required-view
 * helpers fail when a view is missing or has the wrong type, and their quoted descriptions name
 * the field or method involved in the error. The five clickable views are kept in this object's
 * own fields so unbind can detach their listeners. The expected order is to construct once after
 * the activity's content view is set, then call unbind at most once.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommentPermissionActivity_ViewBinding implements Unbinder {

    private CommentPermissionActivity target;

    private View backClickView;

    private View everyoneItemView;
    private View followersItemView;
    private View followingItemView;
    private View mutualItemView;

    /**
     * Uses the window's decor view as the lookup root, so it covers the whole content and must run
     * after setContentView.
     */
    public CommentPermissionActivity_ViewBinding(CommentPermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentPermissionActivity_ViewBinding(final CommentPermissionActivity target,
            View source) {
        this.target = target;

        View view;
        // The back view is both a stored field and a click target, so it is cast into the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.e6v,
                "field 'back' and method 'onCommentPermissionItemClick'");
        target.back = Utils.castView(view, R.id.e6v, "field 'back'", TextView.class);
        backClickView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
        // activity handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentPermissionItemClick(p0);
            }
        });
        // This lookup uses the id from the com.ss.android.ugc.live R class, not the imported R.
        target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'",
                TextView.class);
        target.myFollowerNumber = Utils.findRequiredViewAsType(source, R.id.fua, "field 'myFollowerNumber'", TextView.class);
        target.myFollowingNumber = Utils.findRequiredViewAsType(source, R.id.fub, "field 'myFollowingNumber'", TextView.class);
        target.mutualNumber = Utils.findRequiredViewAsType(source, R.id.fu8, "field 'mutualNumber'", TextView.class);
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.efq, "field 'checkAll'", CheckBox.class);
        target.checkMyFollower = Utils.findRequiredViewAsType(source, R.id.eft, "field 'checkMyFollower'", CheckBox.class);
        target.checkMyFollowing = Utils.findRequiredViewAsType(source, R.id.efv, "field 'checkMyFollowing'", CheckBox.class);
        target.checkMyMutual = Utils.findRequiredViewAsType(source, R.id.efx, "field 'checkMyMutual'", CheckBox.class);
        // The four item rows are bound only for clicks and are not stored on the activity; keeping
        // them here lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.efr,
                "method 'onCommentPermissionItemClick'");
        everyoneItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentPermissionItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.efu,
                "method 'onCommentPermissionItemClick'");
        followersItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentPermissionItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.efw,
                "method 'onCommentPermissionItemClick'");
        followingItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentPermissionItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.efy,
                "method 'onCommentPermissionItemClick'");
        mutualItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentPermissionItemClick(p0);
            }
        });
    }

    /**
     * A second call throws, because target is cleared before anything else. Nulling the activity's
     * fields drops its references to views.
     */
    @Override public void unbind() {
        CommentPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.myFollowerNumber = null;
        target.myFollowingNumber = null;
        target.mutualNumber = null;
        target.checkAll = null;
        target.checkMyFollower = null;
        target.checkMyFollowing = null;
        target.checkMyMutual = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener classes.
        backClickView.setOnClickListener(null);
        backClickView = null;
        everyoneItemView.setOnClickListener(null);
        everyoneItemView = null;
        followersItemView.setOnClickListener(null);
        followersItemView = null;
        followingItemView.setOnClickListener(null);
        followingItemView = null;
        mutualItemView.setOnClickListener(null);
        mutualItemView = null;
    }
}
