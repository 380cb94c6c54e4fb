/*
 * Wires SetFeedBackBlock to its inflated view. The constructor stores the required text view into
 * the block and attaches a debouncing click listener, which calls onClickDesc, to a separate
 * required view. unbind undoes both.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.RedDotTextView;

public class SetFeedBackBlock_ViewBinding
        implements Unbinder
{
    private SetFeedBackBlock target;
    private View clickView;

    public SetFeedBackBlock_ViewBinding(final SetFeedBackBlock target, View source)
    {
        this.target = target;
        View view = source;
        target.textView = Utils.findRequiredViewAsType(view, R.id.gmg, "field 'textView'", RedDotTextView.class);
        // findRequiredView fails when the view is missing, so the layout must contain this id.
        view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.onClickDesc();
            }
        });
    }

    @Override
    public void unbind()
    {
        SetFeedBackBlock localSetFeedBackBlock = this.target;
        // A second unbind throws, since the first call set target to null.
        if (localSetFeedBackBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localSetFeedBackBlock.textView = null;
        // Clearing the listener drops the anonymous listener's reference to the block.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
