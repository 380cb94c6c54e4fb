/*
 * Shows the user's current bank card name and number and lets them start changing it: confirm
 * first sends them through phone verification, and a successful verification opens the withdraw
 * guide in change mode. onCreate sets the layout, injects mobileManager, finds the views, and then
 * fills them from the wallet info held in the app graph, in that order. onClick routes the confirm
 * and back buttons, and onActivityResult picks up the verification result by request code 1.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ugc.wallet.model.BindBankInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.app.AppContextHolder;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.depend.mobile.MobileManager;
import com.ss.android.ugc.live.core.depend.mobile.PhoneValidateType;
import com.ss.android.ugc.live.core.model.wallet.BankPayInfo;
import com.ss.android.ugc.live.core.model.wallet.WalletInfo;
import com.ss.android.ugc.live.core.ui.BaseActivity2;
import com.ss.android.ugc.live.core.utils.V3Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 更换银行卡-提现引导页面
 *
 */

public class BankChangeCardActivity extends BaseActivity2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by component.inject in onCreate and used by onClick; it is null before injection.
     */
    @Inject
    public MobileManager mobileManager;
    private TextView titleView;
    private TextView bankTitleView;
    private TextView bankTipsView;
    private View confirmButton;
    private View backButton;
    private final String pageName = "bankcard";
    private final String moduleName = "change";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19059, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19059, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because findViewById looks up ids in it and
        // would return null otherwise.
        setContentView(R.layout.activity_bank_change_card);
        AppComponent component = (AppComponent) AppGraphHolder.graph();
        // Injection runs before the views get their listeners, so no click can reach onClick while
        // mobileManager is still unset.
        component.inject(this);
        initViews();
        bindBankInfo();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19060, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19060, new Class[0], Void.TYPE);
            return;
        }
        // Title, confirm and back ids come from the wallet module's R class, while bank_title and
        // bank_tips come from the app's R, so the layout must contain ids from both.
        titleView = findViewById(com.ss.android.ugc.live.wallet.R.id.title);
        bankTitleView = findViewById(R.id.bank_title);
        bankTipsView = findViewById(R.id.bank_tips);
        confirmButton = findViewById(com.ss.android.ugc.live.wallet.R.id.confirm_btn);
        backButton = findViewById(com.ss.android.ugc.live.wallet.R.id.back);

        // The activity handles both clicks itself; onClick tells them apart by view id.
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void bindBankInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19061, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19061, new Class[0], Void.TYPE);
            return;
        }
        titleView.setText(R.string.bank_change_title);

        // Only the wallet info already held by the graph's wallet component is read; nothing here
        // requests fresh data.
        WalletInfo info = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
        // If the wallet info or its bank pay info is null, only the title is set and the two bank
        // text views keep what the layout gave them.
        if (info != null) {
            BankPayInfo payInfo = info.getBankPayInfo();
            if (payInfo != null) {
                String codeStr = payInfo.getBankName();
                String cardInfoStr = payInfo.getBankNum();

                // Strings are resolved through the application context, not this activity.
                Context mContext = AppContextHolder.inst().getAppContext().getContext();

                // bank_card_info is formatted with bank name then card number, and bank_card_tips
                // with the card number alone; argument order must match the placeholders in those
                // strings.
                bankTitleView.setText(mContext.getString(R.string.bank_card_info, codeStr, cardInfoStr));
                bankTipsView.setText(mContext.getString(R.string.bank_card_tips, cardInfoStr));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19062, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19062, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        if (id == com.ss.android.ugc.live.wallet.R.id.confirm_btn) {
            Map<String, String> params = new HashMap<>();
            // enter_from tells the verification flow it was entered for a bank card change.
            params.put("enter_from", PhoneValidateType.CHANGE_BANK_CARD.type);
            // Request code 1 here must equal the value checked in onActivityResult.
            mobileManager.startVerifyMobile(this, 1, params);
            // Click event change_click on page bankcard, module change, logged after verification
            // has been started.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "bankcard")
                    .putModule("change")
                    .submit("change_click");

        } else if (id == com.ss.android.ugc.live.wallet.R.id.back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 19063, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 19063, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 continues; any other result leaves the user
        // on this page.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // Opens the withdraw guide with source withdraw_confirm in change mode
            // (BindBankInfo.TYPE_CHANGE); this activity is not finished here.
            BankWithdrawGuideActivity.startActivity(this, "withdraw_confirm", BindBankInfo.TYPE_CHANGE);
        }
    }

}
