/*
 * Adapts the app's wallet code to the live SDK's wallet interface: fixed merchant identifiers, a
 * settings map, a Google billing client, and Alipay and WeChat payments. Each pay call hands the
 * SDK's order to a payment helper, logs cancel or failure events, and reports the outcome through
 * the caller's IWalletPayResult. Billing calls are forwarded one to one, and purchase and SKU
 * lists are copied into the SDK's own model types on the way back.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;
import com.bytedance.android.livesdkapi.host.IHostWallet;
import com.bytedance.android.livesdkapi.host.PayChannel;
import com.bytedance.android.livesdkapi.host.vigo.IHostWalletForVigo;
import com.bytedance.android.livesdkapi.model.Purchase;
import com.bytedance.android.livesdkproxy.activity.LiveBillingProxyActivity;
import com.bytedance.dataplatform.vigo.VigoExperiments;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.wallet.impl.WalletContext;
import com.ss.android.ugc.live.wallet.model.SkuDetail;
import com.ss.android.ugc.live.wallet.mvp.presenter.OrderMonitor;
import com.ss.android.ugc.live.wallet.pay.AlipayHelper;
import com.ss.android.ugc.live.wallet.pay.GoogleBillingManager;
import com.ss.android.ugc.live.wallet.pay.PayCallbacks;
import com.ss.android.ugc.live.wallet.pay.PurchaseInfo;
import com.ss.android.ugc.live.wallet.pay.WXPayResultHolder;
import com.ss.android.ugc.live.wallet.pay.WechatPayHelper;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class HostWalletForVigoImpl implements IHostWalletForVigo {
  @Override
  public String getCJAppId() {
    return "YOUR_CJ_APP_ID";
  }

  @Override
  public String getCJMerchantId() {
    return "YOUR_CJ_MERCHANT_ID";
  }

  @Override
  public Map<String, String> getHostWalletSetting() {
    // Experiment values are resolved when read; other keys come from the map itself.
    Map<String, String> hsWalletSettings = new HashMap<String, String>() {
      @Override
      public String get(Object key) {
        String value;
        // Non-string keys cannot match a case label, and a switch on a null String would throw, so
        // these keys go straight to the map.
        if (!(key instanceof String)) {
          value = super.get(key);
        } else {
          // Only get is overridden, so the two experiment keys do not show up in containsKey,
          // size, keySet or iteration, and callers must look them up by name. Each lookup reads
          // the experiment again and converts the result with String.valueOf.
          switch ((String) key) {
            case "vigo_first_charge_bottom_right_entrance":
              value = String.valueOf(VigoExperiments.getVigoFirstChargeBottomRightEntrance(true));
              break;
            case "vigo_first_charge_deal_click":
              value = String.valueOf(VigoExperiments.getVigoFirstChargeDealClick(true));
              break;
            default:
              value = super.get(key);
              break;
          }
        }
        return value;
      }
    };
    // This is the only stored entry. Its value is read from WalletSettings once, when the map is
    // built, unlike the experiment keys.
    hsWalletSettings.put("show_exchange_score", WalletSettings.SHOW_EXCHANGE.getValue().toString());
    return hsWalletSettings;
  }

  @Override
  public IHostWallet.BillingClient getBillingClient(final IHostWallet.PurchasesUpdatedListener listener) {

    // The wrapper listener copies each PurchaseInfo into the SDK's Purchase field by field. A null
    // list from the billing manager reaches the SDK listener as an empty list.
    GoogleBillingManager billingClient = new GoogleBillingManager(new PayCallbacks.PurchasesUpdatedListener() {
      @Override
      public void onPurchasesUpdated(int responseCode,
          List<PurchaseInfo> purchases) {
        List<Purchase> pushToHostPurchases = new ArrayList<>();
        if (purchases != null) {
          for (PurchaseInfo purchase : purchases) {
            pushToHostPurchases.add(new Purchase(
                purchase.getSku(),
                purchase.getOrderId(), purchase.getPurchaseTime(),
                purchase.getPurchaseToken(),
                purchase.getOriginalJson(), purchase.getSignature()
            ));
          }
        }
        listener.onPurchasesUpdated(responseCode, pushToHostPurchases);
      }
    });

    // Each call to getBillingClient creates a new GoogleBillingManager, and only the methods of
    // the client returned here share it.
    return new IHostWallet.BillingClient() {
      @Override
      public void endConnection() {
        billingClient.endConnection();
      }

      @Override
      public IHostWallet.PurchasesResult queryPurchases() {
        final PayCallbacks.PurchasesResult result = billingClient.queryPurchases();
        // The returned result wraps the manager's result. The purchase list is converted again on
        // each getPurchasesList call, so each call returns a fresh list.
        return new IHostWallet.PurchasesResult() {
          @Override
          public int getResponseCode() {
            return result.getResponseCode();
          }

          @Override
          public List<Purchase> getPurchasesList() {
            List<PurchaseInfo> mPurchaseList = result.getPurchasesList();
            List<Purchase> pushToHostPurchases =
                new ArrayList<>();

            for (PurchaseInfo purchase : mPurchaseList) {
              pushToHostPurchases.add(new Purchase(
                  purchase.getSku(),
                  purchase.getOrderId(), purchase.getPurchaseTime(),
                  purchase.getPurchaseToken(), purchase.getOriginalJson(),
                  purchase.getSignature()
              ));
            }

            return pushToHostPurchases;
          }
        };
      }

      @Override
      public void startConnection(final IHostWallet.BillingClientStateListener listenerB) {
        billingClient.startConnection(new PayCallbacks.BillingSetupListener() {
          @Override
          public void onBillingServiceDisconnected() {
            listenerB.onBillingServiceDisconnected();
          }

          @Override
          public void onBillingSetupFinished(int responseCode) {
            listenerB.onBillingSetupFinished(responseCode);
          }
        });
      }

      @Override
      public int launchBillingFlow(Activity activity, String sku) {
        return billingClient.launchBillingFlow(activity, sku);
      }

      @Override
      public void consumeAsync(final String token, final IHostWallet.ConsumeResponseListener consumeListener) {
        billingClient.consumeAsync(token, new PayCallbacks.ConsumeListener() {
          @Override
          public void onConsumeResponse(int responseCode, String purchaseToken) {
            consumeListener.onConsumeResponse(responseCode, purchaseToken);
          }
        });
      }

      @Override
      public void querySkuDetailsAsync(List<String> detailList, final IHostWallet.SkuDetailsResponseListener skuListener) {
        billingClient.querySkuDetailsAsync(detailList, new PayCallbacks.SkuDetailsListener() {
          @Override
          public void onSkuDetailsResponse(
              int responseCode, List<SkuDetail> details) {
            // This local detailList shadows the parameter of the same name and holds the converted
            // SKUs; null details become an empty list.
            List<ChargeDeal.HsSkuDetail> detailList = new ArrayList<>();
            if (details != null) {
              for (SkuDetail skuDetail : details) {
                detailList.add(new ChargeDeal.HsSkuDetail(skuDetail.getSku(), skuDetail.getType(),
                    skuDetail.getPrice(), skuDetail.getTitle(),
                    skuDetail.getDescription(), skuDetail.getPriceCurrencyCode()
                ));
              }
            }
            skuListener.onSkuDetailsResponse(responseCode, detailList);
          }
        });
      }
    };
  }

  @Override
  public void verifyWithAli(Activity activity, String orderInfo, IHostWallet.VerifyResultListener resultListener) {
  }

  @Override
  public void payWithAli(final Activity activity,
      final com.bytedance.android.livesdkapi.depend.model.OrderInfo orderInfo,
      final IHostWallet.IWalletPayResult result) {

    // The Alipay call is made inside fromCallable, so it runs on subscription on the schedulers
    // RxUtils.rxSchedulerHelper applies. Its string result goes to the first consumer, and any
    // thrown exception goes to onPayError.
    Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        AlipayHelper alipayHelper = new AlipayHelper(activity);

        return alipayHelper.pay(orderInfo.getAlipayRequestString(), true);
      }
    })
        .compose(RxUtils.<String>rxSchedulerHelper())
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String payResult) throws Exception {
            PayResultParser parser = new PayResultParser(payResult);
            // Status "9000" logs nothing, and "6001" is logged as cancel. Any other status is
            // logged as an Alipay failure and sent to OrderMonitor, including null when the result
            // had no resultStatus pair. In every case the parsed status and memo still go to
            // onPayResult.
            if (!TextUtils.equals(parser.status, "9000")) {
              if (TextUtils.equals(parser.status, "6001")) {
                EventLogger.onEvent(activity, "recharge_pay_result", "cancel", -1L, -1L);
              } else {
                EventLogger.onEvent(activity,
                    "recharge_pay_result", "fail_alipay_pay_fail", -1L, -1L);
                OrderMonitor.fail(OrderMonitor.Stage.ALI_PAY, parser.status, parser.memo);
              }
            }
            result.onPayResult(PayChannel.ALIPAY, orderInfo.getId(), parser.status, parser.memo);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            result.onPayError(PayChannel.ALIPAY, throwable);
          }
        });
  }

  /**
   * Parses the ';'-separated "key={value}" pairs of an Alipay pay result.
   */
  private static class PayResultParser {
    public String getStatus() {
      return status;
    }

    /**
     * These fields stay null when the source is empty or has no matching pair.
     */
    public String status;

    public String getResult() {
      return result;
    }

    private String result;

    public String getMemo() {
      return memo;
    }

    public String memo;

    PayResultParser(String source) {
      if (TextUtils.isEmpty(source)) {
        return;
      }

      // The pairs are tested in this order because "resultStatus" also starts with "result", and
      // testing "result" first would store the status under result. Pairs that match none of the
      // three prefixes are ignored.
      String[] pairs = source.split(";");
      for (String pair : pairs) {
        if (pair.startsWith("resultStatus")) {
          status = extractField(pair, "resultStatus");
        } else if (pair.startsWith("result")) {
          result = extractField(pair, "result");
        } else if (pair.startsWith("memo")) {
          memo = extractField(pair, "memo");
        }
      }
    }

    private String extractField(String object, String field) {
      // The value runs from just after "field={" to the last closing brace in the pair. For
      // "resultStatus={9000}", searchString has length 14, start is 0 and end is 18, so
      // substring(14, 18) gives 9000.
      String searchString = field + "={";
      int start = object.indexOf(searchString);
      int stringLength = searchString.length();
      int end = object.lastIndexOf("}");
      return object.substring(start + stringLength, end);
    }
  }

  /**
   * Copies the SDK order into the wallet OrderInfo that WechatPayHelper takes; the SDK id fills
   * both id and orderId.
   */
  private static OrderInfo toWalletOrderInfo(com.bytedance.android.livesdkapi.depend.model.OrderInfo hostOrderInfo) {
    OrderInfo orderInfo = new OrderInfo();
    orderInfo.setId(hostOrderInfo.getId());
    orderInfo.setOrderId(hostOrderInfo.getId());
    orderInfo.setAlipayRequestString(hostOrderInfo.getAlipayRequestString());
    orderInfo.setWXAppId(hostOrderInfo.getWXAppId());
    orderInfo.setWXNonceString(hostOrderInfo.getWXNonceString());
    orderInfo.setWXPartnerId(hostOrderInfo.getWXPartnerId());
    orderInfo.setWXPrePayId(hostOrderInfo.getWXPrePayId());
    orderInfo.setWXSign(hostOrderInfo.getWXSign());
    orderInfo.setWXTimeStamp(hostOrderInfo.getWXTimeStamp());

    // WEIXIN maps to 1 and GOOGLE to 10; every other channel, ALIPAY included, stays at 0.
    int payChannelCode = 0;
    switch (hostOrderInfo.getPayChannel()) {
      case WEIXIN:
        payChannelCode = 1;
        break;
      case GOOGLE:
        payChannelCode = 10;
        break;
      default:
        break;
    }

    orderInfo.setPayChannel(payChannelCode);
    return orderInfo;
  }

  @Override
  public void openBillingProxyActivity(Context context, Bundle bundle) {
    // Every extra in the given bundle is copied onto an explicit intent for
    // LiveBillingProxyActivity.
    Intent intent = new Intent(context, LiveBillingProxyActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public void payWithWX(final Context context, com.bytedance.android.livesdkapi.depend.model.OrderInfo hostOrderInfo,
      final IHostWallet.IWalletPayResult payResult) {
    // When WalletContext supplies no WeChat API, the method returns without calling payResult at
    // all.
    WechatPayHelper wxapi = WalletContext.inst().getWXAPI(context);
    if (wxapi != null) {
      // The app id is registered and the callback is set before callWXPay, so the callback is
      // already in place when WeChat answers.
      wxapi.registerApp(WalletContext.inst().getWxAppId());
      WXPayResultHolder.setWXPayResultCallback(new WXPayResultHolder.PayResultCallback() {
        @Override
        public void onPayResult(int errCode, String outTradeNo) {
          // Clearing the holder first makes the callback deliver at most one result. The
          // mini-program result clears it too but reports nothing to payResult.
          WXPayResultHolder.setWXPayResultCallback(null);
          // errCode 0 logs nothing and -2 is logged as cancel. Any other code is logged as a
          // WeChat failure and sent to OrderMonitor. The code is always passed on as a string,
          // with an empty memo.
          if (errCode != 0) {
            if (errCode == -2) {
              EventLogger.onEvent(context, "recharge_pay_result", "cancel", -1L, -1L);
            } else {
              EventLogger.onEvent(context, "recharge_pay_result", "fail_weixin_pay_fail", -1L, -1L);
              OrderMonitor.fail(OrderMonitor.Stage.WECHAT_PAY, errCode, null);
            }
          }

          payResult.onPayResult(PayChannel.WEIXIN, outTradeNo, String.valueOf(errCode), "");
        }

        @Override
        public void onMiniProgramPayResult(int errCode, String errMsg, String extra) {
          WXPayResultHolder.setWXPayResultCallback(null);
        }
      });

      // A false return from callWXPay is reported through onPayError instead of onPayResult.
      if (!wxapi.callWXPay(toWalletOrderInfo(hostOrderInfo))) {
        payResult.onPayError(PayChannel.WEIXIN, new RuntimeException("支付参数有误"));
      }
    }
  }
}
