/*
 * Binds only SetLoginBlock's text view. The block handles clicks itself through RxView, so no
 * listener is set or cleared here.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetLoginBlock_ViewBinding
        implements Unbinder
{
    private SetLoginBlock target;

    public SetLoginBlock_ViewBinding(SetLoginBlock target, View source)
    {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SetLoginBlock localSetLoginBlock = this.target;
        if (localSetLoginBlock == null) {
            // A second unbind throws because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localSetLoginBlock.textView = null;
    }
}
