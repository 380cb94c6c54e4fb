/*
 * ButterKnife binding for ChatMessageActivity. The constructor looks up each view under the given
 * root, stores it in the matching activity field and wires the detail, group-space and back
 * buttons to activity methods; unbind reverses all of it. The three button views are also kept
 * here so their listeners can be removed later.
 */
package com.ss.android.chat.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.chat.widget.BottomInputView;
import com.ss.android.ugc.boom.R;

public class ChatMessageActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    private ChatMessageActivity activity;

    private View detailButton;

    private View groupSpaceButton;

    private View backButton;

    @Override
    public void unbind() {
        ChatMessageActivity activity = this.activity;
        // A second unbind throws instead of passing silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this reference first makes any later unbind fail the check above; the
            // activity's view fields are then nulled so it no longer holds the views.
            this.activity = null;
            activity.mSessionFlame = null;
            activity.mTitle = null;
            activity.mDetailBtn = null;
            activity.mGroupSpaceBtn = null;
            activity.mMessageList = null;
            activity.mStatusView = null;
            activity.mInputView = null;
            activity.shadowView = null;
            activity.mPopupContainer = null;
            activity.mContentArea = null;
            // Each anonymous listener holds the activity, so detaching them stops the views from
            // keeping it alive.
            this.detailButton.setOnClickListener(null);
            this.detailButton = null;
            this.groupSpaceButton.setOnClickListener(null);
            this.groupSpaceButton = null;
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
    }

    public ChatMessageActivity_ViewBinding(ChatMessageActivity activity) {
        // Uses the window's decor view as the lookup root, so the required views are only found
        // once the content view is in place.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChatMessageActivity_ViewBinding(final ChatMessageActivity activity, View source) {
        this.activity = activity;
        // findRequiredView throws if the id is missing from the tree and names the field in its
        // message; findRequiredViewAsType and castView also fail when the view has the wrong type.
        activity.mSessionFlame = Utils.findRequiredView(source, R.id.b2b, "field 'mSessionFlame'");
        activity.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.chat.R.id.title, "field 'mTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.b8y, "field 'mDetailBtn' and method 'openSessionDetail'");
        activity.mDetailBtn = Utils.castView(view, R.id.b8y, "field 'mDetailBtn'", TextView.class);
        this.detailButton = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
        // double tap calls openSessionDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.openSessionDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.b8z, "field 'mGroupSpaceBtn' and method 'openSessionSpace'");
        activity.mGroupSpaceBtn = Utils.castView(view, R.id.b8z, "field 'mGroupSpaceBtn'", TextView.class);
        this.groupSpaceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.openSessionSpace();
            }
        });
        activity.mMessageList = Utils.findRequiredViewAsType(source, R.id.eeo, "field 'mMessageList'", RecyclerView.class);
        activity.mStatusView = Utils.findRequiredViewAsType(source, R.id.fqg, "field 'mStatusView'", LoadingStatusView.class);
        activity.mInputView = Utils.findRequiredViewAsType(source, R.id.e9w, "field 'mInputView'", BottomInputView.class);
        activity.shadowView = Utils.findRequiredView(source, R.id.ba0, "field 'shadowView'");
        activity.mPopupContainer = Utils.findRequiredViewAsType(source, R.id.ef0, "field 'mPopupContainer'", FrameLayout.class);
        activity.mContentArea = Utils.findRequiredView(source, R.id.ah6, "field 'mContentArea'");
        // The back button has no activity field, only its click handler and the reference kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.e6v, "method 'back'");
        this.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.back();
            }
        });
    }
}
