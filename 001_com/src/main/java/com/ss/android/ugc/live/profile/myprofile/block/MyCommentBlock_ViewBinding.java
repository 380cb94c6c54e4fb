/*
 * Wires MyCommentBlock to its layout. It looks up the comment cell by id, casts it into the
 * block's field and sends its taps to handleClickComments; unbind clears that field and the
 * listener.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyCommentBlock_ViewBinding implements Unbinder {
    private MyCommentBlock target;

    /**
     * Held only so that unbind can remove the listener.
     */
    private View commentCellView;

    public MyCommentBlock_ViewBinding(final MyCommentBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.av4, "field 'commentCellItem' and method 'handleClickComments'");
        // castView throws when the view found is not a ProfileCellItem.
        target.commentCellItem = Utils.castView(view, R.id.av4, "field 'commentCellItem'", ProfileCellItem.class);
        commentCellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickComments();
            }
        });
    }

    @Override
    public void unbind() {
        MyCommentBlock target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentCellItem = null;

        commentCellView.setOnClickListener(null);
        commentCellView = null;
    }
}
