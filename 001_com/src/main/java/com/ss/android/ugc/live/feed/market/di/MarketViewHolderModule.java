/*
 * Registers a Dagger provider that adds a view-holder factory to an int-keyed map, so the feed can
 * build market banner holders by that key. The factory inflates the feed layout through Xml2Code
 * and passes the holder its optional inputs, taken by position from the params array.
 */
package com.ss.android.ugc.live.feed.market.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.market.viewholder.MarketViewHolder;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

@Module
public class MarketViewHolderModule {

    @Provides
    @IntKey(2131690130)
    @IntoMap
    ViewHolderFactory provideMarketViewHolderFactory() {
        return (parent, params) -> {
            View view = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hpk, parent);
            // Slot 0 supplies the feed data key when it is a FeedDataHolder, and slots 2, 3 and 4
            // become the resume, pause and visibility subjects. Slot 1 is not read, and any slot
            // of the wrong type passes null.
            return new MarketViewHolder(view,
                    params != null && params.length > 0 && params[0] instanceof FeedDataHolder
                            ? ((FeedDataHolder) params[0]).feedDataKey()
                            : null,
                    params.length > 2 && params[2] instanceof PublishSubject
                            ? (PublishSubject<Object>) params[2] : null,
                    params.length > 3 && params[3] instanceof PublishSubject
                            ? (PublishSubject<Object>) params[3] : null,
                    params.length > 4 && params[4] instanceof PublishSubject
                            ? (PublishSubject<Boolean>) params[4] : null
                    );
        };
    }
}
