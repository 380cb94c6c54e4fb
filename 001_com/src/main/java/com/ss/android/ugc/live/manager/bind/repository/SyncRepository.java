/*
 * Repository contract for account sync. Products are passed by name, and the server payloads come
 * back unwrapped as a Single or a Completable.
 */
package com.ss.android.ugc.live.manager.bind.repository;

import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.live.manager.bind.model.SyncKeyInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SyncRepository {

    Single<ToutiaoInfo> getToutiaoInfo();

    Single<SyncKeyInfo> getBindKey(String product);

    Completable bind(String bindKey);

    Completable unbind(String product);

    Completable syncAll(String product, boolean enable);

}
