/*
 * Declares the bindings for the block list screen. A per-activity BlockViewModel goes into the
 * view-model map and a ViewHolderFactory goes into the int-keyed factory map. The delegate and
 * adapter are chained: the delegate receives the whole factory map, and the adapter wraps the
 * delegate.
 */
package com.ss.android.ugc.live.block.di;

import android.arch.lifecycle.ViewModel;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.block.BlockViewHolder;
import com.ss.android.ugc.live.block.viewmodel.BlockViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class BlockModule {
    @ViewModelKey(BlockViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public static ViewModel provideBlockViewModel(BlockService blockService, IUserCenter userCenter) {
        return new BlockViewModel(blockService, userCenter);
    }

    @Provides
    @IntoMap
    @IntKey(2131690390)
    public static ViewHolderFactory provideBlockViewHolderFactory() {
        return (parent, args) -> {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself, and
            // args pass unchanged to the holder.
            View view = BlockInflater.createInflater(parent.getContext())
                    .inflate(R.layout.hfy, parent, false);
            return new BlockViewHolder(view, args);
        };
    }

    @Provides
    public static PagingAdapter2<User> provideBlockAdapter(PagingAdapter2.AdapterDelegate<User> adapter) {
        return new PagingAdapter2<>(adapter);
    }

    @Provides
    public static PagingAdapter2.AdapterDelegate<User> provideBlockAdapterDelegate(
            Map<Integer, Provider<ViewHolderFactory>> factory) {
        return new BlockAdapterDelegate(factory);
    }
}
