/*
 * Registers the search-result view holder factories with Dagger, together with the adapter, view
 * model and reporting service that use them. Each @IntoMap method adds a ViewHolderFactory to a
 * map keyed by an integer, normally the layout resource that the factory inflates.
 * SearchResultAdapter receives that map as providers, plus a MobService, and picks a factory by
 * that key. Most factories inflate their layout through SearchInflaterProvider and wrap the view
 * in a holder. Some also pass a MembersInjector so the holder can inject itself, and some pass the
 * adapter's extras array or a keyword taken from it. The adapter, view model and MobService are
 * scoped per fragment.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.AladinResultViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchAdViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchGRHiddenViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchGRResultViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchNavSuggestViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultAdapter;
import com.ss.android.ugc.live.search.adapter.SearchResultCheckoutMoreViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultCircleItemViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultHashTagItemViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultItemTitleViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultMiniAppShowViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultMusicViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultRecWordViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultUserHiddenViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultUserShowItemViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultVideoViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultViewHolder;
import com.ss.android.ugc.live.search.adapter.SearchResultWordCorrectViewHolder;
import com.ss.android.ugc.live.search.service.MobService;
import com.ss.android.ugc.live.newdiscovery.subpage.ui.VideoShowReporter;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchResultViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class SearchResultModule {
    /**
     * In every factory below, the IntKey matches the layout the lambda inflates, so a lookup by
     * layout id gets the holder for that layout. Inflating with attachToRoot set to false leaves
     * the new view without a parent, which RecyclerView requires of an item view.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.i1g)
    ViewHolderFactory userShowItemViewHolderFactory(MembersInjector<SearchResultUserShowItemViewHolder> injector) {
        // The lambda runs each time the adapter creates a holder, so every call inflates a fresh
        // view. The injector is handed to the holder rather than applied here, and extras are
        // passed on unchanged.
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1g, viewGroup, false);
            SearchResultUserShowItemViewHolder viewHolder = new SearchResultUserShowItemViewHolder(view, injector, extras);
            return viewHolder;
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i17)
    ViewHolderFactory miniAppShowViewHolderFactory(MembersInjector<SearchResultMiniAppShowViewHolder> injector) {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i17, viewGroup, false);
            SearchResultMiniAppShowViewHolder viewHolder = new SearchResultMiniAppShowViewHolder(view, injector, extras);
            return viewHolder;
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i16)
    ViewHolderFactory hashTagViewHolderFactory(MembersInjector<SearchResultHashTagItemViewHolder> injector) {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i16, viewGroup, false);
            SearchResultHashTagItemViewHolder viewHolder = new SearchResultHashTagItemViewHolder(view, injector, extras);
            return viewHolder;
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i1_)
    ViewHolderFactory musicViewHolderFactory(MembersInjector<SearchResultMusicViewHolder> injector) {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1_, viewGroup, false);
            SearchResultMusicViewHolder viewHolder = new SearchResultMusicViewHolder(view, injector, extras);
            return viewHolder;
        };
    }


    /**
     * The title holder gets neither an injector nor the extras, so anything the caller puts in
     * extras is ignored for this layout.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.i1e)
    ViewHolderFactory titleViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1e, viewGroup, false);
            return new SearchResultItemTitleViewHolder(view);
        };
    }

    /**
     * The circle item holder receives the extras but no MembersInjector.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.c1w)
    ViewHolderFactory circleViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.c1w, viewGroup, false);
            SearchResultCircleItemViewHolder viewHolder = new SearchResultCircleItemViewHolder(view, extras);
            return viewHolder;
        };
    }

    /**
     * Layout c1v is wrapped in the generic SearchResultViewHolder, which is given only the view.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.c1v)
    ViewHolderFactory circleCardViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.c1v, viewGroup, false);
            SearchResultViewHolder viewHolder = new SearchResultViewHolder(view);
            return viewHolder;
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i15)
    ViewHolderFactory checkoutMoreViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i15, viewGroup, false);
            SearchResultCheckoutMoreViewHolder viewHolder = new SearchResultCheckoutMoreViewHolder(view, extras);
            return viewHolder;
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i1f)
    ViewHolderFactory userHiddenViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1f, viewGroup, false);
            return new SearchResultUserHiddenViewHolder(view, extras);
        };
    }



    /**
     * Like the factory after it, this one ignores extras and builds its holder from the inflated
     * view alone.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.c04)
    ViewHolderFactory bannerViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.c04, viewGroup, false);
            return new SearchGRResultViewHolder(view);
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.c03)
    ViewHolderFactory tagsViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.c03, viewGroup, false);
            return new SearchGRHiddenViewHolder(view);
        };
    }


    /**
     * Despite the method name, this builds a SearchResultWordCorrectViewHolder, which takes only a
     * keyword string and not the extras array.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.i14)
    ViewHolderFactory userViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i14, viewGroup, false);
            // The keyword stays empty when extras is null or has no elements. Otherwise the first
            // element is cast to String, so a non-String first extra throws ClassCastException.
            // For example, extras {"cat", 3} gives the keyword "cat".
            String keyword = "";
            if (extras != null && extras.length > 0) {
                keyword = ((String) extras[0]);
            }
            return new SearchResultWordCorrectViewHolder(view,keyword);
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i13)
    ViewHolderFactory guideViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i13, viewGroup, false);
            if (extras != null && extras.length > 0) {
                String keyword = ((String) extras[0]);
            }
            // The Aladin holder receives the whole extras array, including null when the adapter
            // passes none.
            return new AladinResultViewHolder(view, extras);
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i1b)
    ViewHolderFactory navSuggestViewHolderFactory() {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1b, viewGroup, false);
            return new SearchNavSuggestViewHolder(view);
        };
    }


    /**
     * The video holder gets the injector and only the first extra as its keyword, using the same
     * empty-string default and String cast as the word-correct factory.
     */
    @Provides
    @IntoMap
    @IntKey(R.layout.i1h)
    ViewHolderFactory videoViewHolderFactory(MembersInjector<SearchResultVideoViewHolder> injector) {
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1h, viewGroup, false);
            String keyword = "";
            if (extras != null && extras.length > 0) {
                keyword = ((String) extras[0]);
            }
            SearchResultVideoViewHolder viewHolder = new SearchResultVideoViewHolder(view, injector, keyword);

            return viewHolder;
        };
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.i1d)
    ViewHolderFactory recWordViewHolderFactory(MembersInjector<SearchResultRecWordViewHolder> injector) {
        // The extras are handled the same way as in the video factory: the first element becomes
        // the keyword, or the empty string when extras is null or empty.
        return (viewGroup, extras) -> {
            View view = SearchInflaterProvider.create(viewGroup.getContext()).inflate(R.layout.i1d, viewGroup, false);
            String keyword = "";
            if (extras != null && extras.length > 0) {
                keyword = ((String) extras[0]);
            }
            SearchResultRecWordViewHolder viewHolder = new SearchResultRecWordViewHolder(view, injector, keyword);
            return viewHolder;
        };
    }

    /**
     * This entry is keyed by a literal integer rather than an R.layout constant. It inflates
     * nothing here and hands the parent ViewGroup itself to the holder, along with the injector
     * and extras.
     */
    @Provides
    @IntoMap
    @IntKey(2131690750)
    ViewHolderFactory loadingViewHolderFactory(MembersInjector<SearchAdViewHolder> injector) {
        return (viewGroup, extras) -> {
            SearchAdViewHolder viewHolder = new SearchAdViewHolder(viewGroup, injector, extras);
            return viewHolder;
        };
    }


    /**
     * The adapter gets Provider values rather than factories, so each factory is built only when
     * its key is first looked up. PerFragment gives one adapter per fragment component.
     */
    @Provides
    @PerFragment
    SearchResultAdapter provideSearchResultAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, MobService mobService) {
        return new SearchResultAdapter(viewHolderFactories, mobService);
    }

    /**
     * The view model is added to the ViewModelKey map under its class, and PerFragment scope makes
     * repeated requests within one fragment component return the same instance.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(SearchResultViewModel.class)
    public ViewModel provideSearchResultModel(MembersInjector<SearchResultViewModel> viewModelMembersInjector) {
        return new SearchResultViewModel(viewModelMembersInjector);
    }

    /**
     * VideoShowReporter is bound as the MobService, and the same per-fragment instance is the one
     * injected into the adapter above.
     */
    @PerFragment
    @Provides
    public MobService provideVideoShowService() {
        return new VideoShowReporter();
    }
}
