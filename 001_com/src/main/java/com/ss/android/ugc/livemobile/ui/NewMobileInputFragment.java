/*
 * Collects a new mobile number and sends it to VerifyNewMobilePresenter; on success it shows
 * ChangeMobileFragment with the number and the presenter's send timing. Next becomes enabled only
 * when the text is exactly 11 characters, is disabled while a request runs, and is re-enabled by
 * showErrorMessage. Clicks go through NewMobileInputClickLancet into the twin method and are
 * logged afterwards.
 */
package com.ss.android.ugc.livemobile.ui;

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
import com.ss.android.ugc.livemobile.utils.FragmentFactory;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.VerifyNewMobilePresenter;
import com.ss.android.ugc.livemobile.view.VerifyNewMobileCallback;

public class NewMobileInputFragment extends AbsMobileFragment implements View.OnClickListener, VerifyNewMobileCallback {
    private EditText mobileInput;
    public TextView mNextTV;
    private VerifyNewMobilePresenter presenter;
    /**
     * Set when next is tapped and read again in onVerifyNewMobileSuccess, so the next screen gets
     * the number that was actually submitted.
     */
    private String mobile;

    @Override protected void initData() {

    }

    @Override protected BasePresenter createPresenter() {
        presenter = new VerifyNewMobilePresenter(getActivity(), this);
        return presenter;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hmk, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        mNextTV = (TextView) root.findViewById(R.id.fv9);
        mobileInput = (EditText) root.findViewById(R.id.fv7);
        mNextTV.setOnClickListener(this);
        mNextTV.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At exactly 11 characters, checkNext rereads the field; any other length, such as
                // 10 or 12, disables the button and greys its text.
                if (s != null && s.length() == 11) {
                    NewMobileInputFragment.this.checkNext();
                } else {
                    mNextTV.setEnabled(false);
                    mNextTV.setTextColor(getResources().getColor(R.color.aer));
                }
            }
        };
        mobileInput.addTextChangedListener(textWatcher);
    }

    /**
     * Only ever enables the button; disabling is left to the watcher.
     */
    public void checkNext() {

        String mobile = mobileInput.getText().toString();
        if (mobile != null && mobile.length() == 11) {
            mNextTV.setEnabled(true);
            mNextTV.setTextColor(getResources().getColor(R.color.ai7));
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(R.string.ivi);
    }

    public void NewMobileInputFragment__onClick$___twin___(View v) {
        if (v.getId() == R.id.fv9) {
            // When offline, a toast is shown and the button stays enabled for another try.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), R.string.k0t);
            } else {
                mobile = mobileInput.getText().toString();
                presenter.verifyNewMobile(mobile, null);
                // Stays disabled until showErrorMessage enables it again.
                mNextTV.setEnabled(false);
            }
        }
    }

    @Override public void onVerifyNewMobileSuccess() {
        if (isViewValid()) {
            // Unlike MobileInputFragment, no ticket arguments are passed to ChangeMobileFragment.
            showFragment(FragmentFactory.of(ChangeMobileFragment.class)
                    .arg("mobile", mobile)
                    .arg("last_send_time", presenter.getLastSendTime())
                    .arg("retry_time", presenter.getRetryTime())
                    .build(), false);
        }
    }

    @Override public void showErrorMessage(String errorMsg, int errorCode, boolean clear) {
        super.showErrorMessage(errorMsg, errorCode, clear);
        mNextTV.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        NewMobileInputClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
