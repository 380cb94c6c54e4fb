/*
 * Abstract paging adapter that passes a DiffUtil item callback and a map from view type to
 * ViewHolderFactory providers up to FactoryPagingAdapter. Subclasses must implement the
 * AtFriendEvents streams.
 */
package com.ss.android.ugc.live.at.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class AtFriendPagingAdapter<T> extends FactoryPagingAdapter<T> implements AtFriendEvents {
    public AtFriendPagingAdapter(DiffUtil.ItemCallback<T> diff, Map<Integer, Provider<ViewHolderFactory>> holderFactories) {
        super(diff, holderFactories);
    }
}
