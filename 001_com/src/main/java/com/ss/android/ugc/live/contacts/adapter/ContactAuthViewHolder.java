/*
 * Shows the find-friends row with three entries (phone contacts, Weibo and Facebook) and handles
 * taps on them. The constructor decides which entries are visible from the i18n flag and settings.
 * It then reads event-tracking strings from the map passed as the first extra argument. bind
 * stores a ContactAccessState and derives three authorized flags that drive each entry's text,
 * color and icon. The click handlers read that stored state and those flags, so they only act on
 * real data after bind has run. Navigation, account binding and re-querying are handed to
 * FindFriendViewModel.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.model.ContactAccessState;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.Map;

public class ContactAuthViewHolder extends BaseViewHolder2<RecommendEntry> {
  /**
   * Last state given to bind. Null means no state is known; the contact and Facebook handlers then
   * ask for login, and the Weibo handler does nothing.
   */
  private ContactAccessState friendAuthInfo;

  @BindView(2131497238)
  TextView mContactAuth;

  @BindView(R.layout.hrn)
  View mContactLayout;

  @BindView(2131497267)
  ImageView mPhoneIcon;

  @BindView(R.layout.hro)
  TextView mContactNewCount;

  @BindView(2131497263)
  TextView mWeiboAuth;

  @BindView(2131498367)
  TextView mWeiboNewCount;

  @BindView(2131498366)
  View mWeiboLayout;

  @BindView(2131498365)
  ImageView mWeiboIcon;

  @BindView(2131497240)
  TextView mFacebookAuth;

  @BindView(R.layout.hz7)
  View mFacebookLayout;

  @BindView(R.layout.hz6)
  ImageView mFacebookIcon;

  /**
   * These flags are recomputed only when bind gets a non-null state, so a null bind leaves their
   * previous values in place. Click handlers use them for the on/off event fields, and the
   * contacts handler also uses its flag to choose a route.
   */
  private boolean weiboAuthorized;
  private boolean contactAuthorized;
  private boolean facebookAuthorized;
  /**
   * Filled by parseArguments from the constructor's map. Any key missing from the map leaves the
   * matching field null.
   */
  private String source;
  private String eventPage;
  private String eventModule;
  private String enterFrom;
  private ContactsUploadManager contactHelper;

  public FindFriendViewModel findFriendViewModel;

  public ContactAccessState getFriendAuthInfo() {
    return friendAuthInfo;
  }

  public View getView() {
    return itemView;
  }

  public ContactAuthViewHolder(View itemView,
                               FindFriendViewModel findFriendViewModel,
                               ContactsUploadManager contactsUploadManager,
                               Object... params) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.findFriendViewModel = findFriendViewModel;
    this.contactHelper = contactsUploadManager;
    // In i18n builds Weibo is hidden, and Facebook and contacts follow their settings. Otherwise
    // Weibo is shown, Facebook is hidden and the contacts entry keeps its layout visibility.
    if (AppConfig2.IS_I18N) {
      mFacebookLayout.setVisibility(
              SettingKeys2.FACEBOOK_FRIEND_AUTH.getValue() ? View.VISIBLE : View.GONE);
      mWeiboLayout.setVisibility(View.GONE);
      mContactLayout.setVisibility(SettingKeys2.SHOW_CONTACT_ENTRANCE.getValue() ? View.VISIBLE : View.GONE);
    } else {
      mWeiboLayout.setVisibility(View.VISIBLE);
      mFacebookLayout.setVisibility(View.GONE);
    }
    // parseArguments throws IllegalArgumentException unless the first extra argument is a Map, so
    // every caller must supply one.
    parseArguments(params);
    // This runs after the build-type branch, so the block setting overrides the VISIBLE set for
    // non-i18n builds.
    if (SettingKeys2.IS_BLOCK_WEIBO.getValue()) {
      mWeiboLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Starts login only when the user is logged out and the current activity is a FragmentActivity;
   * in every other case it returns silently. A successful login re-queries auth info with 0, which
   * is how a fresh state later reaches bind. Cancelling does nothing.
   */
  private void requestLogin() {
    IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
    if (userCenter.isLogin()) {
      return;
    }
    Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
    if (activity instanceof FragmentActivity) {
      ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(6)
              .extraInfoEnterFrom(eventPage)
              .extraInfoSource(source)
              .extraInfoV1Source(enterFrom)
              .extraInfoActionType("other")
              .build();
      GraphProvider.combinationGraph().provideILogin().login((FragmentActivity) activity,
              new ILogin.Callback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSuccess(IUser user) {
                  findFriendViewModel.queryFriendAuthInfo(0);
                }
              }, loginInfo);
    }
  }

  /**
   * With no state, this asks for login instead of acting. An authorized Facebook account opens the
   * friend list with type 3 and the view model's Facebook count; otherwise it requests binding
   * "facebook" with 1001. The click event is sent on both paths, using the stored state's count
   * and the flag from the last bind.
   */
  @OnClick(value = {2131494267})
  void onFacebookClick() {
    if (friendAuthInfo == null) {
      requestLogin();
      return;
    }
    EventLogger.onEvent(itemView.getContext(), source, "click_facebook");
    if (friendAuthInfo.isFacebookAccessAuth()) {
      findFriendViewModel.goContactsFriendActivity(
              3,
              findFriendViewModel.getFacebookFriendCount(),
              eventModule);
    } else {
      findFriendViewModel.callBind("facebook", 1001);
    }
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "friends_page")
            .putModule("facebook")
            .put("friends_num", friendAuthInfo.getFacebookUserCount())
            .put("status", facebookAuthorized ? "on" : "off")
            .submit("facebook");
  }

  /**
   * Unlike the other two entries, a null state returns here without asking for login. Otherwise it
   * works like the Facebook handler, with type 2 and "sina_weibo".
   */
  @OnClick(2131498366)
  void onWeiboClick() {
    if (friendAuthInfo == null) {
      return;
    }
    EventLogger.onEvent(itemView.getContext(), source, "click_weibo");
    if (friendAuthInfo.isWeiboAccessAuth()) {
      findFriendViewModel.goContactsFriendActivity(
              2,
              findFriendViewModel.getWeiboFriendCount(),
              eventModule);
    } else {
      findFriendViewModel.callBind("sina_weibo", 1001);
    }
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "friends_page")
            .putModule("weibo")
            .put("friends_num", friendAuthInfo.getWeiboUserCount())
            .put("status", weiboAuthorized ? "on" : "off")
            .submit("weibo");
  }

  /**
   * Here the event is sent before navigating. The branch uses the derived contactAuthorized flag,
   * not isContactAccessAuth alone.
   */
  @OnClick(2131493756)
  void onContactClick() {
    if (friendAuthInfo == null) {
      requestLogin();
      return;
    }
    EventLogger.onEvent(itemView.getContext(), source, "click_contacts");
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "friends_page")
            .putModule("contact")
            .putEnterFrom("friends_page")
            .put("allow_access", contactAuthorized
                    ? "on"
                    : "off")
            .put("friends_num", friendAuthInfo.getContactUserCount())
            .submit("contact");
    // When authorized, the contact friend list (type 1) opens directly. Otherwise a dialog appears
    // that cannot be cancelled; only its positive button goes on to the same navigation, and the
    // negative button just dismisses it.
    if (contactAuthorized) {
      findFriendViewModel.goContactsFriendActivityWithAuth(
              1,
              findFriendViewModel.getContactsFriendCount(),
              eventModule);
    } else {
      new AlertDialog.Builder(ActivityUtils.getActivity(itemView))
              .setTitle(R.string.ku6)
              .setMessage(R.string.j3j)
              .setCancelable(false)
              .setNegativeButton(R.string.iux, (dialog, which) -> {
              })
              .setPositiveButton(R.string.il5,
                      (dialog, which) -> findFriendViewModel.goContactsFriendActivityWithAuth(
                              1,
                              findFriendViewModel.getContactsFriendCount(),
                              eventModule))
              .show();

    }
  }

  /**
   * Reads event_page, enter_from, source and event_module from args[0] as Strings; a value of
   * another type throws ClassCastException. An empty array or a first argument that is not a Map
   * throws IllegalArgumentException.
   */
  private void parseArguments(Object... args) {
    if (args.length > 0 && args[0] instanceof Map) {
      Map data = (Map) args[0];
      eventPage = (String) data.get("event_page");
      enterFrom = (String) data.get("enter_from");
      source = (String) data.get("source");
      eventModule = (String) data.get("event_module");
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * A null state resets all three texts and colors to the same defaults but leaves the icons and
   * the authorized flags as they were.
   */
  public void bind(ContactAccessState friendAuthInfo) {
    this.friendAuthInfo = friendAuthInfo;
    if (friendAuthInfo == null) {
      mContactAuth.setText(R.string.iqu);
      mWeiboAuth.setText(R.string.iqu);
      mFacebookAuth.setText(R.string.iqu);
      mContactAuth.setTextColor(
              itemView.getResources().getColor(R.color.an9));
      mWeiboAuth.setTextColor(
              itemView.getResources().getColor(R.color.an9));
      mFacebookAuth.setTextColor(
              itemView.getResources().getColor(R.color.an9));
      return;
    }

    this.weiboAuthorized = friendAuthInfo.isWeiboAccessAuth();
    // Contacts count as authorized when server access is granted and contacts have been uploaded,
    // or when native contact auth is set. For example, access granted with nothing uploaded and no
    // native auth gives false.
    this.contactAuthorized =
            (friendAuthInfo.isContactAccessAuth() && contactHelper.hasUploadContacts())
                    || friendAuthInfo.isNativeContactAuth();
    this.facebookAuthorized = friendAuthInfo.isFacebookAccessAuth();

    //update ui
    mWeiboAuth.setTextColor(itemView.getResources().getColor(
            weiboAuthorized ? R.color.ajj : R.color.an9
    ));
    mFacebookAuth.setTextColor(itemView.getResources().getColor(
            facebookAuthorized ? R.color.ajj : R.color.an9
    ));
    mContactAuth.setTextColor(itemView.getResources().getColor(
            contactAuthorized ? R.color.ajj : R.color.an9));
    mWeiboIcon.setImageResource(
            weiboAuthorized ? R.drawable.cj_ : R.drawable.cja
    );
    mPhoneIcon.setImageResource(
            contactAuthorized ? R.drawable.cj5 : R.drawable.cj6
    );
    mFacebookIcon.setImageResource(
            facebookAuthorized ? R.drawable.cj0 : R.drawable.cj1
    );
    // Each text is picked in three steps: the default string, then the authorized string, then the
    // plural string when the count is non-zero. For example, authorized with 5 users gives the
    // plural text for 5, while authorized with 0 users keeps the authorized string.
    String weiboText = itemView.getResources().getString(R.string.iqu);
    if (weiboAuthorized) {
      weiboText = itemView.getResources().getString(R.string.ilz);
      if (friendAuthInfo.getWeiboUserCount() != 0) {
        weiboText = itemView.getResources().getQuantityString(
                R.plurals.igs, friendAuthInfo.getWeiboUserCount(),
                friendAuthInfo.getWeiboUserCount());
      }
    }

    mWeiboAuth.setText(weiboText);
    // The contacts entry starts from a different default string than Weibo and Facebook.
    String contactText = itemView.getResources().getString(R.string.kss);
    if (contactAuthorized) {
      contactText = itemView.getResources().getString(R.string.ilz);
      if (friendAuthInfo.getContactUserCount() != 0) {
        contactText = itemView.getResources().getQuantityString(
                R.plurals.igs, friendAuthInfo.getContactUserCount(),
                friendAuthInfo.getContactUserCount());
      }
    }
    mContactAuth.setText(contactText);
    String facebookText = itemView.getResources().getString(R.string.iqu);
    if (facebookAuthorized) {
      facebookText = itemView.getResources().getString(R.string.ilz);
      if (friendAuthInfo.getFacebookUserCount() != 0) {
        facebookText = itemView.getResources().getQuantityString(
                R.plurals.igs, friendAuthInfo.getFacebookUserCount(),
                friendAuthInfo.getFacebookUserCount());
      }
    }
    mFacebookAuth.setText(facebookText);
  }

  /**
   * The entry's object must be a ContactAccessState, or the cast throws; a null object takes
   * bind's null branch.
   */
  @Override
  public void bind(RecommendEntry model, int pos) {
    bind((ContactAccessState) model.getObject());
  }
}
