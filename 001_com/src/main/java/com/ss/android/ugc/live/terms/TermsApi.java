/*
 * Endpoint that checks the privacy policy with a GET and emits one PrivacyPolicyResponse as a
 * Single.
 */
package com.ss.android.ugc.live.terms;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.live.terms.model.PrivacyPolicyResponse;

import io.reactivex.Single;

public interface TermsApi {
    @GET("/hotsoon/settings/check_privacy_policy/")
    Single<PrivacyPolicyResponse> checkPrivacy();
}
