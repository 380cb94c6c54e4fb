/*
 * Builds a settings row whose text view is styled in code and which logs a show event when
 * created. On click it logs a second event and opens the account switch screen.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.account.ui.AccountSwitchActivity;

public class AccountSwitchBlock extends InjectableBlock2 {
    TextView accountSwitchTextView;

    @Override
    protected void onViewCreated() {
        accountSwitchTextView = (TextView) mView.findViewById(R.id.gmg);
        accountSwitchTextView.setBackgroundColor(mContext.getResources().getColor(R.color.ai7));
        accountSwitchTextView.setText(R.string.cji);
        accountSwitchTextView.setTextColor(mContext.getResources().getColor(R.color.af3));
        // Clicks pass through AccountSwitchClickListener and AccountSwitchClickLancet, which call
        // openAccountSwitchManagement and then log the view click.
        accountSwitchTextView.setOnClickListener(new AccountSwitchClickListener(this));
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "settings").submit("switch_account_show");
    }

    final void openAccountSwitchManagement(View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "").submit("enter_account_switch_management");
        AccountSwitchActivity.startAccountSwitchActivity(getContext());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view comes back unattached and the container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.hu5, container, false);
    }

}
