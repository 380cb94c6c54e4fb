/*
 * Binds an AccountActivity to its layout through ButterKnife. bind finds each required view by id
 * and stores most of them in the activity's fields, and it groups several into the mPlatformViews
 * and mPlatforms arrays. It also adds debounced click listeners that forward taps to the
 * activity's handlers: changePassword, onPlatformClick for the platform rows, the three withdraw
 * handlers, onSharePlatformLinkClick for the share-account tags, showAboutDialog and
 * onBackPressed. unbind nulls every field that bind assigned but leaves the listeners on the
 * views. bind and each listener first check PatchProxy and run an installed Robust patch instead
 * of their own body.
 */
package com.ss.android.ugc.live.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class AccountActivity$$ViewBinder<T extends com.ss.android.ugc.live.setting.AccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * PatchProxy reads this field to find a patch for this class's methods. Each anonymous listener
   * below has its own such field, so listeners are patched apart from bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The else branch holds the whole binding, so a patched bind skips every lookup and leaves the
    // activity's view fields null unless the patch sets them.
    if (PatchProxy.isSupport(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 16144, new Class[]{butterknife.ButterKnife.Finder.class, com.ss.android.ugc.live.setting.AccountActivity.class, Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 16144, new Class[]{butterknife.ButterKnife.Finder.class, com.ss.android.ugc.live.setting.AccountActivity.class, Object.class}, Void.TYPE);
    } else {
      View view;
      // findRequiredView throws, naming the quoted description, when the id is missing from
      // source. A failure partway through leaves the fields bound so far assigned, and the
      // description text appears only in that message.
      view = (View) finder.findRequiredView(source, R.id.change_password, "field 'mChangePassword' and method 'changePassword'");
      // castView takes its target type from the field it is assigned to, and it fails with the
      // same description if the view has another class.
      target.mChangePassword = finder.castView(view, R.id.change_password, "field 'mChangePassword'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            // Each listener class has its own patch hook; when a patch is installed, the handler
            // call below is skipped.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              // The debouncing base class calls doClick only for a tap that does not come too soon
              // after one already handled, so rapid repeated taps collapse to one.
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16145, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16145, new Class[]{View.class}, Void.TYPE);
              } else {
                // changePassword takes no argument, so the tapped view is not passed on.
                target.changePassword();
              }
            }
          });
      // Plain field bindings with no listener attached here.
      view = (View) finder.findRequiredView(source, R.id.tag_ali_auth, "field 'mTagAliAuth'");
      target.mTagAliAuth = finder.castView(view, R.id.tag_ali_auth, "field 'mTagAliAuth'");
      view = (View) finder.findRequiredView(source, R.id.tag_weixin_auth, "field 'mTagWxAuth'");
      target.mTagWxAuth = finder.castView(view, R.id.tag_weixin_auth, "field 'mTagWxAuth'");
      view = (View) finder.findRequiredView(source, R.id.tag_bankcard_auth, "field 'mTagBankCardAuth'");
      target.mTagBankCardAuth = finder.castView(view, R.id.tag_bankcard_auth, "field 'mTagBankCardAuth'");
      // The status and title views go through castView, so their declared field types are checked
      // against the inflated views.
      view = (View) finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
      target.mStatusView = finder.castView(view, R.id.status_view, "field 'mStatusView'");
      view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
      target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
      // Assigned without castView, so the field's type accepts a plain View.
      view = (View) finder.findRequiredView(source, R.id.phone_indicator, "field 'phoneRedPoint'");
      target.phoneRedPoint = view;
      // This row is kept in mWeiboLayout and is also placed in mPlatforms further down. Its tap
      // goes to onPlatformClick, which gets the tapped view as its only clue to which row fired.
      view = (View) finder.findRequiredView(source, R.id.weibo_layout, "field 'mWeiboLayout' and method 'onPlatformClick'");
      target.mWeiboLayout = view;
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16151, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16151, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onPlatformClick(v);
              }
            }
          });
      // This layout is kept as a field and routed to onPlatformClick like the other rows, but it
      // is not one of the mPlatforms entries.
      view = (View) finder.findRequiredView(source, R.id.toutiao_layout, "field 'mToutiaoLayout' and method 'onPlatformClick'");
      target.mToutiaoLayout = view;
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16152, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16152, new Class[]{View.class}, Void.TYPE);
              } else {
                // Same handler as the other platform rows; only the view passed in differs.
                target.onPlatformClick(v);
              }
            }
          });
      // Each of the three withdraw containers calls its own no-argument handler, so the tapped
      // view is not passed on.
      view = (View) finder.findRequiredView(source, R.id.bankcard_withdraw, "field 'mBankCardWIthDrawContainer' and method 'bankCardWithDraw'");
      target.mBankCardWIthDrawContainer = view;
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16153, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16153, new Class[]{View.class}, Void.TYPE);
              } else {
                target.bankCardWithDraw();
              }
            }
          });
      view = (View) finder.findRequiredView(source, R.id.ali_withdraw, "field 'mAliWithdraw' and method 'aliWithDraw'");
      target.mAliWithdraw = view;
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16154, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16154, new Class[]{View.class}, Void.TYPE);
              } else {
                target.aliWithDraw();
              }
            }
          });
      // The handler name does not follow the field name: this container calls withDraw.
      view = (View) finder.findRequiredView(source, R.id.weixin_withdraw, "field 'mWeixinWithdraw' and method 'withDraw'");
      target.mWeixinWithdraw = view;
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16155, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16155, new Class[]{View.class}, Void.TYPE);
              } else {
                target.withDraw();
              }
            }
          });
      // Section headers kept only as fields, with no click handling.
      view = (View) finder.findRequiredView(source, R.id.account_title, "field 'mAccountTitle'");
      target.mAccountTitle = view;
      view = (View) finder.findRequiredView(source, R.id.authority_title, "field 'mAuthorityTitle'");
      target.mAuthorityTitle = view;
      // castView checks these views against the activity's field types, so changing an element's
      // class in the layout must match the declared types.
      view = (View) finder.findRequiredView(source, R.id.withdraw_account_list, "field 'mWithdrawAccounts'");
      target.mWithdrawAccounts = finder.castView(view, R.id.withdraw_account_list, "field 'mWithdrawAccounts'");
      view = (View) finder.findRequiredView(source, R.id.i18n_share_account_layout, "field 'mShareAccountLayout'");
      target.mShareAccountLayout = finder.castView(view, R.id.i18n_share_account_layout, "field 'mShareAccountLayout'");
      // The three share-account tags share onSharePlatformLinkClick, which receives the tapped tag
      // view.
      view = (View) finder.findRequiredView(source, R.id.tag_facebook_auth, "field 'mFacebookAuth' and method 'onSharePlatformLinkClick'");
      target.mFacebookAuth = finder.castView(view, R.id.tag_facebook_auth, "field 'mFacebookAuth'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16156, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16156, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onSharePlatformLinkClick(v);
              }
            }
          });
      // Same pattern as the tag above: a field set through castView plus a listener into
      // onSharePlatformLinkClick.
      view = (View) finder.findRequiredView(source, R.id.tag_youtube_auth, "field 'mYoutubeAuth' and method 'onSharePlatformLinkClick'");
      target.mYoutubeAuth = finder.castView(view, R.id.tag_youtube_auth, "field 'mYoutubeAuth'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16157, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16157, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onSharePlatformLinkClick(v);
              }
            }
          });
      view = (View) finder.findRequiredView(source, R.id.tag_twitter_auth, "field 'mTwitterAuth' and method 'onSharePlatformLinkClick'");
      target.mTwitterAuth = finder.castView(view, R.id.tag_twitter_auth, "field 'mTwitterAuth'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16158, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16158, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onSharePlatformLinkClick(v);
              }
            }
          });
      // Dividers kept as fields with no listener.
      view = (View) finder.findRequiredView(source, R.id.weixin_divider, "field 'mWeixinDivider'");
      target.mWeixinDivider = view;
      view = (View) finder.findRequiredView(source, R.id.alipay_divider, "field 'mAlipayDivider'");
      target.mAlipayDivider = view;
      // These three layouts get a listener but no field of their own; the activity can reach them
      // only through mPlatforms below.
      view = (View) finder.findRequiredView(source, R.id.weixin_layout, "method 'onPlatformClick'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16146, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16146, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onPlatformClick(v);
              }
            }
          });
      // Listener only; the same view is fetched again for mPlatforms.
      view = (View) finder.findRequiredView(source, R.id.qq_layout, "method 'onPlatformClick'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16147, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16147, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onPlatformClick(v);
              }
            }
          });
      // The phone row's layout; its red-point indicator was bound separately to phoneRedPoint
      // above.
      view = (View) finder.findRequiredView(source, R.id.phone_layout, "method 'onPlatformClick'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16148, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16148, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onPlatformClick(v);
              }
            }
          });
      // Both handlers below ignore the view, since showAboutDialog and onBackPressed take no
      // argument.
      view = (View) finder.findRequiredView(source, R.id.faq, "method 'showAboutDialog'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16149, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16149, new Class[]{View.class}, Void.TYPE);
              } else {
                target.showAboutDialog();
              }
            }
          });
      // The back button calls the activity's onBackPressed directly, so any override there also
      // handles this on-screen button.
      view = (View) finder.findRequiredView(source, R.id.back, "method 'onBackPressed'");
      view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16150, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16150, new Class[]{View.class}, Void.TYPE);
              } else {
                target.onBackPressed();
              }
            }
          });
      // Five text views, stored in the order of the ids listed here. Each lookup is required, so a
      // missing view throws before the array is set.
      target.mPlatformViews = ButterKnife.Finder.arrayOf(
          (TextView) finder.findRequiredView(source, R.id.weixin, "field 'mPlatformViews'"), (TextView) finder.findRequiredView(source, R.id.qq, "field 'mPlatformViews'"), (TextView) finder.findRequiredView(source, R.id.weibo, "field 'mPlatformViews'"), (TextView) finder.findRequiredView(source, R.id.toutiao, "field 'mPlatformViews'"), (TextView) finder.findRequiredView(source, R.id.phone, "field 'mPlatformViews'")
      );
      // Four layouts that resolve to the same view objects found above, so the listeners already
      // set on them stay in effect. Positions differ from mPlatformViews: the fourth text view has
      // no layout here, and the phone layout is at index 3 while its text view is at index 4.
      target.mPlatforms = ButterKnife.Finder.arrayOf(
          (View) finder.findRequiredView(source, R.id.weixin_layout, "field 'mPlatforms'"), (View) finder.findRequiredView(source, R.id.qq_layout, "field 'mPlatforms'"), (View) finder.findRequiredView(source, R.id.weibo_layout, "field 'mPlatforms'"), (View) finder.findRequiredView(source, R.id.phone_layout, "field 'mPlatforms'")
      );
    }
  }

  /**
   * Nulls each field bind assigned, the two arrays included, so the activity no longer refers to
   * these views. The click listeners set in bind stay on the views, and no patch check runs here.
   */
  public void unbind(T target) {
    target.mChangePassword = null;
    target.mTagAliAuth = null;
    target.mTagWxAuth = null;
    target.mTagBankCardAuth = null;
    target.mStatusView = null;
    target.mTitleView = null;
    target.phoneRedPoint = null;
    target.mWeiboLayout = null;
    target.mToutiaoLayout = null;
    target.mBankCardWIthDrawContainer = null;
    target.mAliWithdraw = null;
    target.mWeixinWithdraw = null;
    target.mAccountTitle = null;
    target.mAuthorityTitle = null;
    target.mWithdrawAccounts = null;
    target.mShareAccountLayout = null;
    target.mFacebookAuth = null;
    target.mYoutubeAuth = null;
    target.mTwitterAuth = null;
    target.mWeixinDivider = null;
    target.mAlipayDivider = null;
    target.mPlatformViews = null;
    target.mPlatforms = null;
  }
}
