package com.ss.android.ugc.live.account.verify.repository;

import com.ss.android.ugc.core.model.user.ToutiaoInfo;

import io.reactivex.Single;

/**
 * The user's verification status carried over from Toutiao.
 */
public interface VerifyRepository {
    Single<ToutiaoInfo> toutiaoVerifyInfo();
}
