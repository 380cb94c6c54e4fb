/*
 * Binds SetLanguageBlock's text view and forwards debounced clicks on a separate required view to
 * onClickDesc; unbind reverses this once.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetLanguageBlock_ViewBinding
        implements Unbinder
{
    private SetLanguageBlock target;
    private View clickView;

    public SetLanguageBlock_ViewBinding(final SetLanguageBlock target, View source)
    {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
        // findRequiredView throws when the id is absent, so this row's layout must contain it.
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
        SetLanguageBlock localSetLanguageBlock = this.target;
        if (localSetLanguageBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localSetLanguageBlock.textView = null;
        // Detaching the listener stops later clicks from reaching a block whose views are gone.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
