/*
 * Dagger module that supplies the gossip adapter and contributes four ViewHolderFactory entries to
 * an integer-keyed map. Each entry inflates its own row layout through GossipInflater and wraps
 * the view in a holder that receives the DetailIntentFactory. The IntKey values must equal what
 * GossipAdapter.getViewTypeForItem returns, because the adapter finds a row's factory by its view
 * type.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class GossipModule {

    /**
     * Static, so no module instance is needed to build the adapter. The scope annotation makes
     * Dagger reuse a single adapter within the scoped component.
     */
    @Provides
    @PerFragment
    public static GossipAdapter provideGossipAdapter(Map<Integer, Provider<ViewHolderFactory>> providerMap) {
        return new GossipAdapter(providerMap);
    }

    /**
     * GossipAdapter returns this key for item type 3.
     */
    @Provides
    @IntKey(2131691454)
    @IntoMap
    ViewHolderFactory provideDiggCommentHolder(DetailIntentFactory detailIntentFactory) {
        return (parent, args) -> {
            // attachToRoot is false, so the inflated row is returned unattached and the
            // RecyclerView attaches it itself.
            View view = GossipInflater.createInflater(parent.getContext()).inflate(R.layout.if5, parent, false);
            return new GossipDiggCommentViewHolder(view, detailIntentFactory);
        };
    }

    /**
     * GossipAdapter returns this key for item type 2.
     */
    @Provides
    @IntKey(2131691455)
    @IntoMap
    ViewHolderFactory provideFollowHolder(DetailIntentFactory detailIntentFactory) {
        return (parent, args) -> {
            View view = GossipInflater.createInflater(parent.getContext()).inflate(R.layout.if6, parent, false);
            return new GossipFollowViewHolder(view, detailIntentFactory);
        };
    }

    /**
     * GossipAdapter returns this key for item type 1.
     */
    @Provides
    @IntKey(2131691457)
    @IntoMap
    ViewHolderFactory provideVideoHolder(DetailIntentFactory detailIntentFactory) {
        return (parent, args) -> {
            View view = GossipInflater.createInflater(parent.getContext()).inflate(R.layout.if8, parent, false);
            return new GossipVideoViewHolder(view, detailIntentFactory);
        };
    }

    /**
     * Item types 4 and 5 both map to this key, so they share the comment holder.
     */
    @Provides
    @IntKey(2131691453)
    @IntoMap
    ViewHolderFactory provideCommentHolder(DetailIntentFactory detailIntentFactory) {
        return (parent, args) -> {
            View view = GossipInflater.createInflater(parent.getContext()).inflate(R.layout.if4, parent, false);
            return new GossipCommentViewHolder(view, detailIntentFactory);
        };
    }

}
