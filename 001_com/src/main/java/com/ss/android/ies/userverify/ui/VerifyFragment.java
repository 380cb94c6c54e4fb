/*
 * Drives a manual identity verification form with a real name, an ID number, a phone number and
 * front and back photos. onCreateView binds the views and wires up text watchers, photo upload
 * events and one shared click listener; onActivityCreated then configures those views, so it must
 * run after them. Every text or photo change re-validates the form and restyles the submit button.
 * Submitting checks the form, the protocol agreement flag and the network before handing the data
 * to the presenter. The fragment is the presenter's view and receives the outcome through
 * onVerifySuccess and onVerifyFailed.
 */
package com.ss.android.ies.userverify.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.RealNameStatus;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ies.userverify.contract.VerifyContract;
import com.ss.android.ies.userverify.intent.PhotoRequest;
import com.ss.android.ies.userverify.model.VerifyResult;
import com.ss.android.ies.userverify.presenter.VerifyPresenter;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class VerifyFragment extends AbsFragment implements VerifyContract.VerifyView {

    /**
     * Exact character count that isIdCardValid requires of the ID number field.
     */
    private static final int S_REAL_NAME_LEN = 18;
    /**
     * Minimum character count for the real name: one character fails and two pass.
     */
    private static final int MIN_REAL_LEN = 2;
    /**
     * Exact character count that isPhoneValid requires, so 10 or 12 characters both fail.
     */
    private static final int PHONE_LEN = 11;
    /**
     * Given to the two photo views in restoreArguments; onEvent compares an event's request code
     * with these to tell which side it belongs to.
     */
    final int frontRequestCode = 110;
    final int backRequestCode = 111;
    EditText realNameEdit;
    EditText idCardEdit;
    EditText phoneEdit;
    TextView submitButton;
    TextView titleView;
    PhotoUploadView frontPhotoUpload;
    PhotoUploadView backPhotoUpload;
    /**
     * Uris of the chosen photos, which stay null until an upload event arrives and are cleared
     * again in onDestroyView.
     */
    private String frontImageUri;
    private String backImageUri;

    /**
     * Read from the saved-state bundle under the key "bank" in restoreArguments.
     */
    private String bank;

    private VerifyContract.VerifyRequester presenter;

    /**
     * Toggled by the agree image; commitVerify refuses to submit while it is false, and onDestroy
     * resets it.
     */
    public boolean mAgreeProtocol = false;

    /**
     * restoreArguments sets this to null, and onDestroyView dismisses it without letting errors
     * escape, then drops it.
     */
    private Dialog dialog;

    /**
     * Taken from the show_real_name_info argument; when it is true, onCreateView loads the
     * certification status to fill in the field hints.
     */
    private boolean showRealNameInfo;
    private ProgressDialog progressDialog;
    private String source;

    /**
     * Bundle from the enter_log argument; when it is present, each submit also logs its live
     * fields.
     */
    private Bundle enterLog;

    /**
     * Returns the host activity, so the result is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.mAgreeProtocol = false;
    }

    /**
     * Does nothing once the view is gone; otherwise the error is handed to ApiErrorHelper together
     * with the activity.
     */
    @Override
    public void onVerifyFailed(Throwable e) {
        if (!isViewValid()) return;
        ApiErrorHelper.handleException(getActivity(), e);
    }

    /**
     * A photo counts as present when its uri is neither null nor empty.
     */
    private boolean hasFrontPhoto() {
        return !TextUtils.isEmpty(frontImageUri);
    }

    private boolean hasBackPhoto() {
        return !TextUtils.isEmpty(backImageUri);
    }

    /**
     * Hides the soft keyboard through the host; the cast requires the host to be a VerifyActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((VerifyActivity) getActivity()).hideSoftInput();
    }

    /**
     * Does nothing when no progress dialog exists or when it is already hidden.
     */
    public void hideProgressDlg() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any open dialog and forgets both photo uris, so a rebuilt view starts without
     * photos.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            DialogUtils.dismissQuietly(dialog);
            dialog = null;
        }

        frontImageUri = null;
        backImageUri = null;
    }

    /**
     * The source argument is read back in restoreArguments and attached to the page-view and
     * submit events.
     */
    public static VerifyFragment newInstance(String source) {
        VerifyFragment fragment = new VerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter is created here, with this fragment as its view, so it exists before any
     * lifecycle callback runs.
     */
    public VerifyFragment() {
        setPresenter(new VerifyPresenter(this));
    }

    /**
     * Handles upload events from both photo views. The request code decides which uri is stored
     * and an unknown code stores nothing; the photo's highlight follows whether the stored uri is
     * non-empty, and the submit button is restyled in every case.
     */
    public void onEvent(PhotoRequest event) {
        if (!isViewValid()) return;

        if (event.requestCode == frontRequestCode) {
            frontImageUri = event.uri;
            setHighlight(frontPhotoUpload, hasFrontPhoto());
        } else if (event.requestCode == backRequestCode) {
            backImageUri = event.uri;
            setHighlight(backPhotoUpload, hasBackPhoto());
        }

        updateSubmitButton();
    }

    /**
     * Switches the button between two background and text colour pairs depending on isFormValid.
     * The button stays clickable in both states, because commitVerify does its own checks.
     */
    private void updateSubmitButton() {
        if (isFormValid()) {
            submitButton.setBackgroundResource(R.drawable.c0f);
            submitButton.setTextColor(getResources().getColor(R.color.aj3));

        } else {
            submitButton.setBackgroundResource(R.drawable.c0e);
            submitButton.setTextColor(getResources().getColor(R.color.ai3));
        }
    }

    /**
     * The dialog's only button finishes the host activity, which ends the flow after a successful
     * submit.
     */
    public void showVerifyCommitSuccess(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ktt)
                .setMessage(R.string.ktr)
                .setPositiveButton(R.string.ktv, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setPresenter(VerifyContract.VerifyRequester presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs after onCreateView, which restoreArguments depends on because it uses the views bound
     * there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreArguments(savedInstanceState);
    }

    /**
     * Sets the title, field indicators, photo view wiring and button style, then sends the
     * page-view event. The source stays null when there are no arguments and is empty when the key
     * is missing.
     */
    private void restoreArguments(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            bank = savedInstanceState.getString("bank");
        }

        titleView.setText(R.string.k_z);

        setDrawableIndicator(realNameEdit, isRealNameValid());
        setDrawableIndicator(phoneEdit, isPhoneValid());
        setDrawableIndicator(idCardEdit, isIdCardValid());
        // Each photo view receives this fragment and its own request code, which comes back in its
        // upload events.
        frontPhotoUpload.setFragment(this);
        frontPhotoUpload.setRequestCode(frontRequestCode);
        backPhotoUpload.setFragment(this);
        backPhotoUpload.setRequestCode(backRequestCode);

        updateSubmitButton();
        dialog = null;

        if(getArguments() != null) {
            source = getArguments().getString("source", "");
        }
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "artificial_authentication")
            .putSource(source)
            .submit("artificial_authentication");
    }

    /**
     * Used for both text fields and photo views: true sets the ai7 colour as the background and
     * false sets the c0g drawable.
     */
    private void setHighlight(View editText, boolean isHighLight) {
        if (isHighLight) {
            editText.setBackgroundResource(R.color.ai7);
        } else {
            editText.setBackgroundResource(R.drawable.c0g);
        }
    }

    /**
     * The indicator follows validity in both directions, but the highlight is only ever switched
     * on here. For text fields it is turned off only by commitVerify's re-highlighting of an
     * invalid form.
     */
    public void onRealNameTextChange(CharSequence text) {
        setDrawableIndicator(realNameEdit, isRealNameValid());
        if (isRealNameValid()) {
            setHighlight(realNameEdit, true);
        }

        updateSubmitButton();
    }

    public void onIdCardTextChange(CharSequence text) {

        setDrawableIndicator(idCardEdit, isIdCardValid());
        if (isIdCardValid()) {
            setHighlight(idCardEdit, true);
        }

        updateSubmitButton();
    }

    public void onPhoneNumberTextChange(CharSequence text) {

        setDrawableIndicator(phoneEdit, isPhoneValid());
        if (isPhoneValid()) {
            setHighlight(phoneEdit, true);
        }

        updateSubmitButton();
    }

    /**
     * Puts the cgq drawable on the right side of the field when indicated, and removes all
     * compound drawables otherwise.
     */
    private boolean setDrawableIndicator(TextView textView, boolean indicated) {
        if (indicated) {
            textView
                    .setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.cgq, 0);
            return false;
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return false;
        }
    }

    /**
     * Forwards every result to both photo views, which received different request codes in
     * restoreArguments; nothing is forwarded while the fragment is detached.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (getActivity() != null) {
            frontPhotoUpload.onActivityResult(requestCode, resultCode, data);
            this.backPhotoUpload.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The submit view is looked up twice: once as submitButton for styling and once to attach the
     * click listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args != null) {
            this.showRealNameInfo = args.getBoolean("show_real_name_info", false);
            this.enterLog = args.getBundle("enter_log");
        }

        View parent = inflater.inflate(R.layout.ho_, container, false);
        realNameEdit = (EditText) parent.findViewById(R.id.g54);
        idCardEdit = (EditText) parent.findViewById(R.id.f7v);
        phoneEdit = (EditText) parent.findViewById(R.id.fzr);
        submitButton = (TextView) parent.findViewById(R.id.ej4);
        titleView = (TextView) parent.findViewById(android.R.id.title);
        frontPhotoUpload = (PhotoUploadView) parent.findViewById(R.id.f68);
        backPhotoUpload = (PhotoUploadView) parent.findViewById(R.id.f82);

        // Both photo views feed the same onEvent, which tells them apart by request code.
        frontPhotoUpload.photoUploadEvent().subscribe(this::onEvent);
        backPhotoUpload.photoUploadEvent().subscribe(this::onEvent);

        View back = parent.findViewById(R.id.e6w);
        View protocol = parent.findViewById(R.id.e2j);
        View submit = parent.findViewById(R.id.ej4);

        // All four clickable views share one listener that dispatches on the view id.
        back.setOnClickListener(clickListener);
        protocol.setOnClickListener(clickListener);
        submit.setOnClickListener(clickListener);

        ImageView mIvAgree = (ImageView) parent.findViewById(R.id.fac);
        mIvAgree.setOnClickListener(clickListener);

        realNameEdit.addTextChangedListener(realNameWatcher);
        idCardEdit.addTextChangedListener(idCardWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);

        // Shows a progress dialog that cannot be cancelled while the certification status loads.
        // On success the returned real name and ID become the field hints; on error the dialog is
        // hidden and the error goes to ApiErrorHelper. bindUntilDestroy ties the request to this
        // fragment's lifetime.
        if (showRealNameInfo) {
            showProgress();
            GraphProvider.combinationGraph().provideIRealNameVerifyManager()
                    .getCertificationStatus()
                    .compose(RxUtils.bindUntilDestroy(this))
                    .subscribe(new Consumer<Response<RealNameStatus>>() {
                        @Override
                        public void accept(Response<RealNameStatus> response) throws Exception {
                            hideProgressDlg();
                            realNameEdit.setHint(response.data.getRealName());
                            idCardEdit.setHint(response.data.getCertId());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideProgressDlg();
                            ApiErrorHelper.handleException(VerifyFragment.this.getContext(), throwable);
                        }
                    });

        }

        return parent;
    }

    /**
     * Skipped when the fragment is detached or the activity is finishing. Back presses and outside
     * touches cannot cancel the dialog, so only hideProgressDlg closes it.
     */
    private void showProgress() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = DialogManager.show(getActivity());
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Shared by the back, protocol, submit and agree views.
     */
    private View.OnClickListener clickListener = new ClickListener();

    /**
     * The actual handling is in handleClick; onClick goes through ClickHookLancet, which calls
     * handleClick.
     */
    class ClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            int i = v.getId();
            if (i == R.id.e6w) {
                // Back pops the fragment back stack, and finishes the activity only when there was
                // nothing to pop.
                if (!getFragmentManager().popBackStackImmediate()) {
                    getActivity().finish();
                }
            } else if (i == R.id.e2j) {
                // The protocol dialog opens only when the host is a VerifyActivity; otherwise the
                // click does nothing.
                if (getActivity() instanceof VerifyActivity) {
                    ((VerifyActivity) getActivity()).showProtocolDialog();
                }
            } else if (i == R.id.ej4) {
                commitVerify();
            } else if (i == R.id.fac) {
                // Flips the agreement and swaps the tick image and the submit background; the next
                // text or photo change overwrites that background through updateSubmitButton.
                mAgreeProtocol = !mAgreeProtocol;
                ((ImageView) v)
                        .setImageResource(mAgreeProtocol ? R.drawable.cgo : R.drawable.cis);
                submitButton.setBackgroundResource(mAgreeProtocol ? R.drawable.c6g : R.drawable.c1_);

            }
        }

        // Goes through the hook so the click is also reported.
        @Override
        public void onClick(View v) {
            ClickHookLancet.onClickView(this, v);
        }

    }

    /**
     * Checks the form first, then the agreement, then the network, and only when all three pass
     * are the data sent and the submit events logged. An invalid form shows a toast and
     * re-highlights each field and photo according to whether it passes.
     */
    public void commitVerify() {
        if (isFormValid()) {
            if (!mAgreeProtocol) {
                IESUIUtils.displayToast(getActivity(), getString(R.string.il7));
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), R.string.k0t);
                return;
            }

            // The arguments are passed in this order: front uri, back uri, ID number, real name,
            // phone.
            presenter.verify(frontImageUri, backImageUri, idCardEdit.getText().toString(),
                    realNameEdit.getText().toString(), phoneEdit.getText().toString());

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                    "artificial_authentication")
                .putSource(source)
                .submit("artificial_auth_submit");

            // Keys missing from enter_log are logged as empty strings.
            if (enterLog != null) {//收集直播验证的相关日志
                Map<String, String> extras = new HashMap<>();
                extras.put("live_pattern", enterLog.getString("live_pattern", ""));
                extras.put("_param_live_platform", enterLog.getString("_param_live_platform", ""));
                extras.put("sdk_version", enterLog.getString("sdk_version", ""));
                EventLogger.onEventV3("livesdk_manual_review_page_submit", extras);
            }


        } else {
            IESUIUtils.displayToast(getContext(),
                    getString(R.string.luj));
            setHighlight(realNameEdit, isRealNameValid());
            setHighlight(idCardEdit, isIdCardValid());
            setHighlight(phoneEdit, isPhoneValid());
            setHighlight(frontPhotoUpload, hasFrontPhoto());
            setHighlight(backPhotoUpload, hasBackPhoto());
        }
    }

    /**
     * Logs the post event and shows the success dialog, both only while the fragment is attached.
     */
    @Override
    public void onVerifySuccess(VerifyResult result) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            EventLogger.onEvent(activity, "real_name_authentication_post", "post");
        }

        if (activity != null) {
            showVerifyCommitSuccess(activity);
        }
    }

    /**
     * Checks length only, so "A" fails and "AB" passes whatever the characters are.
     */
    private boolean isRealNameValid() {
        return !TextUtils.isEmpty(realNameEdit.getText())
                && realNameEdit.getText().toString().length() >= MIN_REAL_LEN;
    }

    /**
     * Requires exactly 18 characters of any kind; 17 or 19 fail.
     */
    private boolean isIdCardValid() {
        return !TextUtils.isEmpty(idCardEdit.getText()) &&
                idCardEdit.getText().toString().length()
                        == S_REAL_NAME_LEN;
    }

    /**
     * Requires exactly 11 characters of any kind.
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(phoneEdit.getText())
                && phoneEdit.getText().toString().length() == PHONE_LEN;
    }

    /**
     * True only when all three fields and both photos pass; it decides both the submit styling and
     * whether commitVerify submits.
     */
    private boolean isFormValid() {
        return isRealNameValid()
                && isIdCardValid()
                && isPhoneValid()
                && hasBackPhoto()
                && hasFrontPhoto();
    }

    /**
     * Each watcher passes onTextChanged on to its field's handler; onCreateView attaches them.
     */
    private TextWatcher realNameWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onRealNameTextChange(s);
        }
    };

    private TextWatcher idCardWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onIdCardTextChange(s);
        }
    };


    private TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onPhoneNumberTextChange(s);
        }
    };

}
