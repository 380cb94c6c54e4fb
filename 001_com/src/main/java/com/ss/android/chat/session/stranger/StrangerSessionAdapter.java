/*
 * Paging adapter for the stranger-session list. It compares items with SessionDiffCallback and
 * builds view holders from the injected factory map keyed by view type. Each item's view type
 * comes from its WrapItem type when ChatExtensionsKt.isValidViewType accepts it.
 */
package com.ss.android.chat.session.stranger;

import com.ss.android.chat.session.factory.SessionDiffCallback;
import com.ss.android.chat.utils.ChatExtensionsKt;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public class StrangerSessionAdapter extends FactoryPagingAdapter {
    public StrangerSessionAdapter(Map<Integer, Provider<ViewHolderFactory>> factories) {
        super(new SessionDiffCallback(), factories);
    }

    @Override
    protected int getNormalViewType(int position, Object itemData) {
        // The cast throws ClassCastException if the item is not a WrapItem; a null item passes
        // through to resolveViewType.
        return resolveViewType(position, (WrapItem) itemData);
    }

    protected int resolveViewType(int position, WrapItem itemData) {
        // A null item, or a type that isValidViewType rejects, falls back to -8888. For example,
        // the type-4 items built by StrangerSessionViewModel keep type 4 only if
        // isValidViewType(4) is true.
        if (itemData != null && ChatExtensionsKt.isValidViewType(itemData.getType())) {
            return itemData.getType();
        } else {
            return -8888;
        }
    }
}
