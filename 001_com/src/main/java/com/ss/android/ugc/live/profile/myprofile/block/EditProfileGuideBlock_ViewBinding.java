/*
 * Connects EditProfileGuideBlock to its layout. It looks up the avatar, edit and close views by
 * id, stores them in the block's fields, and routes taps on the edit and close views to gotoEdit
 * and dismiss. unbind undoes this by clearing the fields and listeners, so the views no longer
 * reach the block.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class EditProfileGuideBlock_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that are already
     * released.
     */
    private EditProfileGuideBlock target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View editBtnView;
    private View closeBtnView;

    public EditProfileGuideBlock_ViewBinding(final EditProfileGuideBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with the given description, when the id is missing from the
        // layout, so every bound id must exist in the inflated view.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.aby, "field 'avatarIv'", HSImageView.class);
        view = Utils.findRequiredView(source, R.id.equ, "field 'editBtn' and method 'gotoEdit'");
        target.editBtn = Utils.castView(view, R.id.equ, "field 'editBtn'", TextView.class);
        editBtnView = view;
        // The debouncing listener filters rapid repeat taps before it calls gotoEdit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.egu, "field 'closeBtn' and method 'dismiss'");
        target.closeBtn = Utils.castView(view, R.id.egu, "field 'closeBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        EditProfileGuideBlock target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.editBtn = null;
        target.closeBtn = null;

        editBtnView.setOnClickListener(null);
        editBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
