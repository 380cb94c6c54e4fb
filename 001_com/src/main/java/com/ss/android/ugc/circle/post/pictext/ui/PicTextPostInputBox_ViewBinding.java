/*
 * ButterKnife binding for PicTextPostInputBox. The constructor finds the edit text, the counter
 * and the @ button in source and fills the box's fields. It also wires debounced click listeners
 * to onClickEdit and onClickAtFriend. unbind undoes all of it and may run only once.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionEditText;

public class PicTextPostInputBox_ViewBinding implements Unbinder {
    private PicTextPostInputBox target;

    private View editClickView;
    private View atFriendClickView;

    @Override
    public void unbind() {
        PicTextPostInputBox target = this.target;
        if (target == null) {
            // target was cleared by the first unbind, so a second call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mentionEditText = null;
        target.textNumHint = null;

        // Removing the listeners releases the anonymous classes that hold target.
        editClickView.setOnClickListener(null);
        editClickView = null;

        atFriendClickView.setOnClickListener(null);
        atFriendClickView = null;
    }

    public PicTextPostInputBox_ViewBinding(PicTextPostInputBox target) {
        // Searches the box's own view tree.
        this(target, target);
    }

    public PicTextPostInputBox_ViewBinding(final PicTextPostInputBox target, View source) {
        this.target = target;

        View view;
        // The edit text is both a field and a click target, so one lookup serves both and is kept
        // in editClickView for unbind.
        view = Utils.findRequiredView(source, R.id.b4w, "field 'mentionEditText' and method 'onClickEdit'");
        target.mentionEditText = Utils.castView(view, R.id.b4w,
            "field 'mentionEditText'", MentionEditText.class);
        editClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        target.textNumHint = Utils.findRequiredViewAsType(source, R.id.b4z,
            "field 'textNumHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.b4u, "method 'onClickAtFriend'");
        atFriendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAtFriend();
            }
        });
    }
}
