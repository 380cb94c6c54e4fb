/*
 * Shows a dialog with a coin amount passed in through its arguments and a guide text read from a
 * setting, and closes it when the back image is tapped. onCreateView inflates and binds the views,
 * onViewCreated fills them, and onDestroyView releases the binding, so the bound fields are usable
 * only between those callbacks.
 */
package com.ss.android.ugc.live.ad.detail.excitation.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.setting.SettingKeys;

public class ExcitationGuideFragment extends BaseDialogFragment {

    @BindView(R.id.bgy)
    TextView tvGetCoinNum;
    @BindView(R.id.bh1)
    TextView tvGuide;
    @BindView(R.id.atq)
    ImageView imagBack;

    /**
     * Set in onCreateView and released in onDestroyView, which assumes onCreateView ran first.
     */
    Unbinder unbinder;

    @OnClick(R.id.atq)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvGuide.setText(SettingKeys.EXCITATION_WITHDRAW_ENTRY.getValue());
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, so a bundle without it shows 0 coins; a
            // value such as 50 is passed as the format argument of the string resource.
            int coinNum = args.getInt("key_coin_num");
            tvGetCoinNum.setText(ResUtil.getString(R.string.c7q, coinNum));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout show instead of the
            // dialog's default window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.bqs, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
