/*
 * Binds AccountActivity's views by resource id into the activity's fields and attaches debounced
 * click listeners that forward to the activity's handler methods. All binding happens once, in the
 * constructor. unbind then clears the fields and detaches the listeners, and it may run only once:
 * a second call throws IllegalStateException. The private View fields keep each view that received
 * a listener, so unbind can still reach them after the activity's own fields are nulled. Several
 * views belong to both a single field and one of the four arrays built at the end.
 */
package com.ss.android.ugc.live.account.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, and that null is how a repeated
   * unbind is detected.
   */
  private AccountActivity target;

  /**
   * This and the following View fields each hold a view given a click listener, kept only so
   * unbind can remove it; views bound without a listener are not kept here.
   */
  private View faqView;

  private View weiboView;

  private View qqView;

  private View toutiaoView;

  private View changePasswordView;

  private View facebookAuthView;

  private View twitterAuthView;

  private View bankCardWithdrawView;

  private View aliWithdrawView;

  private View weixinWithdrawView;

  private View securityCenterView;

  private View platformClickView;

  private View platformAndI18nClickView;

  private View firstI18nPlatformView;

  private View secondI18nPlatformView;

  private View thirdI18nPlatformView;

  private View deviceManagerView;

  private View backView;

  /**
   * Searches the window's decor view, so the activity's content must already be set; otherwise the
   * required lookups below fail.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses a required variant from ButterKnife's Utils, which throws when an id is
   * missing. The description string, such as "field 'titleTv'", feeds that error message. A
   * failure midway leaves the earlier activity fields already assigned.
   */
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // findRequiredView plus castView lets the same view serve as the stored TextView field and as
    // the click source; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.eul, "field 'faqTv' and method 'showAboutDialog'");
    target.faqTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.eul, "field 'faqTv'", TextView.class);
    faqView = view;
    // ButterKnife's debouncing listener drops a further click on any view using it until the main
    // thread re-enables clicks, so rapid double taps do not open the about dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAboutDialog();
      }
    });
    // Weibo, QQ and Toutiao containers all call onPlatformClick with the clicked view, so that
    // handler must tell them apart from the view it receives.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h8g, "field 'weiboLayout' and method 'onPlatformClick'");
    target.weiboLayout = view;
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.g3f, "field 'qqLayout' and method 'onPlatformClick'");
    target.qqLayout = view;
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gqz, "field 'toutiaoLayout' and method 'onPlatformClick'");
    target.toutiaoLayout = view;
    toutiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformClick(p0);
      }
    });
    // The change-password view is stored as a TextView and its click calls changePassword with no
    // arguments.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.edx, "field 'changePasswordTv' and method 'changePassword'");
    target.changePasswordTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.edx, "field 'changePasswordTv'", TextView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    // These views get fields only, with no listener, so unbind merely nulls them and they have no
    // private reference here.
    target.mTagAliAuth = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gkx, "field 'mTagAliAuth'", TextView.class);
    target.mTagWxAuth = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gls, "field 'mTagWxAuth'", TextView.class);
    target.mTagBankCardAuth = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gkz, "field 'mTagBankCardAuth'", TextView.class);
    target.phoneRedPoint = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.fzo, "field 'phoneRedPoint'");
    target.mStatusView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.giq, "field 'mStatusView'", LoadingStatusView.class);
    target.mWithdrawAccounts = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h93, "field 'mWithdrawAccounts'", ListView.class);
    target.mShareAccountLayout = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f78, "field 'mShareAccountLayout'", LinearLayout.class);
    target.mFacebookSyncText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ets, "field 'mFacebookSyncText'", TextView.class);
    target.mTwitterSyncText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h1_, "field 'mTwitterSyncText'", TextView.class);
    // Facebook and Twitter auth views both forward to onSharePlatformLinkClick, passing the
    // clicked view so the handler can distinguish them.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gl4, "field 'mFacebookAuth' and method 'onSharePlatformLinkClick'");
    target.mFacebookAuth = Utils.castView(view, com.ss.android.ugc.boom.R.id.gl4, "field 'mFacebookAuth'", TextView.class);
    facebookAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePlatformLinkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.glk, "field 'mTwitterAuth' and method 'onSharePlatformLinkClick'");
    target.mTwitterAuth = Utils.castView(view, com.ss.android.ugc.boom.R.id.glk, "field 'mTwitterAuth'", TextView.class);
    twitterAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePlatformLinkClick(p0);
      }
    });
    target.mWeixinDivider = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h8l, "field 'mWeixinDivider'");
    target.mAlipayDivider = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e34, "field 'mAlipayDivider'");
    target.accountLayout = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e0o, "field 'accountLayout'");
    // Each of the three withdraw entries calls its own no-argument handler: bank card to
    // bankCardWithDraw, Ali to aliWithDraw, and Weixin to withDraw.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e7k, "field 'mBankCardWIthDrawContainer' and method 'bankCardWithDraw'");
    target.mBankCardWIthDrawContainer = view;
    bankCardWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankCardWithDraw();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e33, "field 'mAliWithdraw' and method 'aliWithDraw'");
    target.mAliWithdraw = view;
    aliWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliWithDraw();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h8q, "field 'mWeixinWithdraw' and method 'withDraw'");
    target.mWeixinWithdraw = view;
    weixinWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDraw();
      }
    });
    target.mAccountTitle = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e0p, "field 'mAccountTitle'");
    target.mAuthorityTitle = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e5z, "field 'mAuthorityTitle'");
    // The security center view is stored as a TextView, and clicking it calls goSecurityCenter.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gc6, "field 'mSecurityCenter' and method 'goSecurityCenter'");
    target.mSecurityCenter = Utils.castView(view, com.ss.android.ugc.boom.R.id.gc6, "field 'mSecurityCenter'", TextView.class);
    securityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSecurityCenter();
      }
    });
    target.mDeleteAccount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.aik, "field 'mDeleteAccount'", TextView.class);
    target.verifyContainerLayout = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.bks, "field 'verifyContainerLayout'");
    // This view gets a listener but no single field; it is reachable from the activity only as the
    // first entry of mPlatforms.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h8n, "method 'onPlatformClick'");
    platformClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformClick(p0);
      }
    });
    // One click runs onPlatformClick and then onI18nPlatformClick with the same view, in that
    // order, because this view sits in both mPlatforms and mI18nPlatforms.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.fzp, "method 'onPlatformClick' and method 'onI18nPlatformClick'");
    platformAndI18nClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformClick(p0);
        target.onI18nPlatformClick(p0);
      }
    });
    // This view and the next two call only onI18nPlatformClick; they are also the first three
    // entries of mI18nPlatforms.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.etn, "method 'onI18nPlatformClick'");
    firstI18nPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onI18nPlatformClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f2h, "method 'onI18nPlatformClick'");
    secondI18nPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onI18nPlatformClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h17, "method 'onI18nPlatformClick'");
    thirdI18nPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onI18nPlatformClick(p0);
      }
    });
    // Clicking this view calls goDeviceManager; the activity gets no field for it.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.enw, "method 'goDeviceManager'");
    deviceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDeviceManager();
      }
    });
    // The back view also has only a listener; its click calls onBackClick.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // arrayFilteringNull drops null entries, but required lookups never yield null, so this array
    // always has five TextViews in the listed order. The fzm view also ends mI18nPlatformViews, so
    // one TextView is shared by both arrays.
    target.mPlatformViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h8k, "field 'mPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.g3e, "field 'mPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h8e, "field 'mPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.gqw, "field 'mPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fzm, "field 'mPlatformViews'", TextView.class));
    // Four containers: h8n, g3f (also qqLayout), h8g (also weiboLayout) and fzp. gqz
    // (toutiaoLayout) calls onPlatformClick but is not in this array.
    target.mPlatforms = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h8n, "field 'mPlatforms'"), 
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.g3f, "field 'mPlatforms'"), 
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h8g, "field 'mPlatforms'"), 
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.fzp, "field 'mPlatforms'"));
    // Four TextViews, ending with the fzm view shared with mPlatformViews; the activity gets them
    // only through this array.
    target.mI18nPlatformViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.etm, "field 'mI18nPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f2g, "field 'mI18nPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h16, "field 'mI18nPlatformViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fzm, "field 'mI18nPlatformViews'", TextView.class));
    // Contains exactly the four views that call onI18nPlatformClick, ending with fzp, which is
    // also in mPlatforms.
    target.mI18nPlatforms = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.etn, "field 'mI18nPlatforms'"), 
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.f2h, "field 'mI18nPlatforms'"), 
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.h17, "field 'mI18nPlatforms'"), 
        Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.fzp, "field 'mI18nPlatforms'"));
    // Four icon TextViews; the last, e0n, appears in no other binding here.
    target.mI18nPlatformIconViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.etl, "field 'mI18nPlatformIconViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f2f, "field 'mI18nPlatformIconViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.h15, "field 'mI18nPlatformIconViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e0n, "field 'mI18nPlatformIconViews'", TextView.class));
  }

  /**
   * Clears target before nulling anything else, so a repeated or concurrent second call sees null
   * and throws instead of reaching the already-nulled View fields.
   */
  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled, including the four arrays, so
    // the activity drops its view references.
    target.titleTv = null;
    target.faqTv = null;
    target.weiboLayout = null;
    target.qqLayout = null;
    target.toutiaoLayout = null;
    target.changePasswordTv = null;
    target.mTagAliAuth = null;
    target.mTagWxAuth = null;
    target.mTagBankCardAuth = null;
    target.phoneRedPoint = null;
    target.mStatusView = null;
    target.mWithdrawAccounts = null;
    target.mShareAccountLayout = null;
    target.mFacebookSyncText = null;
    target.mTwitterSyncText = null;
    target.mFacebookAuth = null;
    target.mTwitterAuth = null;
    target.mWeixinDivider = null;
    target.mAlipayDivider = null;
    target.accountLayout = null;
    target.mBankCardWIthDrawContainer = null;
    target.mAliWithdraw = null;
    target.mWeixinWithdraw = null;
    target.mAccountTitle = null;
    target.mAuthorityTitle = null;
    target.mSecurityCenter = null;
    target.mDeleteAccount = null;
    target.verifyContainerLayout = null;
    target.mPlatformViews = null;
    target.mPlatforms = null;
    target.mI18nPlatformViews = null;
    target.mI18nPlatforms = null;
    target.mI18nPlatformIconViews = null;

    // Each listener captures the target activity, so clearing it stops the view from holding the
    // activity after unbind; the reference is then dropped as well.
    faqView.setOnClickListener(null);
    faqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    toutiaoView.setOnClickListener(null);
    toutiaoView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    facebookAuthView.setOnClickListener(null);
    facebookAuthView = null;
    twitterAuthView.setOnClickListener(null);
    twitterAuthView = null;
    bankCardWithdrawView.setOnClickListener(null);
    bankCardWithdrawView = null;
    aliWithdrawView.setOnClickListener(null);
    aliWithdrawView = null;
    weixinWithdrawView.setOnClickListener(null);
    weixinWithdrawView = null;
    securityCenterView.setOnClickListener(null);
    securityCenterView = null;
    platformClickView.setOnClickListener(null);
    platformClickView = null;
    platformAndI18nClickView.setOnClickListener(null);
    platformAndI18nClickView = null;
    firstI18nPlatformView.setOnClickListener(null);
    firstI18nPlatformView = null;
    secondI18nPlatformView.setOnClickListener(null);
    secondI18nPlatformView = null;
    thirdI18nPlatformView.setOnClickListener(null);
    thirdI18nPlatformView = null;
    deviceManagerView.setOnClickListener(null);
    deviceManagerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
