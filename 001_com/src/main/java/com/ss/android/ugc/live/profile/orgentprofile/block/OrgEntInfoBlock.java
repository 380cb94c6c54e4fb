/*
 * Renders an organization account's profile header: the name with a verification icon, the
 * signature, and a row of entries for website, phone, download, shop, mini program, pop-up shop
 * and settings. The IUser stream stores currentUser and calls showOrgEntInfo, while the user_id
 * streams set isMyself and isSelfShown for the handlers and events to read. Each click handler
 * checks its own data again before acting, and for the owner several of them open the enterprise
 * settings page instead of the target. Show events pass through sendShowEvent, and a successful
 * enterprise setting triggers a new profile search.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo;
import com.ss.android.ugc.core.model.user.OrgEntInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.ImageLoader3;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.helper.ProfileJumpHelper;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.profile.userprofilev2.util.EntNameFormatter;
import com.ss.android.ugc.live.schema.SchemeRouter;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.shop.ShopEventLogger;

import java.util.Set;

import javax.inject.Inject;

public class OrgEntInfoBlock extends LightBlock {


  @BindView(2131496150)
  TextView mName;

  @BindView(2131496158)
  HSImageView mVerifyIcon;

  @BindView(2131496155)
  TextView mUserSignature;

  @BindView(2131496144)
  View mOrgEntContainerView;

  @BindView(2131496148)
  View mOrgEntLinksContainer;

  @BindView(2131496159)
  TextView mOfficialLink;

  @BindView(2131496153)
  TextView mTelephone;

  @BindView(2131496146)
  TextView mDownload;

  @BindView(2131496145)
  TextView mECommerceShop;

  @BindView(2131496149)
  TextView mMicroApp;

  @BindView(2131496154)
  TextView mPopShop;

  @BindView(2131496151)
  TextView mOperation;
  /**
   * Becomes true once user_id matches the signed-in user and is never reset here. It is passed to
   * the shop jump and decides show_type in the shop show event.
   */
  private boolean isSelfShown;

  @OnClick(2131496151) public void onOperationClick() {
    openEnterpriseSettings();
    sendClickEvent("pm_busiprofile_addedit_click");
  }

  /**
   * Opens a fixed in-app webview scheme with an empty third argument. The settings entry uses it,
   * and so do the mini program, website and phone entries when the owner taps them.
   */
  private void openEnterpriseSettings() {
    CombinationGraphHolder.combinationGraph().provideIHSSchemaHelper().openScheme(getContext(),
        "sslocal://webview?url=https%3a%2f%2fweb.example%2ffalcon%2flive_inapp%2fpage%2fenterprise_setting%2findex.html&hide_nav_bar=1",
        "");
  }

  @OnClick(2131496149) public void onMicroAppClick() {
    // Returns early when there is no user, org info or mini program URL, so no click event is sent
    // either.
    if (currentUser == null
        || currentUser.getOrgEntInfo() == null
        || TextUtils.isEmpty(currentUser.getOrgEntInfo().getMicroAppUrl())) {
      return;
    }
    // The owner gets the settings page instead of the mini program.
    if (isMyself) {
      openEnterpriseSettings();
    } else {
      ProfileJumpHelper.onMicroAppClick(getContext(), currentUser.getOrgEntInfo().getMicroAppUrl());
    }
    sendClickEvent("pm_busiprofile_minipro_click");
  }

  @OnClick(2131496159) public void onOfficialLinkClick() {
    // Uses the same guard as the mini program click, applied to the official link, and the owner
    // again goes to settings.
    if (currentUser == null
        || currentUser.getOrgEntInfo() == null
        || TextUtils.isEmpty(currentUser.getOrgEntInfo().getOfficialLink())) {
      return;
    }
    if (isMyself) {
      openEnterpriseSettings();
    } else {
      ProfileJumpHelper.onWebSiteClick(mContext, currentUser.getOrgEntInfo().getOfficialLink());
    }
    sendClickEvent("pm_busiprofile_web_click");
  }

  @OnClick(2131496153) public void onPhoneClick() {
    // Guards on the telephone number. Visitors get ProfileJumpHelper.onPhoneClick with the number,
    // and the owner gets settings.
    if (currentUser == null
        || currentUser.getOrgEntInfo() == null
        || TextUtils.isEmpty(currentUser.getOrgEntInfo().getTelephone())) {
      return;
    }
    if (isMyself) {
      openEnterpriseSettings();
    } else {
      ProfileJumpHelper.onPhoneClick(mContext, currentUser.getOrgEntInfo().getTelephone());
    }
    sendClickEvent("pm_busiprofile_call_click");
  }

  @OnClick(2131496146) public void onDownloadClick() {
    if (currentUser == null
        || currentUser.getOrgEntInfo() == null
        || TextUtils.isEmpty(currentUser.getOrgEntInfo().getDownloadLink())) {
      return;
    }
    // Unlike the other link entries this one has no owner branch. Everyone goes to the app link,
    // with the commerce info's package name, or null when there is no commerce info.
    ProfileJumpHelper.onAppLinkClick(getActivity(),
        currentUser.getOrgEntInfo().getDownloadLink(),
        currentUser.getCommerceInfo() != null ? currentUser.getCommerceInfo()
            .getDownloadPackageName() : null);
    sendClickEvent("pm_busiprofile_dl_click");
  }

  @OnClick(2131496145) public void onECommerceShopClick() {
    // Each step of the chain to the shop URL is checked, so a tap from a user without commerce or
    // shop info does nothing.
    if (currentUser == null
        || currentUser.getCommerceInfo() == null
        || currentUser.getCommerceInfo().geteCommerceShopInfo() == null
        || TextUtils.isEmpty(currentUser.getCommerceInfo().geteCommerceShopInfo().getUrl())) {
      return;
    }
    ProfileJumpHelper.onECommerceShopClick(getContext(),
        currentUser.getCommerceInfo().geteCommerceShopInfo().getUrl(),
        currentUser.getId(),
        isMyself, isSelfShown);
    sendClickEvent("pm_busiprofile_shop_click");
  }

  /**
   * spVerifyIcon is set only after the honor verify icon loads, and then a tap opens that verify
   * scheme. Otherwise, if the HOTSOON_VERIFY_URL setting is non-empty, the tap opens it and logs
   * institution_certification with event_page and enter_from from block data. With neither, the
   * tap does nothing.
   */
  @OnClick(2131498169) public void onOrgEntNameClick() {
    if (spVerifyIcon) {
      SchemeRouter.openScheme(getContext(), currentUser.getHonorVerify().getSchemeUrl(), null);
    } else if (!TextUtils.isEmpty(LiveSettingKeys.HOTSOON_VERIFY_URL.getValue())) {
      SchemeRouter.openScheme(getContext(), LiveSettingKeys.HOTSOON_VERIFY_URL.getValue(), null);
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION,
          getString("event_page"))
          .putEnterFrom(getString("enter_from"))
          .putUserId(currentUser.getId())
          .submit("institution_certification");
    }
  }

  @OnClick(2131496154) public void onPopShopClick() {
    // Needs a pop-up shop with a schema URL. A tap opens that schema and logs a homepage_ad click
    // through ShopEventLogger rather than sendClickEvent.
    if (currentUser == null
        || currentUser.getCommerceInfo() == null
        || currentUser.getCommerceInfo().getPopUpShop() == null
        || TextUtils.isEmpty(currentUser.getCommerceInfo().getPopUpShop().getSchemaUrl())) {
      return;
    }
    ProfileJumpHelper.onPopShopClick(getContext(),
        currentUser.getCommerceInfo().getPopUpShop().getSchemaUrl());
    ShopEventLogger.popUpShopEvent(getActivity(),
        "homepage_ad",
        "click",
        -1L,
        currentUser.getCommerceInfo().getPopUpShop(),
        "popup");
  }

  @Inject IUserCenter userCenter;

  private boolean isMyself;

  // show events already reported, so each is sent only once per view
  private Set<String> loggedShowEvents = new ArraySet<>();

  /**
   * Becomes true only after the honor verify icon loads in showOrgEntInfo, and decides which
   * scheme onOrgEntNameClick opens.
   */
  public boolean spVerifyIcon;
  /**
   * Holds the latest user from the IUser stream and is null until the first emission. The click
   * handlers and events all read it.
   */
  public IUser currentUser;

  @Override protected void onViewCreated() {
    ButterKnife.bind(this, this.mView);
    // Clearing here lets show events be sent again for a newly created view.
    loggedShowEvents.clear();
    register(this.getObservableNotNull("user_id", Long.class)
        .subscribe(
            userId -> isMyself = userCenter.currentUserId() == userId, Throwable::printStackTrace));

    this.getObservableNotNull(IUser.class)
        .subscribe(user -> {
          currentUser = user;
          if (currentUser == null) {
            return;
          }
          showOrgEntInfo(currentUser);
        }, Throwable::printStackTrace);

    // This only ever sets isSelfShown to true; a later non-matching id leaves it true.
    this.getObservableNotNull("user_id", Long.class)
        .subscribe(userId -> {
          if (userCenter.currentUserId() == userId) {
            isSelfShown = true;
          }
        }, Throwable::printStackTrace);

    // When the commerce service reports that enterprise functions were set, the profile is
    // searched again by user_id and encryptedId. A false result is ignored.
    register(CombinationGraphHolder.combinationGraph()
        .provideICommerceService()
        .getSetEnterpriseFunctionResult()
        .subscribe(isSet -> {
          if (isSet) {
            ProfileViewModel profileViewModel = getViewModel(ProfileViewModel.class);
            profileViewModel.search(getData("user_id", Long.class),
                getString("encryptedId"));
          }
        }, Throwable::printStackTrace));
  }

  /**
   * Fills name and icon from org info when there is no honor verify or its icon fails to load.
   * Type 1 names pass through EntNameFormatter, other names are used as they are, and an empty
   * name hides mName. Types 1 and 2 show the icon with a drawable picked by type, while other
   * types leave its visibility as it was.
   */
  public void setVerify() {
    if (currentUser == null || currentUser.getOrgEntInfo() == null) {
      return;
    }
    OrgEntInfo view = currentUser.getOrgEntInfo();
    String name =
        (view.getType() == 1L) ? EntNameFormatter.getDisplayEntName(view.getName())
            : view.getName();
    if (!TextUtils.isEmpty(name)) {
      mName.setText(name);
      mName.setVisibility(View.VISIBLE);
      if (view.getType() == 1L || view.getType() == 2L) {
        mVerifyIcon.setVisibility(View.VISIBLE);
        mVerifyIcon.setImageResource(view.getType() == 2L ? R.drawable.cp3 : R.drawable.cop);
      }
    } else {
      mName.setVisibility(View.GONE);
    }
  }

  /**
   * The page is my_profile or other_profile depending on isMyself. user_id is the signed-in user
   * and user_id2 is currentUser's id.
   */
  private void sendClickEvent(String eventName) {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS,
        isMyself ? "my_profile" : "other_profile")
        .put("user_id", userCenter.currentUserId())
        .put("user_id2", currentUser.getId())
        .submit(eventName);
  }

  private void sendShowEvent(String eventName) {
    // The set makes repeated calls for one name, such as one per IUser emission, submit only the
    // first.
    if (!loggedShowEvents.contains(eventName)) {
      loggedShowEvents.add(eventName);
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS,
          isMyself ? "my_profile" : "other_profile")
          .put("user_id", userCenter.currentUserId())
          .put("user_id2", currentUser.getId())
          .submit(eventName);
    }
  }

  private void showOrgEntInfo(IUser user) {
    // Non-organization accounts, and organization accounts without info, hide the whole block
    // container. Otherwise every row is set, and the links row and container are shown at the end.
    if (!user.isOrgEntAccount()) {
      mOrgEntContainerView.setVisibility(View.GONE);
    } else {
      String userSignature = user.getSignature();
      OrgEntInfo view = user.getOrgEntInfo();
      if (view == null) {
        mOrgEntContainerView.setVisibility(View.GONE);
        return;
      }
      String officialLink = view.getOfficialLink();
      String telephone = view.getTelephone();
      String download = view.getDownloadLink();
      String microApp = view.getMicroAppUrl();
      String name =
          (view.getType() == 1L) ? EntNameFormatter.getDisplayEntName(view.getName())
              : view.getName();
      EnterpriseAccountInfo.ECommerceShopInfo eshopInfo =
          user.getCommerceInfo() != null ? user.getCommerceInfo().geteCommerceShopInfo() : null;
      String eShopLink = eshopInfo != null ? eshopInfo.getUrl() : null;

      if (!TextUtils.isEmpty(userSignature)) {
        mUserSignature.setText(userSignature);
        mUserSignature.setVisibility(View.VISIBLE);
      } else {
        mUserSignature.setVisibility(View.GONE);
      }

      // With an honor verify, its icon is loaded first. On failure the icon is hidden and
      // setVerify fills name and icon from org info. On success mName shows the honor verify name
      // and spVerifyIcon is set.
      if (currentUser.getHonorVerify() != null) {
        mVerifyIcon.setVisibility(View.VISIBLE);
        ImageLoader2.load(currentUser.getHonorVerify().getIcon())
            .listener(new ImageLoader3.LoadListener() {
              @Override public void onLoadStarted(ImageModel image) {

              }

              @Override public void onLoadFailed(ImageModel image, Exception e) {
                mVerifyIcon.setVisibility(View.GONE);
                setVerify();
              }

              @Override public void onLoadSuccess(ImageModel image, int width, int height) {
                if (currentUser != null && currentUser.getHonorVerify() != null) {
                  mName.setText(currentUser.getHonorVerify().getName());
                  mName.setVisibility(View.VISIBLE);
                }
                spVerifyIcon = true;
              }
            })
            .into(mVerifyIcon);
      } else {
        setVerify();
      }

      // Each link row is visible only when its value is non-empty, and its show event goes through
      // the once-only set.
      mOfficialLink.setVisibility(!TextUtils.isEmpty(officialLink) ? View.VISIBLE : View.GONE);
      if (mOfficialLink.getVisibility() == View.VISIBLE) {
        sendShowEvent("pm_busiprofile_web_show");
      }
      mTelephone.setVisibility(!TextUtils.isEmpty(telephone) ? View.VISIBLE : View.GONE);
      if (mTelephone.getVisibility() == View.VISIBLE) {
        sendShowEvent("pm_busiprofile_call_show");
      }
      mDownload.setVisibility(!TextUtils.isEmpty(download) ? View.VISIBLE : View.GONE);
      if (mDownload.getVisibility() == View.VISIBLE) {
        sendShowEvent("pm_busiprofile_dl_show");
      }
      if (!TextUtils.isEmpty(eShopLink)) {
        mECommerceShop.setVisibility(View.VISIBLE);
        // This shop event skips sendShowEvent, so it is submitted on every call, with enter_from,
        // source and a show_type taken from isSelfShown.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS,
            isMyself ? "my_profile" : "other_profile")
            .putEnterFrom(getString("enter_from"))
            .putSource(getString("source"))
            .putUserId(user.getId())
            .put("show_type", isSelfShown ? "to_myself" : "to_others")
            .submit("ta_hotsoon_shop");
        sendShowEvent("pm_busiprofile_shop_show");
      } else {
        mECommerceShop.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(microApp)) {
        mMicroApp.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(view.getMicroAppName())) {
          mMicroApp.setText(view.getMicroAppName());
        } else {
          mMicroApp.setText(R.string.j9b);
        }
        sendShowEvent("pm_busiprofile_minipro_show");
      } else {
        mMicroApp.setVisibility(View.GONE);
      }

      // The pop-up shop row needs a schema URL. Its text falls back to a default string, and an
      // othershow event is logged on each call.
      if (currentUser != null
          && currentUser.getCommerceInfo() != null
          && currentUser.getCommerceInfo().getPopUpShop() != null
          && !TextUtils.isEmpty(
          currentUser.getCommerceInfo().getPopUpShop().getSchemaUrl())) {
        mPopShop.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(currentUser.getCommerceInfo().getPopUpShop().getText())) {
          mPopShop.setText(R.string.j9e);
        } else {
          mPopShop.setText(currentUser.getCommerceInfo().getPopUpShop().getText());
        }
        ShopEventLogger.popUpShopEvent(getActivity(),
            "homepage_ad",
            "othershow",
            -1L,
            currentUser.getCommerceInfo().getPopUpShop(),
            "popup");
      } else {
        mPopShop.setVisibility(View.GONE);
      }
      // The settings entry appears only to the owner and only for types 1 and 3, so isMyself must
      // already be set from user_id.
      if ((user.getOrgEntInfo().getType() == 1L || user.getOrgEntInfo().getType() == 3L)
          && isMyself) {
        mOperation.setVisibility(View.VISIBLE);
      } else {
        mOperation.setVisibility(View.GONE);
      }

      // The links row is shown even when every entry in it is hidden.
      mOrgEntLinksContainer.setVisibility(View.VISIBLE);
      mOrgEntContainerView.setVisibility(View.VISIBLE);
    }
  }

  @Override protected View onCreateView(LayoutInflater inflater, ViewGroup group) {
    return inflater.inflate(R.layout.hzb, group, false);
  }
}
