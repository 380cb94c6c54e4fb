/*
 * Shows the account-binding sync prompts: alert dialogs and toasts for authorization results, sync
 * confirmation and app download, most of them paired with a V3Utils tracking event in the ACCOUNT
 * category. Every method that takes an Activity returns early when it is null or finishing. The
 * download and UID-error prompts also need the AWEME_PLATFORM setting to hold a non-empty download
 * URL. Two-button dialogs are not cancelable, so the user leaves only through a button, and each
 * button logs a CLICK event with action type cancel or confirm. That CLICK event uses the same
 * event name as the SHOW event logged right after the dialog is shown. Message text comes from
 * string resources through ResourceUtils, and the first logged-in PlatformItem supplies a platform
 * label where one is needed.
 */
package com.ss.android.ugc.live.manager.bind;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.setting.OtherPlatform;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.schema.handler.AppDownloader2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.Arrays;

public class AuthDialogHelper {

    /**
     * 查找登录平台
     * @return 平台
     */
    private static PlatformItem findLoginPlatform() {
        PlatformItem login = null;
        // Scans the constants in a fixed order, MOBILE, WEIXIN, QZONE, WEIBO, TOUTIAO, and keeps
        // the first one whose mLogin flag is set. If both MOBILE and WEIXIN are flagged, for
        // example, MOBILE is returned.
        for (PlatformItem item: Arrays.asList(
                PlatformItemConstants.MOBILE,
                PlatformItemConstants.WEIXIN,
                PlatformItemConstants.QZONE,
                PlatformItemConstants.WEIBO,
                PlatformItemConstants.TOUTIAO)
        ) {
            if (item.mLogin) {
                login = item;
                break;
            }
        }
        // Stays null when none of the listed platforms has mLogin set; buildAuthMessage accepts
        // that null and falls back to a message without a platform label.
        return login;
    }

    /**
     * Returns the same resource string for every input, and the argument is never read, so a null
     * from findLoginPlatform is accepted.
     */
    private static String getPlatformTitle(PlatformItem login) {
        return ResourceUtils.getString(R.string.ip5);
    }

    /**
     * Compares by reference against the shared PlatformItemConstants instances, not with equals.
     * WEIXIN, QZONE, TOUTIAO and WEIBO format their mNickname into the string and MOBILE uses a
     * fixed string. Any other item, including null, gets the k58 string without being
     * dereferenced.
     */
    private static String getPlatformLabel(PlatformItem item) {
        if (item == PlatformItemConstants.WEIXIN) {
            return ResourceUtils.getString(R.string.lye, item.mNickname);
        } else if (item == PlatformItemConstants.QZONE) {
            return ResourceUtils.getString(R.string.k_q, item.mNickname);
        } else if (item == PlatformItemConstants.TOUTIAO) {
            return ResourceUtils.getString(R.string.kvg, item.mNickname);
        } else if (item == PlatformItemConstants.MOBILE) {
            return ResourceUtils.getString(R.string.jxm);
        } else if (item == PlatformItemConstants.WEIBO) {
            return ResourceUtils.getString(R.string.ly5, item.mNickname);
        } else {
            return ResourceUtils.getString(R.string.k58);
        }
    }

    /**
     * 展示未成年人提示对话框
     * @param activity 展示的 Activity
     */
    public static void showMinorNoticeDialog(Activity activity) {
        // Skips the dialog when there is no live Activity to attach it to.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // Has a single button with a null listener, so tapping it only closes the dialog, and no
        // tracking event is logged.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ku6)
                .setMessage(ResourceUtils.getString(R.string.ckd))
                .setPositiveButton(R.string.krs, null)
                .create().show();
    }

