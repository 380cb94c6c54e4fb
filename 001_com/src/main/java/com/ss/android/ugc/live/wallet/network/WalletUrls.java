/*
 * Holds the wallet feature's endpoint URLs as string constants, built when the class loads. Most
 * of them join urlPrefix with a path. EXCHANGE_DIAMOND and GO_TASK use the S prefix instead, and
 * WALLET_FAQ is a whole address. Several pick their path by AppConfig2.IS_I18N, which is read only
 * once, at class load, so later changes to that flag do not affect these values.
 */
package com.ss.android.ugc.live.wallet.network;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.wallet.config.WalletApiConstants;

public class WalletUrls {
    private static final String urlPrefix = WalletApiConstants.API_URL_PREFIX_I;


    /**
     * The path already carries its own type=1 query string.
     */
    public static final String DIAMONDS = urlPrefix  + "/hotsoon/diamond/?type=1";
    public static final String WITHDRAW_RECORDS = urlPrefix + "/hotsoon/draw_order/";

    public static final String WALLET = urlPrefix  + "/hotsoon/wallet/";

    /**
     * Built on WALLET, so it is WALLET + "info/".
     */
    public static final String WALLET_WITHOUT_ANTISPAM = WALLET + "info/";
    public static final String INCOME_SHARE = urlPrefix + "/hotsoon/wallet/_share_income/";

    public static final String IMG_SHARE = urlPrefix +"/hotsoon/user/share_image/";

    public static final String SHARE_INVITE = urlPrefix +"/hotsoon/activity/share/";

    /**
     * Same path as GET_AUTHORITY. WithdrawCheckImpl reads this one.
     */
    public static final String WITHDRAW_CHECK = urlPrefix + "/hotsoon/user/qualification/";

    /**
     * Ends in money= so the amount can be appended straight after it. WithdrawImpl does this and
     * may then add &draw_platform=.
     */
    public static final String WITHDRAW = urlPrefix + "/hotsoon/wallet/_draw/?money=";

    /**
     * Same path as EXCHANGE. BuyOrderImpl appends a package id and "/_buy/" to it.
     */
    public static final String PAY = urlPrefix + "/hotsoon/diamond/";

    public static final String EXCHANGE = urlPrefix + "/hotsoon/diamond/";

    /**
     * CheckOrderImpl appends the order id directly after the trailing slash.
     */
    public static final String CHECK_ORDER = urlPrefix + "/hotsoon/charge_order/";

    public static final String CHARGE_RECORD = urlPrefix + "/hotsoon/wallet/_pay_order_list/";

    /**
     * IS_I18N picks between two bill record pages. Both hide the navigation bar through
     * hide_nav_bar=1.
     */
    public static final String ENTER_ACCOUNT = urlPrefix
            + (AppConfig2.IS_I18N ? "/hotsoon/in_app/bill_record/?hide_nav_bar=1" : "/hotsoon/in_app/common_live/bill_record/?hide_nav_bar=1");

    public static final String GET_ALI_PAY_AUTH_INFO = urlPrefix + "/hotsoon/alipay/get_auth/";

    public static final String BIND_ALI_PAY = urlPrefix + "/hotsoon/alipay/bind/";

    public static final String UNBIND_ALI_PAY = urlPrefix + "/hotsoon/alipay/unbind/";

    /**
     * 解绑银行卡地址
     */
    public static final String UNBIND_BANK_CARD = urlPrefix + "/hotsoon/wallet/unbind_bank/";

    /**
     * Google内支付验证
     */
    public static final String GOOGLE_PAY_VERIFY = urlPrefix + "/hotsoon/wallet/google_pay_verify/";

    /**
     * 钱包页unbind paypal
     */
    public static final String UNBIND_PAYPAL = urlPrefix + "/hotsoon/paypal/unbind/";

    /**
     * 提现资格查询
     */
    public static final String GET_AUTHORITY = urlPrefix + "/hotsoon/user/qualification/";

    /**
     * 兑换记录
     */
    public static final String EXCHANGE_RECORD = AppConfig2.IS_I18N ? "/hotsoon/in_app/charge/exchange/exchange_record/" : "/hotsoon/in_app/charge/exchange/exchange_record_v1/?hide_nav_bar=1";

    /**
     * Uses the S prefix rather than urlPrefix.
     */
    public static final String EXCHANGE_DIAMOND = WalletApiConstants.API_URL_PREFIX_S + "/hotsoon/in_app/charge/exchange/diamond/";

    public static final String GO_TASK = WalletApiConstants.API_URL_PREFIX_S + "/falcon/live_inroom/page/anchor_task_v2/index.html";

    /**
     * 钱包页的FAQ
     */
    public static final String WALLET_FAQ = AppConfig2.IS_I18N ? "https://www.global-video.example/hotsoon/in_app/feedback/?paths=9799,9802" : "https://www.short-video.example/inapp/faq/";
    /**
     * Built from urlPrefix like most of the endpoints above.
     */
    public static final String MORE_CHARGE_METHOD = urlPrefix + "/hotsoon/in_app/common_live/more_charge/";
}
