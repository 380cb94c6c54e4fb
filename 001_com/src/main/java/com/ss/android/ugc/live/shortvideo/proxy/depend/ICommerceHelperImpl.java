/*
 * Exposes the host commerce service's commodity status change events to shortvideo code by
 * returning that service's Observable directly.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ICommerceHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ICommerceHelperImpl implements ICommerceHelper {
    /**
     * Set once by the injected constructor; the getter reads it without a null check.
     */
    ICommerceService commerceService;

    @Override
    public Observable<ICommerceService.CommodityStatusChangeEvent> getCommodityStatusChangeEvent() {
        return commerceService.getCommodityStatusChangeEvent();
    }

    @Inject
    public ICommerceHelperImpl(ICommerceService commerceService) {
        this.commerceService = commerceService;
    }
}
