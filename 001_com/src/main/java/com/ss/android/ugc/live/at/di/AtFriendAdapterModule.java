/*
 * Binds AtFriendAdapter at fragment scope. The adapter is built from the integer-keyed map of
 * ViewHolderFactory providers that the graph gathers from the IntoMap bindings.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.adapter.AtFriendAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.Map;

import javax.inject.Provider;

@Module
public class AtFriendAdapterModule {

    @PerFragment
    @Provides
    public AtFriendAdapter provideAtFriendAdapter(
        Map<Integer, Provider<ViewHolderFactory>> viewHolderMap) {
        return new AtFriendAdapter(viewHolderMap);
    }
}
