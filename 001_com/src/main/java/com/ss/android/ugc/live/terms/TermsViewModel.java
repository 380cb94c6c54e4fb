/*
 * Decides whether to show a privacy-policy update alert and then runs it. The constructor reads
 * the last acknowledged policy version from shared preferences on an io thread and then fetches
 * the current policy. When the fetched version is newer, the response is stored and needShowTerms
 * emits true. An observer then calls showAlert with an activity, which reads the stored response,
 * so it may only run after a true emission. "Got it" saves the version, so the alert stops
 * appearing, while "read more" opens the policy URL without saving it.
 */
package com.ss.android.ugc.live.terms;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.terms.model.PrivacyPolicyResponse;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TermsViewModel extends RxViewModel {

    /**
     * Starts with no value, becomes true once a newer policy arrives, and becomes false when
     * showAlert runs.
     */
    private MutableLiveData<Boolean> showTermsLiveData = new MutableLiveData<>();

    public LiveData<Boolean> needShowTerms() {
        return showTermsLiveData;
    }

    private Lazy<TermsApi> termsApi;
    private PrivacyPolicyResponse privacyPolicy;
    /**
     * Defaults to 0 when nothing is stored, so any policy with a positive version triggers the
     * alert.
     */
    private int lastAlertVersion;

    public TermsViewModel(Lazy<TermsApi> termsApi) {
        this.termsApi = termsApi;
        // The preference read and the fetch that follows both run on io threads. An error during
        // the read is dropped, and then no fetch is started.
        Single
                .create((SingleOnSubscribe<Integer>) emitter -> emitter.onSuccess(SharedPrefHelper.from(GraphProvider.combinationGraph().context()).getInt("terms.TermsUpdateAlert.LAST_ALERT_VERSION", 0)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(version -> {
                    lastAlertVersion = version;
                    // Runs only after lastAlertVersion is set, so the comparison in
                    // fetchPrivacyPolicy uses the stored value.
                    fetchPrivacyPolicy();
                }, throwable -> {

                });
    }

    private void fetchPrivacyPolicy() {
        // Registered with the view model, and results are observed on the main thread because
        // LiveData.setValue must be called there.
        register(termsApi.get().checkPrivacy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(privacyPolicy -> {
                    // Example: with 3 stored, a response with version 4 stores the policy and
                    // emits true, while version 3 or a null data field does nothing. Fetch errors
                    // are ignored.
                    if (privacyPolicy != null && privacyPolicy.data != null && privacyPolicy.data.version > lastAlertVersion) {
                        this.privacyPolicy = privacyPolicy;
                        showTermsLiveData.setValue(true);
                    }
                }, throwable -> {

                }));
    }

    public void showAlert(Activity activity) {
        // Reset before building the dialog, so an observer that attaches later sees false and does
        // not open a second alert.
        showTermsLiveData.setValue(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The negative button carries the gotIt label and the positive button the readMore label,
        // and both report through handleDialogAction.
        builder.setMessage(privacyPolicy.data.content)
                .setTitle(privacyPolicy.data.title)
                .setNegativeButton(privacyPolicy.data.gotIt, (dialog, which) -> handleDialogAction(dialog, which))
                .setPositiveButton(privacyPolicy.data.readMore, (dialog, which) -> handleDialogAction(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Consuming the back key, together with disabling outside touches, leaves the buttons as
        // the only way out of the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // Dialog buttons exist only after show, so the styling and the positive-button override
        // run in the show listener.
        dialog.setOnShowListener(dialog1 -> styleAlertButtons(dialog1));

        dialog.show();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "system", "video").putModule("popup").submit("privacy_policy_popup");
    }

    private void styleAlertButtons(DialogInterface dialog1) {
        AlertDialog dialog = (AlertDialog) dialog1;
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setAllCaps(false);
        // Replacing the button's own click listener stops AlertDialog from dismissing itself after
        // "read more", and the builder's positive handler no longer runs.
        button.setOnClickListener(new TermsViewModelClickListener(this, dialog1));
    }

    final void onDialogButtonClick(DialogInterface drop, View v) {
        // The clicked view is not used, and every call is handled as the positive button.
        handleDialogAction(drop, DialogInterface.BUTTON_POSITIVE);
    }

    private void handleDialogAction(DialogInterface dialog, int which) {
        String action = null;
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                action = "got_it";
                // Saved under the key the constructor reads, so later fetches with this version or
                // an older one no longer show the alert.
                SharedPrefHelper.from(GraphProvider.combinationGraph().context()).putEnd("terms.TermsUpdateAlert.LAST_ALERT_VERSION", privacyPolicy.data.version);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // read more
                action = "read_more";
                GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(GraphProvider.combinationGraph().context(), privacyPolicy.data.readMoreUrl, null);
                break;
        }
        // Any other button code leaves action null and logs nothing.
        if (action != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "system", "video").putModule("popup").put("action_type", action).submit("privacy_policy_popup");
        }
    }
}
