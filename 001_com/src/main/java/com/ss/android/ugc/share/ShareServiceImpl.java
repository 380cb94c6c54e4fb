/*
 * Implements the Share service: it looks up share platforms by name, builds per-scene platform
 * lists, wraps share URLs with tracking parameters and runs a share through the platform's
 * sharelet. Both share entry points first confirm availability with checkShareAvailable. They then
 * remember the platform as the last one used unless it is the system text share, and pick a path
 * by the sharelet's type. Outcomes go through onShareSucceeded or onShareFailed, which run the
 * matching callback and report a status to the hotsoon_share_success_rate monitor with an action
 * code that tells the paths apart.
 */
package com.ss.android.ugc.share;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.ShareListProvider;
import com.ss.android.ugc.SharePlatforms;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.share.IApkShareLet;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.IShareScreenShotDialog;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.web.JsMethodRegistry;
import com.ss.android.ugc.share.setting.ShareCacheKeys;
import com.ss.android.ugc.share.dispatcher.ShortUrlShareDispatcher;
import com.ss.android.ugc.share.image.ShareImgDialog;
import com.ss.android.ugc.share.appicon.ShareJsBridgeMethod;
import com.ss.android.ugc.share.model.ShareImageContent;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.platform.SharePlatform;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;
import com.ss.android.ugc.share.sharelet.Sharelet;
import com.ss.android.ugc.share.sharelet.TextSharelet;
import com.ss.android.ugc.share.sharelet.VideoSharelet;
import com.ss.android.ugc.share.sharelet.common.ApkShareLet;
import com.ss.android.ugc.share.video.VideoShareHelper;

