/*
 * Click listener for the add-verify-mobile screen: each click goes through
 * AddVerifyMobileClickLancet, which calls handleClick to run the fragment's resendCode and then
 * records the click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

final class AddVerifyMobileClickListener implements View.OnClickListener {
    private final AddVerifyMobileFragment fragment;

    AddVerifyMobileClickListener(AddVerifyMobileFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View instance) {
        this.fragment.resendCode(instance);
    }

    @Override
    public void onClick(View view) {
        AddVerifyMobileClickLancet.onClickView(this, view);
    }
}
