/*
 * Dagger module that adds commerce view models and commodity block injectors to the fragment's
 * multibound maps. Both view models come from the commerce service on the combination graph and
 * are scoped per fragment. The four block bindings pass Dagger's injector for their key class
 * through unchanged. Each entry is keyed by the class in its key annotation, and Dagger rejects
 * two bindings with the same key in one map.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.commerce.commodity.AbsCommodityViewModel;
import com.ss.android.ugc.core.commerce.promotion.PromotionInjectKey;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module()
public class DetailCommodityModule {

    @ViewModelKey(AbsCommodityViewModel.class)
    @Provides
    @IntoMap
    @PerFragment
    public ViewModel provideCommercialViewModel(){
        return GraphProvider.combinationGraph().provideICommerceService().provideCommercialViewModel();
    }


    /**
     * Registered under BasePromotionViewModel, with the same per-fragment reuse and the same
     * commerce-service source as the commodity view model.
     */
    @ViewModelKey(PromotionInjectKey.BasePromotionViewModel.class)
    @Provides
    @IntoMap
    @PerFragment
   public ViewModel providePromotionViewModel(){
       return GraphProvider.combinationGraph().provideICommerceService().providePromotionViewModel();
   }

    /**
     * Dagger supplies the injector for PromotionVideoCheckBlock, and it is returned as is under
     * that class key, with no scope.
     */
    @BlockKey(PromotionInjectKey.PromotionVideoCheckBlock.class)
    @Provides
    @IntoMap
    public MembersInjector providePromotionVideoCheckBlock(MembersInjector<PromotionInjectKey.PromotionVideoCheckBlock> injector) {
        return injector;
    }

    /**
     * Passes through the PromotionBubbleBlock injector under its class key, unscoped.
     */
    @BlockKey(PromotionInjectKey.PromotionBubbleBlock.class)
    @Provides
    @IntoMap
    public MembersInjector providePromotionBubbleBlock(MembersInjector<PromotionInjectKey.PromotionBubbleBlock> injector) {
        return injector;
    }

    /**
     * Passes through the CommodityCardBlock injector under its class key.
     */
    @BlockKey(com.ss.android.ugc.core.commerce.commodity.CommodityInjectKey.CommodityCardBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideCommodityCardBlock(MembersInjector<com.ss.android.ugc.core.commerce.commodity.CommodityInjectKey.CommodityCardBlock> injector) {
        return injector;
    }

    /**
     * Passes through the CommodityShopBlock injector under its class key.
     */
    @BlockKey(com.ss.android.ugc.core.commerce.commodity.CommodityInjectKey.CommodityShopBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideCommodityShopBlock(MembersInjector<com.ss.android.ugc.core.commerce.commodity.CommodityInjectKey.CommodityShopBlock> injector){
        return injector;
    }

}
