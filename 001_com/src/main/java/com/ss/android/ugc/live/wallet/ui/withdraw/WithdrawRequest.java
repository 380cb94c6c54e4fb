/*
 * Plain mutable pair of an int money amount and a platform string.
 */
package com.ss.android.ugc.live.wallet.ui.withdraw;

public class WithdrawRequest {
    public int money;
    public String platform;

    public WithdrawRequest(int money, String platform) {
        this.money = money;
        this.platform = platform;
    }
}
