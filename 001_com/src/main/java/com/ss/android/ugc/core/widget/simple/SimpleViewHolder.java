package com.ss.android.ugc.core.widget.simple;

import android.view.View;

/**
 * The row holder of {@link com.ss.android.ugc.core.widget.SimpleAdapter}, as
 * {@link SimpleViewHolder2}.
 */
public class SimpleViewHolder extends SimpleViewHolder2 {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