    /**
     * 展示隐私提示对话框
     * @param activity 展示的 Activity
     */
    public static void showPrivateNoticeDialog(Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ku6)
                .setMessage(ResourceUtils.getString(R.string.cke))
                .setPositiveButton(R.string.krs, null)
                .create().show();

    }

    /**
     *  展示授权成功提示
     */
    public static void showAwemeAuthSuccess(Context context, String eventLabel) {
        // Takes a plain Context and has no finishing check, because a toast needs no Activity
        // window; the event is logged before the toast rather than after it.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventLabel)
                .putModule("toast")
                .submit("accredit_success_toast");
        IESUIUtils.displayToast(context, R.string.ip0);
    }

    public static void showSyncAllSuccess(Activity activity, String eventLabel) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        IESUIUtils.displayToast(activity, R.string.ksu);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventLabel)
                .putModule("popup")
                .submit("sync_historical_success");
    }

    /**
     * 展示授权失败提示
     */
    public static void showAuthFailed(Activity activity, String eventLabel, boolean show) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // When show is true, the io1 string is appended directly to the base message with no
        // separator in between.
        String message = ResourceUtils.getString(R.string.ioz);
        if (show) {
            message += ResourceUtils.getString(R.string.io1);
        }
        IESUIUtils.displayToast(activity, message);
        // Shares the accredit_fail_popup event name with showAuthUIDError, so both failure prompts
        // are counted under one name.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventLabel)
                .putModule("popup")
                .submit("accredit_fail_popup");
    }

    /**
     * Builds the UID-error text. With item null it is the iny string; otherwise it is inz
     * formatted with getPlatformLabel(item). In both cases the io1 suffix is added when showUid is
     * true. For example, a logged-in WEIXIN item with showUid false gives inz filled with the lye
     * nickname label and no suffix.
     */
    private static String buildAuthMessage(PlatformItem item, boolean showUid) {
        String suffix = showUid ? ResourceUtils.getString(R.string.io1): "";
        String body = ResourceUtils.getString(R.string.iny) + suffix;
        if (item == null) {
            return body;
        } else {
            return ResourceUtils.getString(R.string.inz, getPlatformLabel(item)) + suffix;
        }
    }


    /**
     * 展示授权 UID 错误对话框
     */
    public static void showAuthUIDError(Activity activity, String eventLabel, boolean show) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // When the setting is absent or its download URL is empty, nothing is shown and no event
        // is logged.
        OtherPlatform otherPlatform = SettingKeys2.AWEME_PLATFORM.getValue();
        if (otherPlatform != null && !TextUtils.isEmpty(otherPlatform.getDownloadUrl())) {
            PlatformItem login = findLoginPlatform();
            String message = buildAuthMessage(login, show);
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.io2)
                    .setMessage(message)
                    .setPositiveButton(R.string.io0, (dialog, which) -> V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventLabel)
                            .putModule("popup")
                            .submit("accredit_fail_popup"))
                    .show();
            // Logged once when the dialog is shown. The positive button logs the CLICK counterpart
            // under the same event name but sets no action type.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventLabel)
                    .putModule("popup")
                    .submit("accredit_fail_popup");
        }
    }

    /**
     * 展示是否取消同步
     */
    public static void showStopSync(final Activity activity, String nickname,
                                    final Runnable runnable) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // Uses the fixed event label privacy for all three events instead of a caller-supplied
        // label.
        new AlertDialog.Builder(activity)
                .setMessage(ResourceUtils.getString(R.string.krk, nickname))
                .setNegativeButton(R.string.iux, (dialog, which) -> V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "privacy")
                        .putModule("popup")
                        .putActionType("cancel")
                        .submit("sync_off_popup"))
                .setPositiveButton(R.string.k47, (dialog, which) -> {
                    // The caller's action runs before the confirm event is logged; runnable must
                    // be non-null, or tapping confirm throws after the dialog is already up.
                    runnable.run();
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "privacy")
                            .putModule("popup")
                            .putActionType("confirm")
                            .submit("sync_off_popup");
                })
                .setCancelable(false)
                .show();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "privacy")
                .putModule("popup")
                .submit("sync_off_popup");
    }

    /**
     * 展示是否同步所有历史
     */
    public static void showSyncAll(final Activity activity, String nickname, String eventLabel,
                                   final Runnable syncRunnable,
                                   final Runnable cancelRunnable) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ipa)
                .setMessage(R.string.ip9)
                .setNegativeButton(R.string.ip8, (dialog, which) -> {
                    // Both runnables must be non-null, because each button calls its runnable
                    // directly. Since the dialog cannot be dismissed by back or an outside tap,
                    // exactly one of them runs when the user leaves it.
                    cancelRunnable.run();
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventLabel)
                            .putModule("popup")
                            .putActionType("cancel")
                            .submit("sync_historical_popup");
                }).setPositiveButton(R.string.ip_, (dialog, which) -> {
                    syncRunnable.run();
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventLabel)
                            .putModule("popup")
                            .putActionType("confirm")
                            .submit("sync_historical_popup");
                })
                .setCancelable(false)
                .show();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventLabel)
                .putModule("popup")
                .submit("sync_historical_popup");
    }

    /**
     * 展示抖音版本不支持提示.
     */
    public static void showAppNotSupport(final Activity activity, String eventLabel) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // Passes ioy as the download name, ipc and ipb as the dialog title and message, and lsk as
        // the confirm label.
        OtherPlatform otherPlatform = SettingKeys2.AWEME_PLATFORM .getValue();
        if(otherPlatform != null && !TextUtils.isEmpty(otherPlatform.getDownloadUrl())) {
            showDownloadDialog(activity, otherPlatform.getDownloadUrl(),
                    ResourceUtils.getString(R.string.ioy),
                    ResourceUtils.getString(R.string.ipc),
                    ResourceUtils.getString(R.string.ipb),
                    ResourceUtils.getString(R.string.lsk),
                    "sync_app_upgrade_popup",
                    eventLabel);
        }
    }

    /**
     * 展示抖音未安装提示.
     */
    public static void showAppNotInstall(final Activity activity, String eventLabel) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        OtherPlatform otherPlatform = SettingKeys2.AWEME_PLATFORM.getValue();
        if(otherPlatform != null && !TextUtils.isEmpty(otherPlatform.getDownloadUrl())) {
            // The login lookup feeds only the title, and getPlatformTitle yields one fixed string
            // whatever it returns.
            PlatformItem login = findLoginPlatform();
            String title = getPlatformTitle(login);
            showDownloadDialog(activity, otherPlatform.getDownloadUrl(),
                    ResourceUtils.getString(R.string.ioy),
                    ResourceUtils.getString(R.string.ip7),
                    title,
                    ResourceUtils.getString(R.string.j7v),
                    "sync_app_download_popup",
                    eventLabel);
        }
    }

    /**
     * Shared by the not-supported and not-installed prompts. name and url go only to
     * AppDownloader2.downloadTT, title and msg fill the dialog, and confirm labels the positive
     * button. event names the show, cancel and confirm events alike, which are told apart by type
     * and action type.
     */
    private static void showDownloadDialog(final Activity activity, String url, String name,
                                           String title, String msg,
                                           String confirm,
                                           String event,
                                           String eventLabel) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(msg).setNegativeButton(R.string.iv3, (dialog, which) -> {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventLabel)
                            .putActionType("cancel")
                            .putModule("popup")
                            .submit(event);
                }).setPositiveButton(confirm, (dialog, which) -> {
                    // The download starts before the confirm event is logged, using the activity
                    // captured when the dialog was built.
                    AppDownloader2.downloadTT(activity, url, name);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventLabel)
                            .putActionType("confirm")
                            .putModule("popup")
                            .submit(event);
                }).setCancelable(false).show();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventLabel)
                .putModule("popup")
                .submit(event);
    }
}
