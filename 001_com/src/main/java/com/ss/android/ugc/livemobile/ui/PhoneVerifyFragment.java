/*
 * Phone verification screen built on VerifyMobileFragment. It adds analytics events for the page
 * view, back and submit, and after a valid code it starts a real-name step and finishes the host
 * activity. Its options come from fragment arguments read in onActivityCreated.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;

import javax.inject.Inject;

public class PhoneVerifyFragment extends VerifyMobileFragment {
    private boolean checkFirst;
    private String source;
    private String enterFrom;
    @Inject RealNameVerifier realNameVerify;

    /**
     * The back event is sent only after the base class has handled the cancel.
     */
    @Override protected void cancelVerify() {
        super.cancelVerify();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "phone_ver_page")
            .putModule("top_tab")
            .submit("phone_ver_back");
    }

    @Override protected void submitCode() {
        super.submitCode();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "phone_ver_page").putModule("next").submit("phone_ver_complete");
    }

    /**
     * Injection runs before super.onAttach so realNameVerify is set before any later callback uses
     * it.
     */
    @Override public void onAttach(Context context) {
        DaggerMobileComponent.builder().build().inject(this);
        super.onAttach(context);
    }

    /**
     * Arguments must be set here; missing keys default to false, auth_page and an empty source.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(R.string.lu_);
        checkFirst = getArguments().getBoolean("check_first", false);
        enterFrom = getArguments().getString("enter_from", "auth_page");
        source = getArguments().getString("source", "");
        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "phone_ver_page")
            .putEnterFrom(enterFrom)
            .submit("phone_ver_page");
    }

    /**
     * With check_first, a real_name_verfiy_type of "1" opens the check activity in anchor mode and
     * any other value opens it in update mode; otherwise the verify activity opens in update mode.
     * The host activity finishes in every case that gets past the view check.
     */
    @Override public void onValidateCodeSuccess(String token) {
        if (!isViewValid())
            return;

        if (checkFirst) {
            String type =
                getArguments() != null ? getArguments().getString("real_name_verfiy_type") : "";
            if ("1".equals(type)) {
                realNameVerify.startRealNameCheckActivity(getActivity(), source, "anchor");
            } else {
                realNameVerify.startRealNameCheckActivity(getActivity(), source, "update");
            }
        } else {
            realNameVerify.startRealNameVerifyActivity(getActivity(), source, "update");
        }
        getActivity().finish();
    }
}
