/*
 * Screen that asks the user for a six-character identity code and reports the result to a pending
 * IIDManager.IDResult and to the host activity. Dagger fills idManager on attach.
 * onActivityCreated then takes the IDResult from it, builds an IdInfoPresenter that requests the
 * info text, and reads scene_type and shark_ticket from the arguments. Next-button clicks pass
 * through VerifyIdClickLancet into the twin click method, which logs the click and calls
 * submitCode. The fragment is handed to the presenter as its IdInfoView. Success finishes the
 * activity with RESULT_OK, while a back press, a ticket timeout or cancelVerify finishes it with
 * RESULT_CANCELED.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;
import com.ss.android.ugc.livemobile.view.IdInfoView;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.IdInfoPresenter;

import javax.inject.Inject;

public class IdFragment extends AbsMobileFragment implements View.OnClickListener, IdInfoView, MobileActivity.BackPressHandler {

    /**
     * Next button. It stays disabled until the code field holds exactly six characters, and again
     * while a submission is in flight.
     */
    public TextView mNextTV;

    private EditText codeInput;
    /**
     * Callback taken from idManager in onActivityCreated. It may be null, so every use is guarded.
     */
    private IIDManager.IDResult idResult;
    private String sceneType;
    private String ticket;
    /**
     * Makes cancelVerify act once: the first call logs the back event and finishes the activity,
     * and later calls do nothing. initPresenter resets it to false.
     */
    private boolean backClicked;

    @Inject
    IIDManager idManager;

    private TextView infoText;
    private IdInfoPresenter presenter;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so idManager is set well before onActivityCreated
        // reads it.
        DaggerMobileComponent.builder()
                .build()
                .inject(this);
        super.onAttach(context);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is made here. initPresenter builds the IdInfoPresenter itself once the
        // activity exists and stores it in mCommonPresent.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // cancelVerify finishes the activity only on its first call, but onCancel below is sent on
        // every back press when a callback is held. This method always returns true.
        cancelVerify();
        if (idResult != null) {
            idResult.onCancel();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // presenter is still null if the view is torn down before onActivityCreated has built it.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestIDInfoSuccess(String s) {
        // Fills the info line by formatting R.string.jjd with the text the presenter returned.
        infoText.setText(ResourceUtils.getString(R.string.jjd, s));
    }

    @Override
    public void onRequestIDInfoFailed(String errorMsg) {
        if (getActivity() != null) {
            IESUIUtils.displayToast(getActivity(), errorMsg);
        }
    }

    @Override
    public void onValidateCodeSuccess() {
        // The caller's callback hears of the success before the activity closes with RESULT_OK.
        if (idResult != null) {
            idResult.onSuccess();
        }
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onTicketTimeOut() {
        // Closes with RESULT_CANCELED without telling idResult, unlike back presses, which call
        // onCancel.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public void onValidateCodeFailed(String errorMsg) {
        if (getActivity() != null) {
            IESUIUtils.displayToast(getActivity(), errorMsg);
        }
        // Logs that the wrong-code toast was shown. showErrorMessage re-enables the next button;
        // this method does not.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "account", "identity_auth")
                .put("scene_type", this.sceneType).putModule("toast").submit("identity_wrong_toast");
    }

    private void reportPageShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "account", "identity_auth").put("scene_type",
                this.sceneType).submit("identity_auth_show");
    }

    /*
    * init presenter
    * */
    private void initPresenter() {
        // The fragment is handed to the presenter as its IdInfoView, and the info request starts
        // at once with the current value of ticket.
        presenter = new IdInfoPresenter(getActivity(), this);
        presenter.requestIDInfo(ticket);
        this.mCommonPresent = presenter;
        backClicked = false;
    }

    @Override
    protected void cancelVerify() {
        // This guard stops a repeated back press from logging a second back event or finishing the
        // activity twice.
        if (!backClicked) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", "identity_auth")
                    .put("scene_type", this.sceneType).putModule("top_tab")
                    .submit("identity_auth_back");
            this.backClicked = true;
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }
    }

    protected void submitCode() {
        // With no network, only a toast is shown and the button keeps its state. Otherwise the
        // button is disabled to block duplicate submissions until showErrorMessage re-enables it
        // or the activity finishes.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            mNextTV.setEnabled(false);
            presenter.validateIDCode(codeInput.getText().toString());
            this.mCommonPresent = presenter;
        }
    }

    private void initViews(View view) {
        infoText = view.findViewById(R.id.f80);
        mNextTV = view.findViewById(R.id.fv9);
        mNextTV.setText(R.string.k13);

        mNextTV.setEnabled(false);
        mNextTV.setOnClickListener(this);
        codeInput = view.findViewById(R.id.f7x);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters enable the button. With "12345" or "1234567" it is
                // disabled and colored am8; with "123456" it is enabled and colored ai7.
                if (s != null && s.length() == 6) {
                    mNextTV.setEnabled(true);
                    mNextTV.setTextColor(ResourceUtils.getContext().getResources().getColor(R.color.ai7));
                } else {
                    mNextTV.setEnabled(false);
                    mNextTV.setTextColor(ResourceUtils.getContext().getResources().getColor(R.color.am8));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void VerifyIDFramgent__onClick$___twin___(View view) {
        // Only the next button is handled. Any other view id is ignored here, though the lancet
        // still logs the click.
        if (view.getId() == R.id.fv9) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", "identity_auth").put("scene_type", this.sceneType).putModule("next").submit("identity_auth_next");
            submitCode();
        }
    }

    // Routed through the click lancet, which also logs the click.
    @Override
    public void onClick(View v) {
        VerifyIdClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hoa, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // idResult is fetched from the injected manager through getAndSetNull, and stays null if
        // the manager returns null.
        this.idResult = this.idManager.getAndSetNull();
        this.titleView.setText(R.string.jxq);
        initPresenter();
        Bundle bundle = this.getArguments();
        // Without arguments, sceneType stays null and the page-show event is not sent. Missing
        // keys default to empty strings.
        if (bundle != null) {
            sceneType = bundle.getString("scene_type", "");
            ticket = bundle.getString("shark_ticket", "");
            reportPageShow();
        }
    }

    @Override
    public void showErrorMessage(String text, int errorCode, boolean hideController) {
        super.showErrorMessage(text, errorCode, hideController);
        // Re-enables the next button that submitCode disabled, so the user can retry after an
        // error.
        mNextTV.setEnabled(true);
    }
}
