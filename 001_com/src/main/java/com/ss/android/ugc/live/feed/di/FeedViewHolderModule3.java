/*
 * Registers five ViewHolderFactory lambdas into a Dagger int-keyed map, each inflating its own
 * layout and building one holder type for circle or community cards. Every lambda receives a
 * parent view and a payload array, reads an optional FeedDataHolder from slot 0 to get the
 * FeedDataKey, and passes that key with the DislikeRepository, FeedDataManager and TabRepository
 * to the holder's constructor. Only the dynamic-background holder also reads slots 2 to 4. The
 * repositories are captured once per provider method call, so every holder made by one lambda
 * shares them.
 */
package com.ss.android.ugc.live.feed.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.adapter.CommunityCardHolder;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.adapter.circle.CircleCardViewHolder;
import com.ss.android.ugc.live.feed.adapter.circle.CircleDynamicBgViewHolder;
import com.ss.android.ugc.live.feed.adapter.circle.CircleFeedViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

@Module
public class FeedViewHolderModule3 {
    /**
     * IntKey values must be distinct from every other contribution to the same map, since Dagger
     * rejects duplicate map keys.
     */
    @Provides
    @IntoMap
    @IntKey(2131690505)
    ViewHolderFactory provideCommunityCardHolderFactory(DislikeRepository dislikeRepository, FeedDataManager feedDataManager, TabRepository tabRepository) {
        return (parent, payloads) -> {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // parameters without adding the view to the parent here.
            View view = LayoutInflaterProvider.createLayoutInflater(parent.getContext()).inflate(R.layout.hw4, parent, false);
            // The key is null when payloads is null, empty or its first entry is not a
            // FeedDataHolder; for example {holder} gives holder.feedDataKey() and {} gives null,
            // so the holder constructor can receive null.
            FeedDataKey key = payloads == null || payloads.length <= 0 || !(payloads[0] instanceof FeedDataHolder) ? null : ((FeedDataHolder)payloads[0]).feedDataKey();
            // CommunityCardHolder takes the key before tabRepository, while the circle holders
            // below take it after, so keep each argument order as written.
            return new CommunityCardHolder(view,
                    dislikeRepository,
                    feedDataManager,
                    key,
                    tabRepository);
        };
    }

    @Provides
    @IntoMap
    @IntKey(2131690502)
    ViewHolderFactory provideCircleFeedViewHolderFactory(DislikeRepository dislikeRepository,FeedDataManager feedDataManager, TabRepository tabRepository) {
        return (parent, payloads) -> {
            View view =  LayoutInflaterProvider.createLayoutInflater(parent.getContext()).
                    inflate(R.layout.bye, parent, false);
            FeedDataKey key = payloads == null || payloads.length <= 0 || !(payloads[0] instanceof FeedDataHolder) ? null : ((FeedDataHolder)payloads[0]).feedDataKey();
            return new CircleFeedViewHolder(view,
                    dislikeRepository,
                    feedDataManager,
                    tabRepository,
                    key);
        };
    }

    @Provides
    @IntoMap
    @IntKey(2131690501)
    ViewHolderFactory provideCircleDynamicBgViewHolderFactory(DislikeRepository dislikeRepository,FeedDataManager feedDataManager, TabRepository tabRepository) {
        return (parent, payloads) -> {
            View view =  LayoutInflaterProvider.createLayoutInflater(parent.getContext()).
                    inflate(R.layout.byd, parent, false);
            FeedDataKey key = payloads == null || payloads.length <= 0 || !(payloads[0] instanceof FeedDataHolder) ? null : ((FeedDataHolder)payloads[0]).feedDataKey();
            // payload slots 2 to 4 may carry event subjects for the holder
            PublishSubject deleteFeedDataSubject = payloads == null || payloads.length <= 2 || !(payloads[2] instanceof PublishSubject) ? null : (PublishSubject)payloads[2];
            PublishSubject feedbackFeedDataSubject = payloads == null || payloads.length <= 3 || !(payloads[3] instanceof PublishSubject) ? null : (PublishSubject)payloads[3];
            PublishSubject copyFeedDataSubject = payloads == null || payloads.length <= 4 || !(payloads[4] instanceof PublishSubject) ? null : (PublishSubject)payloads[4];
            // The constructor takes the subjects in the order copy, delete, feedback, which is
            // slots 4, 2 and 3 rather than slot order.
            return new CircleDynamicBgViewHolder(view,
                    dislikeRepository,
                    feedDataManager,
                    tabRepository,
                    key,
                    copyFeedDataSubject,
                    deleteFeedDataSubject,
                    feedbackFeedDataSubject);
        };
    }

    @Provides
    @IntoMap
    @IntKey(2131690503)
    ViewHolderFactory provideCircleCardViewHolderFactory(DislikeRepository dislikeRepository,FeedDataManager feedDataManager, TabRepository tabRepository) {
        return (parent, payloads) -> {
            View view =  LayoutInflaterProvider.createLayoutInflater(parent.getContext()).
                    inflate(R.layout.byf, parent, false);
            FeedDataKey key = payloads == null || payloads.length <= 0 || !(payloads[0] instanceof FeedDataHolder) ? null : ((FeedDataHolder)payloads[0]).feedDataKey();
            return new CircleCardViewHolder(view,
                    dislikeRepository,
                    feedDataManager,
                    tabRepository,
                    key);
        };
    }

    /**
     * Builds the same CommunityCardHolder as provideCommunityCardHolderFactory, but from layout
     * hw3 instead of hw4 and under its own map key.
     */
    @Provides
    @IntoMap
    @IntKey(2131690504)
    ViewHolderFactory provideCommunityCardHolderVariantFactory(
            DislikeRepository dislikeRepository,
            FeedDataManager feedDataManager,
            TabRepository tabRepository) {
        return (parent, payloads) -> {
            View view = LayoutInflaterProvider.createLayoutInflater(parent.getContext()).
                    inflate(R.layout.hw3, parent, false);
            FeedDataKey key = payloads == null || payloads.length <= 0 || !(payloads[0] instanceof FeedDataHolder) ? null : ((FeedDataHolder)payloads[0]).feedDataKey();
            return new CommunityCardHolder(view,
                    dislikeRepository,
                    feedDataManager,
                    key,
                    tabRepository);
        };
    }
}
