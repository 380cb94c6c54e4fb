/*
 * Implements the real-name verification manager. It reads prompt text, links and an on/off switch
 * from VerifySettings. It fetches certification status and resets the withdraw verification
 * through a Retrofit API that is built on first use. It also opens the check, verify and
 * mobile-check screens. handleCertificationStatus chooses by status code between a two-button
 * dialog and a direct route to the verify screen; one dialog button leads to
 * resetOrConfirmRealName, which calls resetWithdrawVerify and then routes to that same screen.
 * Each direct route here uses startActivityForResult when requestCode is above 0 and plain
 * startActivity otherwise.
 */
package com.ss.android.ugc.verify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.RoomCenterDialog;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.account.HyperLink;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.verify.CertificationStatus;
import com.ss.android.ugc.core.verify.IRealNameVerifyManager;
import com.ss.android.ugc.core.verify.RealNameQueryCallback;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.verify.api.RealNameRetrofitApi;
import com.ss.android.ugc.verify.query.RealNameQuery;
import com.ss.android.ugc.verify.ui.RealNameCheckActivity;
import com.ss.android.ugc.verify.ui.RealNameVerifyActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameVerifyServiceImpl implements IRealNameVerifyManager {
    /**
     * Built from the graph's Retrofit instance by whichever of getCertificationStatus or
     * resetWithdrawVerify runs first, then reused by both.
     */
    RealNameRetrofitApi retrofitApi;

    @Override
    public List<HyperLink> getRealNamePromptHyperLinks() {
        // Arrays.asList wraps the settings array as a fixed-size list, so callers can read entries
        // but add or remove throws UnsupportedOperationException.
        return Arrays.asList(VerifySettings.HYPER_LINK.getValue());
    }

    @Override
    public String getRealNamePromptText() {
        return VerifySettings.REALNAME_VERIFY_TEXT.getValue();
    }

    @Override
    public Observable<Response<CertificationStatus>> getCertificationStatus() {
        if (this.retrofitApi == null) {
            this.retrofitApi = GraphProvider.combinationGraph().retrofit().create(RealNameRetrofitApi.class);
        }
        // A fixed endpoint URL is passed in, and compose applies the shared scheduler helper
        // before the caller subscribes.
        return this.retrofitApi.getCertificationStatus("https://webcast.example/webcast/certification/get_certification_status/").compose(RxUtils.rxSchedulerHelper());
    }

    @Override
    public boolean getRealNameVerifyResult() {
        // Checks run in order. With need_realname_verify at 0 the result is true even with no
        // logged-in user; otherwise a missing user gives false, and only a user status of exactly
        // 0 gives false. Example: switch 1 with user status 1 gives true; switch 1 with status 0
        // gives false.
        boolean verified = true;
        if (VerifySettings.NEED_REALNAME_VERIFY.getValue().intValue() == 0) {
            return true;
        }
        IUser user = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        if (user == null) {
            return false;
        }
        if (user.getRealNameVerifyStatus() == 0) {
            verified = false;
        }
        return verified;
    }

    @Override
    public void queryRealName(RealNameQueryCallback callback) {
        // Each call builds its own RealNameQuery around the given callback.
        new RealNameQuery(callback).queryRealName();
    }

    @Override
    public Observable<Response<Void>> resetWithdrawVerify(String authentication_status) {
        if (this.retrofitApi == null) {
            this.retrofitApi = GraphProvider.combinationGraph().retrofit().create(RealNameRetrofitApi.class);
        }
        // The status string is sent unchanged; from handleCertificationStatus it arrives as
        // use_withdraw through resetOrConfirmRealName.
        return this.retrofitApi.unbindOldWithdrawAccount(authentication_status).compose(RxUtils.rxSchedulerHelper());
    }

    @Override
    public void startRealNameCheckActivity(Activity view, String verifyInfo, String guide) {
        RealNameCheckActivity.startActivity(view, verifyInfo, guide);
    }

    @Override
    public void startRealNameVerifyActivity(Activity view, String verifyInfo, String guide) {
        RealNameVerifyActivity.startActivity(view, verifyInfo, guide);
    }

    /**
     * Static, so it cannot reach an instance's retrofitApi and goes back through the graph's
     * IRealNameVerifyManager instead.
     */
    public static void resetOrConfirmRealName(final Activity context, final int requestCode, String authentication_status) {
        final ProgressDialog pd = DialogManager.show(context);
        // The code allows for show returning null, so every later use of pd is guarded. Once
        // shown, the dialog cannot be cancelled by back press or outside touch and stays until one
        // of the two callbacks dismisses it.
        if (pd != null) {
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
        }
        GraphProvider.combinationGraph().provideIRealNameVerifyManager().resetWithdrawVerify(authentication_status).subscribe(new Consumer<Response<Void>>() {
            @Override
            public void accept(Response<Void> response) throws Exception {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // On success the verify screen opens with show_real_name_info set to true.
                Intent bankIntent = SmartRouter.buildRoute(context, "//verify/acitivty").withParam("show_real_name_info", true).buildIntent();
                if (requestCode > 0) {
                    context.startActivityForResult(bankIntent, requestCode);
                } else {
                    context.startActivity(bankIntent);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // On failure no screen opens; the error goes to ApiErrorHelper with the activity
                // as context.
                ApiErrorHelper.handleException(context, throwable);
            }
        });
    }

    @Override
    public void handleCertificationStatus(final Activity context, final int requestCode, CertificationStatus status) {
        // A null activity or status makes the call do nothing.
        if (context != null && status != null) {
            Intent bankIntent;
            // Status 2 makes the user choose through a dialog whose title and body are formatted
            // with the real name carried in the status.
            if (status.getHotsoonCertificationStatus() == 2) {
                SpannableString spannableString = new SpannableString(ResourceUtils.getString(R.string.lzu));
                // The left button label is recolored with #ff4e33 over its whole length.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4e33")), 0, spannableString.length(), 33);
                new RoomCenterDialog.Builder(context, 2).setTitle(ResourceUtils.getString(R.string.lzw, status.getRealName())).setContent(ResourceUtils.getString(R.string.lzv, status.getRealName())).setLeftButton(spannableString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<>();
                        // The mobile check gets one extra entry, real_name_verfiy_type set to 1,
                        // and the caller's requestCode unchanged.
                        map.put("real_name_verfiy_type", "1");
                        GraphProvider.combinationGraph().provideIMobileManager().startRealNameCheckMobile(context, requestCode, map);
                    }
                }).setRightButton(ResourceUtils.getString(R.string.lz5), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the withdraw verification with use_withdraw, then routes to the
                        // verify screen once the reset succeeds.
                        resetOrConfirmRealName(context, requestCode, "use_withdraw");
                    }
                }).show();
            } else if (status.getHotsoonCertificationStatus() == 5) {
                // Status 5 skips the dialog and builds the same intent that resetOrConfirmRealName
                // opens on success.
                bankIntent = SmartRouter.buildRoute(context, "//verify/acitivty").withParam("show_real_name_info", true).buildIntent();
                if (requestCode > 0) {
                    context.startActivityForResult(bankIntent, requestCode);
                } else {
                    context.startActivity(bankIntent);
                }
            } else {
                // Any other status opens the verify screen without show_real_name_info.
                bankIntent = SmartRouter.buildRoute(context, "//verify/acitivty").buildIntent();
                if (requestCode > 0) {
                    context.startActivityForResult(bankIntent, requestCode);
                } else {
                    context.startActivity(bankIntent);
                }
            }
        }
    }
}
