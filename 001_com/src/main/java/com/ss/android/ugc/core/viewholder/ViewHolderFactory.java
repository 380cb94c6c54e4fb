package com.ss.android.ugc.core.viewholder;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    /**
     * The extra args are passed through unchanged. Their meaning depends on each factory.
     */
    BaseViewHolder2 create(ViewGroup parent, Object... args);
}
