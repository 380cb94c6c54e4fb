/*
 * Contract for real-name verification. It offers prompt text and hyperlinks, fetches the
 * certification status and resets withdrawal verification as RxJava observables of Response,
 * starts the check or verify screens from an activity, and handles a status that comes back with a
 * request code.
 */
package com.ss.android.ugc.core.verify;

import android.app.Activity;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.account.HyperLink;
import io.reactivex.Observable;
import java.util.List;

public interface RealNameVerifier {
    List<HyperLink> getRealNamePromptHyperLinks();

    String getRealNamePromptText();

    Observable<Response<CertificationStatus>> getCertificationStatus();

    boolean getRealNameVerifyResult();

    Observable<Response<Void>> resetWithdrawVerify(String authentication_status);

    void startRealNameCheckActivity(Activity view, String verifyInfo, String guide);

    void startRealNameVerifyActivity(Activity view, String verifyInfo, String guide);

    void handleCertificationStatus(Activity context, int requestCode, CertificationStatus status);
}
