/*
 * Binds SetFreeFlowBlock's three views and makes the outer layout its click target. The same
 * required view is stored both in the block's mFreeFlowLayout field and here. That lets unbind
 * clear the listener after the block's fields are nulled. Unbind may run only once.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetFreeFlowBlock_ViewBinding
        implements Unbinder
{
    private SetFreeFlowBlock target;
    private View freeFlowLayoutView;

    public SetFreeFlowBlock_ViewBinding(final SetFreeFlowBlock target, View source)
    {
        this.target = target;
        // One lookup serves both the field and the click method, so the description names both.
        View view = Utils.findRequiredView(source, R.id.eza, "field 'mFreeFlowLayout' and method 'goFreeFlowWebPage'");
        target.mFreeFlowLayout = view;
        freeFlowLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.goFreeFlowWebPage();
            }
        });
        // Both text views must exist in the layout; a missing one makes construction fail.
        target.mFreeFlowTitleTv = Utils.findRequiredViewAsType(source, R.id.ezb, "field 'mFreeFlowTitleTv'", TextView.class);
        target.mFreeFlowHintTv = Utils.findRequiredViewAsType(source, R.id.ez_, "field 'mFreeFlowHintTv'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SetFreeFlowBlock localSetFreeFlowBlock = this.target;
        if (localSetFreeFlowBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localSetFreeFlowBlock.mFreeFlowLayout = null;
        localSetFreeFlowBlock.mFreeFlowTitleTv = null;
        localSetFreeFlowBlock.mFreeFlowHintTv = null;
        // Uses this class's own copy because the block's field was already set to null above.
        this.freeFlowLayoutView.setOnClickListener(null);
        this.freeFlowLayoutView = null;
    }
}
