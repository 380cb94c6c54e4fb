/*
 * Exposes ICommerceService's commodity status change events as an RxJava Observable.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import com.ss.android.ugc.core.commerce.ICommerceService;
import io.reactivex.Observable;

public interface ICommerceHelper {
    Observable<ICommerceService.CommodityStatusChangeEvent> getCommodityStatusChangeEvent();
}
