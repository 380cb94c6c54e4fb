package com.ss.android.ugc.core.viewholder;

import android.view.View;

/**
 * The name under which some holders know {@link BaseViewHolder2}; it adds nothing, so adapters
 * that bind BaseViewHolder2 bind these holders too.
 */
public abstract class BaseViewHolder<T> extends BaseViewHolder2<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
