// Stand-in for the live-stream SDK's wallet service.
package com.bytedance.android.live.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import java.util.Map;

public interface IWalletService {
    DialogFragment getFirstChargeDealFragment(Context context, Bundle bundle);

    Map<String, String> getHostWalletSetting();

    DialogFragment showRechargeDialog(FragmentActivity activity, Bundle bundle, Object listener, Object extra);

    WalletCenter walletCenter();

    interface WalletCenter {
        long getAvailableDiamonds();

        void sync();
    }
}
