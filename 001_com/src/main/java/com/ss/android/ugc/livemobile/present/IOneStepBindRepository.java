package com.ss.android.ugc.livemobile.present;

import io.reactivex.Observable;

public interface IOneStepBindRepository {
    /**
     * @param token carrier token of the one-step auth
     * @param from  carrier: "mobile", "unicom" or "telecom"
     * @return the raw passport answer
     */
    Observable<String> oneStepBind(String token, String from);
}
