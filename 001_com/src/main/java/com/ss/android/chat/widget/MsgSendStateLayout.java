/*
 * A RelativeLayout that inflates its own child layout as soon as it is built, then shows or hides
 * a content view and a MsgSendStateView together. show also switches the state view into its
 * sending display. Every constructor funnels into the three-argument one, so both fields are
 * filled before hide or show can be called.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ss.android.ugc.boom.R;

public class MsgSendStateLayout extends RelativeLayout {
    private View contentView;
    private MsgSendStateView sendStateView;

    public void hide() {
        contentView.setVisibility(GONE);
        sendStateView.setVisibility(GONE);
    }

    public void show() {
        contentView.setVisibility(VISIBLE);
        sendStateView.setVisibility(VISIBLE);
        sendStateView.showSending();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view. Both lookups therefore search the newly added children.
        View root = MsgSendStateInflater.createInflater(getContext()).inflate(R.layout.hws, this);
        contentView = root.findViewById(R.id.fni);
        // The cast fails if the view with this id in the layout is not a MsgSendStateView.
        sendStateView = (MsgSendStateView)root.findViewById(R.id.fnh);
    }

    public MsgSendStateLayout(Context context) {
        this(context, null);
    }

    public MsgSendStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgSendStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Used by MsgSendStateInflater as the fallback when the hook setting is off or cannot be read.
     */
    static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
