/*
 * Registers, in a Dagger map of ViewHolderFactory entries keyed by int, a factory that inflates
 * the banner feed layout into the given container and builds a BannerViewHolder around it. The
 * factory reads optional collaborators from the positional extra array, checking each slot's
 * length and runtime type first, and passes null for any slot that is missing or holds another
 * type.
 */
package com.ss.android.ugc.live.feed.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.banner.BannerViewHolder;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

@Module
public class BannerViewHolderModule {
    @Provides
    @IntKey(2131689973)
    @IntoMap
    ViewHolderFactory bannerViewHolder() {
        // The extra array must not be null, because its length is read before any slot; an empty
        // array yields a holder whose key, bind listener and three subjects are all null.
        return (container, extra) -> {
            View view = Xml2Code.INSTANCE.getFeedView(
                    container.getContext(),
                    R.layout.hl_,
                    container);
            view.setTag(R.id.exs, 1);
            FeedDataKey key = null;
            BannerSwipeRefreshLayout.ViewPagerBinder bindListener = null;

            // Key and bind listener come only from a FeedDataHolder in slot 0. For example, an
            // array of length 3 whose slot 0 is a String leaves both null but still takes the
            // click subject from slot 2.
            if (extra.length > 0 && extra[0] instanceof FeedDataHolder) {
                key = ((FeedDataHolder) extra[0]).feedDataKey();
                bindListener = ((FeedDataHolder) extra[0]).bindListener();
            }
            PublishSubject<Long> itemClickSubject = null;
            if (extra.length > 2 && extra[2] instanceof PublishSubject) {
                itemClickSubject = (PublishSubject<Long>) extra[2];
            }
            PublishSubject<Object> permitSubject = null;
            if (extra.length > 3 && extra[3] instanceof PublishSubject) {
                permitSubject = (PublishSubject<Object>) extra[3];
            }
            PublishSubject<Long> loginClickSubject = null;
            if (extra.length > 4 && extra[4] instanceof PublishSubject) {
                loginClickSubject = (PublishSubject<Long>) extra[4];
            }
            return new BannerViewHolder(view, bindListener, key, itemClickSubject, permitSubject,
                    loginClickSubject);
        };
    }
}
