/*
 * Password-change screen built on InputCodePasswordBaseFragment: createPresenter supplies a
 * ChangePasswordPresenter bound to this view, and onChangePasswordSuccess shows a toast, sets
 * result -1 on the host and finishes it. The code-filled, keyboard and initViews hooks do nothing
 * here.
 */
package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.ChangePasswordPresenter;
import com.ss.android.ugc.livemobile.view.ChangePasswordView;

public class ChangePasswordFragment extends InputCodePasswordBaseFragment implements ChangePasswordView {
    @Override
    protected void hideKeyboard() {
    }

    @Override
    protected void onFirstCodeFilled() {
    }

    @Override
    protected void onSecondCodeFilled() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChangePasswordPresenter(getActivity(), this);
    }

    @Override
    public void onChangePasswordSuccess() {
        IESUIUtils.displayToast(getActivity(), (int) R.string.ivg);
        // The cast needs a MobileActivity host; any other activity throws ClassCastException.
        MobileActivity activity = (MobileActivity) getActivity();
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void onChangePasswordFail() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These texts are set after the base class's onActivityCreated has run.
        this.titleView.setText(R.string.ive);
        this.nextBtn.setText((int) R.string.j3b);
        this.extraView.setVisibility(8);
    }

    @Override // com.ss.android.ugc.livemobile.ui.InputCodePasswordBaseFragment
    protected void initViews() {
    }
}
