/*
 * Contract with an init step, an aliVerify call whose ZhimaVerifyResult arrives through an RxJava
 * Observable, and an Intent builder for the minor-verification screen.
 */
package com.ss.android.ugc.core.verify;

import android.content.Context;
import android.content.Intent;
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult;
import io.reactivex.Observable;

public interface VerifyService {
    void init();

    Observable<ZhimaVerifyResult> aliVerify(String name, String idCard, String schema, boolean withFace);

    Intent getMinorVerifyIntent(Context context);
}