import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareServiceImpl implements Share {
  /**
   * Injected through the constructor and used only to call updateShowFlag(2) after share attempts.
   */
  private BegPraiseDialogManager begPraiseDialogManager;
  /**
   * Short URL service handed to each ShortUrlShareDispatcher created for link shares.
   */
  private ShortUrlService shareDependency;

  @Override
  public IApkShareLet apkShareLet() {
    return ApkShareLet.getInstance();
  }

  @Override
  public IShareItem getLastSharePlatform() {
    // Reads the platform name stored by the share methods; callers must allow for null when the
    // stored name maps to no platform.
    return SharePlatforms
        .string2SharePlatform(ShareCacheKeys.LAST_SHARE_PLATFORM.getValue());
  }

  @Override
  public int getLastSharePlatformShinyIcon() {
    IShareItem sharePlatform = getLastSharePlatform();
    // Null and items that are not a SharePlatform count as available here. Null is then rejected
    // by the check below, so the result is 0 when nothing usable is stored or when the platform's
    // sharelet is unavailable.
    boolean isAvailable = !(sharePlatform instanceof SharePlatform) || ((SharePlatform) sharePlatform)
        .getSharelet().isAvailable();
    return sharePlatform != null && isAvailable ? sharePlatform.getResId() : 0;
  }

  @Override
  public void init() {
    // Registers a factory, so each JS bridge set up later gets its own "share" method that holds
    // only a weak reference to its context.
    GraphProvider.combinationGraph().provideIJsMethodManager()
        .addJsMethodFactory(new JsMethodRegistry.JsMethodFactory() {
          @Override
          public void create(JsBridgeHost host, JsBridgeRegistry registry,
                             WeakReference<Context> weakReferenceContext) {
            registry.registerJavaMethod(
                "share",
                new ShareJsBridgeMethod(weakReferenceContext)
            );
          }
        });
  }

  /**
   * Callbacks are optional; a null action is skipped.
   */
  private static void runCallback(Action shareCallback) {
    if (shareCallback != null) {
      RxUtils.run(shareCallback);
    }
  }

  @Override
  public IShareItem getShareItem(String platform) {
    return SharePlatforms.string2SharePlatform(platform);
  }

  @Override
  public boolean isShareAvailable(String platform) {
    SharePlatform sharePlatform = SharePlatforms
        .string2SharePlatform(platform);
    return sharePlatform != null
        && sharePlatform.getSharelet().isAvailable();
  }

  @Override
  public List<IShareItem> getShareList(String shareScene) {
    List<IShareItem> shareItems = null;
    // shareScene must not be null, because a switch on a null String throws NullPointerException;
    // unmatched scenes fall to the default list.
    switch (shareScene) {
      case "item_strong":
        shareItems = SharePlatforms.getDetailStrongShareList();
        break;
      case "room":
        shareItems = new ArrayList<>();
        shareItems.add(SharePlatforms.FACEBOOK);
        shareItems.add(SharePlatforms.TWITTER);
        shareItems.add(SharePlatforms.WHATSAPP);
        shareItems.add(SharePlatforms.SYSTEM_TEXT_SHARE);
        break;
      case "hashtag":
        shareItems = ShareListProvider.getInstance().createShareListInHashTag();
        break;
      // Facebook and Twitter are always listed, while WhatsApp and Messenger appear only when
      // their sharelets report available; the order is WhatsApp, Facebook, Messenger, Twitter.
      case "chat_group":
        shareItems = new ArrayList<>();
        if (SharePlatforms.WHATSAPP.getSharelet().isAvailable()) {
          shareItems.add(SharePlatforms.WHATSAPP);
        }
        shareItems.add(SharePlatforms.FACEBOOK);
        if (SharePlatforms.MESSENGER.getSharelet().isAvailable()) {
          shareItems.add(SharePlatforms.MESSENGER);
        }
        shareItems.add(SharePlatforms.TWITTER);
        break;
      case "h5":
      // "h5" and "profile" share the list built with true; the default case builds it with false.
      case "profile":
        shareItems = ShareListProvider.getInstance().createShareList(true);
        break;
      case "VIDEO_SHARE_ABLE":
        shareItems = ShareListProvider.getInstance().getVideoSharePlateform();
        break;
      // Mixes platforms with the SAVE action; the list holds IShareItem, so its entries need not
      // be SharePlatform.
      case "other":
        shareItems = new ArrayList<>();
        if (SharePlatforms.WHATSAPP.getSharelet().isAvailable()) {
          shareItems.add(SharePlatforms.WHATSAPP);
        }
        if (SharePlatforms.INS.getSharelet().isAvailable()) {
          shareItems.add(SharePlatforms.INS);
        }
        shareItems.add(ShareAction.SAVE);
        shareItems.add(SharePlatforms.SYSTEM_IMAGE_SHARE);
        break;
      default:
        shareItems = ShareListProvider.getInstance().createShareList(false);
    }
    return shareItems;
  }

  @Inject
  public ShareServiceImpl(BegPraiseDialogManager praiseManager, ShortUrlService dependency) {
    begPraiseDialogManager = praiseManager;
    shareDependency = dependency;
  }

  @Override
  public boolean openThirdApp(Context context, String shareType) {
    return ShareAppUtils.openThirdApp(context, shareType);
  }

  @Override
  public boolean checkShareAvailable(Activity activity, String shareType) {
    SharePlatform sharePlatform = SharePlatforms
        .string2SharePlatform(shareType);
    return sharePlatform != null
        && sharePlatform.getSharelet().checkAvailable(activity);
  }

  @Override
  public String getWrapShareUrl(IShareAble sharedAble, String type) {
    String url = "";
    // Returns an empty string, not null, when there is nothing to wrap.
    if (sharedAble == null || StringUtils.isEmpty(sharedAble.getShareTargetUrl())) {
      // nothing to wrap
    } else {
      url = sharedAble.getShareTargetUrl();
      UrlBuilder urlBuilder = new UrlBuilder(url);
      // The user id, server device id and install id are added only when the hide-user-info
      // setting is off. The remaining parameters are always added, and type is used for both
      // tt_from and share_platform.
      if (!CoreSettingKeys.SHARE_HIDE_USER_INFO.getValue()) {
        urlBuilder.addParam("share_ht_uid",
            GraphProvider.combinationGraph().provideIUserCenter().currentUserId());
        urlBuilder.addParam("did", AppLog.getServerDeviceId());
        urlBuilder.addParam("iid", AppLog.getInstallId());
      }
      urlBuilder.addParam("utm_medium", AppConfig2.SHARE_UTM_MEDIUM);
      urlBuilder.addParam("tt_from", type);
      urlBuilder.addParam("share_platform", type);
      urlBuilder.addParam("app", AppConfig2.APP_NAME);
      url = urlBuilder.toString();
    }
    return url;
  }

  /**
   * Always returns true, so callers can use it directly as the share result.
   */
  private boolean onShareSucceeded(int monitor_type, String platform, Action shareCallback) {
    runCallback(shareCallback);
    monitorShareResult(null, monitor_type, platform);
    return true;
  }

  /**
   * Status 0 marks success (no error text) and 1 marks failure; the JSON holds the platform name,
   * the action code and, on failure only, the error text. Callers use these action codes: -1 for
   * image or text, 0 for unavailable in share, 1 for video, 2 for file video, 3 for link and 4 for
   * an unsupported sharelet.
   */
  private static void monitorShareResult(String errDesc, int monitorType, String shareType) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("share_type", shareType);
      jsonObject.put("share_action", monitorType);
      if (!TextUtils.isEmpty(errDesc)) {
        jsonObject.put("error_desc", errDesc);
      }
    } catch (JSONException ignored) {
    }

    if (TextUtils.isEmpty(errDesc)) {
      MonitorManager.monitorStatusRate("hotsoon_share_success_rate", 0, jsonObject);
    } else {
      MonitorManager.monitorStatusRate("hotsoon_share_success_rate", 1, jsonObject);
    }
  }

  /**
   * Callers pass the cancel callback here, so a failed share runs it; the method always returns
   * false.
   */
  private boolean onShareFailed(String errDesc, int monitor_type, String platform, Action shareCallback) {
    runCallback(shareCallback);
    monitorShareResult(errDesc, monitor_type, platform);
    return false;
  }

  @Override
  public boolean share(Activity activity, String platform, IShareAble shareAble, String from,
                       String detail, Action shareCallback, Action cancelCallback) {
    // Same as the full share method, with isWeb set to false.
    return share(activity, platform, shareAble, from, detail, shareCallback, cancelCallback, false);
  }

  @Override
  public boolean shareImageAndText(FragmentActivity activity, String platform, String imgPath, String text, boolean isWeb,
                                   Action shareCallback, Action cancelCallback) {
    boolean result;
    if (!checkShareAvailable(activity, platform)) {
      result = onShareFailed("未安装 checkShareAvailable", -1, platform, cancelCallback);
    } else {
      // checkShareAvailable made the same lookup and returned false for unknown names, so
      // sharePlatform is not null here.
      SharePlatform sharePlatform = SharePlatforms.string2SharePlatform(platform);
      // The system text share is not remembered, so getLastSharePlatform keeps the previous
      // choice.
      if (sharePlatform != SharePlatforms.SYSTEM_TEXT_SHARE) {
        ShareCacheKeys.LAST_SHARE_PLATFORM.setValue(platform);
      }
      Sharelet sharelet = sharePlatform.getSharelet();
      // The image branch is tried first, and the text branch runs only when the image branch is
      // not taken. A sharelet that fits neither branch, or an empty image path or text, ends as a
      // failure.
      if (sharelet instanceof ImageSharelet && !TextUtils.isEmpty(imgPath)) {
        ShareImageContent shareImgModel = new ShareImageContent(imgPath);
        result = ((ImageSharelet) sharelet).share(activity, shareImgModel);
      } else if (sharelet instanceof TextSharelet && !TextUtils.isEmpty(text)) {
        TextSharelet textSharelet = (TextSharelet) sharelet;
        result = textSharelet.share(activity, text);
      } else {
        result = false;
      }
      if (result) {
        result = onShareSucceeded(-1, platform, shareCallback);
      } else {
        result = onShareFailed("未安装 shareImageAndText", -1, platform, cancelCallback);
      }
      // Runs after the result is known, but only on the path that passed the availability check.
      begPraiseDialogManager.updateShowFlag(2);
    }
    return result;
  }

  @Override
  public boolean share(Activity activity, String platform, IShareAble shareAble, String from,
                       String detail, Action shareCallback, Action cancelCallback, boolean isWeb) {

    boolean result;
    if (!checkShareAvailable(activity, platform)) {
      result = onShareFailed("未安装 share checkShareAvailable", 0, platform, cancelCallback);
    } else {
      SharePlatform sharePlatform = SharePlatforms.string2SharePlatform(platform);
      if (sharePlatform != SharePlatforms.SYSTEM_TEXT_SHARE) {
        ShareCacheKeys.LAST_SHARE_PLATFORM.setValue(platform);
      }
      // Here the flag is updated before the share path is chosen, so the update happens even when
      // the sharelet type turns out unsupported.
      begPraiseDialogManager.updateShowFlag(2);
      Media media = null;
      // media stays null when shareAble is not a ShareableMedia; the video branches still pass it
      // on.
      if (shareAble instanceof ShareableMedia) {
        ShareableMedia iMedia = (ShareableMedia) shareAble;
        media = iMedia.getMedia();
      }
      // shareAble must be non-null from here, because needVideoPlayIcon and the link branch call
      // it. The sharelet type picks the branch in this order: video, file video, link, otherwise
      // unsupported (code 4).
      if (sharePlatform.getSharelet() instanceof VideoSharelet && shareAble.needVideoPlayIcon()) {
        VideoSharelet videoSharelet = (VideoSharelet) sharePlatform.getSharelet();
        result = videoSharelet.shareVideo(activity, media) ? onShareSucceeded(1, platform, shareCallback)
            : onShareFailed("Media 信息不正确", 1, platform, cancelCallback);
      } else if (sharePlatform.getSharelet() instanceof FileVideoSharelet && shareAble.needVideoPlayIcon()) {
        // Returns whatever VideoShareHelper.share returns; outcomes it reports through the two
        // lambdas are monitored with code 2, and its error text becomes errDesc.
        result = VideoShareHelper.share(activity, platform, (FileVideoSharelet) sharePlatform.getSharelet(), media,
            () -> onShareSucceeded(2, platform, shareCallback),
            err -> onShareFailed(err, 2, platform, cancelCallback));
      } else if (sharePlatform.getSharelet() instanceof LinkSharelet) {
        // The params take the platform's dot name as from, the share image path, a model built
        // from the title and description, and whether the call came from JS.
        ShareParams params = new ShareParams(activity);
        params.setFrom(sharePlatform.getDotName());
        params.setImagePath(shareAble.getShareImagePath());
        params.buildHSShareModel(shareAble, shareAble.getShareTitle(), shareAble.getShareDesc(), platform);
        params.setFromJsb(isWeb);
        LinkSharelet linkSharelet = (LinkSharelet) sharePlatform.getSharelet();
        new ShortUrlShareDispatcher(activity, shareDependency).doShare(linkSharelet, sharePlatform, params,
            () -> onShareSucceeded(3, platform, shareCallback),
            () -> onShareFailed("App 未安装", 3, platform, cancelCallback));
        // The result is true whatever doShare does; the real outcome reaches the callbacks and the
        // monitor only through the two lambdas above, with code 3.
        result = true;
      } else {
        result = onShareFailed("不支持的分享类型", 4, platform, cancelCallback);
      }
    }
    return result;
  }

  @Override
  public IShareScreenShotDialog shareScreenshot(FragmentManager fragmentManager, String path,
                                                String authorUserId, int id, int typeId, String enterFrom,
                                                String category, String detail, Runnable shareCallback, Runnable cancelCallback) {
    // No availability check runs before the screenshot share dialog is shown; the praise flag is
    // updated first.
    begPraiseDialogManager.updateShowFlag(2);
    return ShareImgDialog
        .share(fragmentManager, path, authorUserId, id, typeId, enterFrom, category, detail, shareCallback, cancelCallback);
  }
}
