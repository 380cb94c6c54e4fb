/*
 * Binds SetIdBlock's label and value text views and routes debounced clicks on a third required
 * view to onClickDesc. unbind nulls both fields and detaches the listener.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetIdBlock_ViewBinding
        implements Unbinder
{
    private SetIdBlock target;
    private View clickView;

    public SetIdBlock_ViewBinding(final SetIdBlock target, View source)
    {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'textViewTwo'", TextView.class);
        // The click view is kept in clickView so unbind can detach its listener after target is
        // gone.
        View view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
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
        // Copies target into a local first, so the check and the clearing use the same reference;
        // a second call throws.
        SetIdBlock localSetIdBlock = this.target;
        if (localSetIdBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localSetIdBlock.textView = null;
        localSetIdBlock.textViewTwo = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
