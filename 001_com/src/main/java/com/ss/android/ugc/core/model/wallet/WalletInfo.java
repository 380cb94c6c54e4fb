/*
 * Holds the wallet response read by Gson. It mixes counters, per-channel ticket totals, ratio and
 * display strings, auth flags, and nested objects for bank data, alipay user info, withdrawal
 * controls, an invite guide, withdrawal accounts and a task gift balance. Most fields have getters
 * only, so their values come from deserialization. diamond, flameOwn and taskGiftWallet also have
 * setters, so they can be changed after parsing.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's wallet: diamonds, flame, money (in 1/10000 units), tickets and withdrawal
 * accounts.
 */
public class WalletInfo {
    /**
     * Among the counts, only diamond and awemeDiamond are int, so only these two are capped at
     * 2,147,483,647; flame, money and ticket figures are long.
     */
    @SerializedName("diamond_count")
    private int diamond;

    @SerializedName("aweme_diamond_count")
    private int awemeDiamond;

    @SerializedName("flame_own")
    private long flameOwn;

    /**
     * The money figures are plain longs with no conversion here, so turning one into display units
     * is the caller's job. For example, 123400 becomes 12.34 under the class's stated scale.
     */
    @SerializedName("available_money")
    private long availableMoney;

    @SerializedName("today_money")
    private long todayMoney;

    @SerializedName("total_money")
    private long totalMoney;

    @SerializedName("coupon")
    private String coupon;

    @SerializedName("today_ticket")
    private long todayTicket;

    @SerializedName("total_video_ticket")
    private long totalVideoTicket;

    @SerializedName("total_live_ticket")
    private long totalLiveTicket;

    @SerializedName("total_flash_ticket")
    private long totalFlashTicket;

    @SerializedName("total_other_ticket")
    private long totalOtherTicket;

    @SerializedName("total_unactivate_ticket")
    private long totalUnactivateTicket;

    /**
     * The ratios arrive as Strings and are kept unparsed, so their format is whatever the server
     * sends.
     */
    @SerializedName("toast_video_ratio")
    private String toastVideoRatio;

    @SerializedName("toast_live_ratio")
    private String toastLiveRatio;

    @SerializedName("toast_flash_ratio")
    private String toastFlashRatio;

    @SerializedName("toast_other_ratio")
    private String toastOtherRatio;

    @SerializedName("item_ticket_today")
    private String itemTicketToday;

    @SerializedName("item_money")
    private String itemMoney;

    @SerializedName("item_income_intro_url")
    private String itemIncomeIntroUrl;

    /**
     * alipay_auth is a boolean while bank_auth is an int, so the two auth states must be read
     * differently.
     */
    @SerializedName("alipay_auth")
    private boolean aliPayAuth;

    @SerializedName("bank_auth")
    private int bankAuth;

    @SerializedName("bank_pay_info")
    private BankPayInfo bankPayInfo;

    @SerializedName("alipay_user_info")
    private AliPayUserInfo aliPayUserInfo;

    /**
     * Nested objects and the account list are null when their keys are absent, and a missing list
     * is not replaced with an empty one.
     */
    @SerializedName("draw_money_control")
    private DrawMoneyControlStruct mDrawMoneyControlStruct;

    @SerializedName("wallet_guide")
    private WalletInviteGuide mWalletGuide;

    @SerializedName("withdraw_accounts")
    private List<WithdrawAccountStruct> withdrawAccountStructs;

    @SerializedName("task_gift_wallet")
    private TaskGiftWallet taskGiftWallet;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getAwemeDiamond() {
        return awemeDiamond;
    }

    public long getFlameOwn() {
        return flameOwn;
    }

    public void setFlameOwn(long flameOwn) {
        this.flameOwn = flameOwn;
    }

    public long getAvailableMoney() {
        return availableMoney;
    }

    public long getTodayMoney() {
        return todayMoney;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public String getCoupon() {
        return coupon;
    }

    public long getTodayTicket() {
        return todayTicket;
    }

    public long getTotalVideoTicket() {
        return totalVideoTicket;
    }

    public long getTotalLiveTicket() {
        return totalLiveTicket;
    }

    public long getTotalFlashTicket() {
        return totalFlashTicket;
    }

    public long getTotalOtherTicket() {
        return totalOtherTicket;
    }

    public long getTotalUnactivateTicket() {
        return totalUnactivateTicket;
    }

    public String getToastVideoRatio() {
        return toastVideoRatio;
    }

    public String getToastLiveRatio() {
        return toastLiveRatio;
    }

    public String getToastFlashRatio() {
        return toastFlashRatio;
    }

    public String getToastOtherRatio() {
        return toastOtherRatio;
    }

    public String getItemTicketToday() {
        return itemTicketToday;
    }

    public String getItemMoney() {
        return itemMoney;
    }

    public String getItemIncomeIntroUrl() {
        return itemIncomeIntroUrl;
    }

    public boolean isAliPayAuth() {
        return aliPayAuth;
    }

    public int getBankAuth() {
        return bankAuth;
    }

    public BankPayInfo getBankPayInfo() {
        return bankPayInfo;
    }

    public AliPayUserInfo getAliPayUserInfo() {
        return aliPayUserInfo;
    }

    public DrawMoneyControlStruct getmDrawMoneyControlStruct() {
        return mDrawMoneyControlStruct;
    }

    public WalletInviteGuide getmWalletGuide() {
        return mWalletGuide;
    }

    public List<WithdrawAccountStruct> getWithdrawAccountStructs() {
        return withdrawAccountStructs;
    }

    public TaskGiftWallet getTaskGiftWallet() {
        return taskGiftWallet;
    }

    public void setTaskGiftWallet(TaskGiftWallet taskGiftWallet) {
        this.taskGiftWallet = taskGiftWallet;
    }

    /**
     * Holds the avatar and nick_name strings from alipay_user_info, with getters only.
     */
    public static class AliPayUserInfo {
        @SerializedName("avatar")
        private String avatar;

        @SerializedName("nick_name")
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Which withdrawal channels the server allows (1 allowed, 0 not) and whether the user is held
     * back as high risk.
     */
    public static class DrawMoneyControlStruct {
        /**
         * The three channel flags are ints that callers compare, while highRiskUser is a boolean;
         * a missing key reads as 0 or false.
         */
        @SerializedName("allow_alipay")
        private int allowAlipay;

        @SerializedName("allow_wxpay")
        private int allowWxPay;

        @SerializedName("allow_bankcard")
        private int allowBankCard;

        @SerializedName("is_high_risk_user")
        private boolean highRiskUser;

        public int getAllowAlipay() {
            return allowAlipay;
        }

        public int getAllowWxPay() {
            return allowWxPay;
        }

        public int getAllowBankCard() {
            return allowBankCard;
        }

        public boolean isHighRiskUser() {
            return highRiskUser;
        }
    }
}
