/*
 * Supplies a MembersInjector: each get() pulls the CommodityShopBlock injector from its provider
 * and passes it to DetailCommodityModule.provideCommodityShopBlock, then rejects a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.commerce.commodity.shop.CommodityShopBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Declared with the raw MembersInjector type, so the type argument of the returned injector is not
 * carried by this binding.
 */
public final class CommodityShopBlockFactory implements Factory<MembersInjector> {
    private final DetailCommodityModule module;
    private final Provider<MembersInjector<CommodityShopBlock>> commodityInjectorProvider;

    public CommodityShopBlockFactory(DetailCommodityModule module, Provider<MembersInjector<CommodityShopBlock>> commodityInjectorProvider) {
        this.module = module;
        this.commodityInjectorProvider = commodityInjectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The injector is requested from the provider on every call; this factory caches nothing.
        return provideCommodityShopBlock(module, commodityInjectorProvider.get());
    }

    public static CommodityShopBlockFactory create(DetailCommodityModule module, Provider<MembersInjector<CommodityShopBlock>> commodityInjectorProvider) {
        return new CommodityShopBlockFactory(module, commodityInjectorProvider);
    }

    public static MembersInjector provideCommodityShopBlock(DetailCommodityModule instance, MembersInjector<CommodityShopBlock> injector) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideCommodityShopBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
