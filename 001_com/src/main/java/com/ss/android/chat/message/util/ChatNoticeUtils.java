/*
 * Interprets links shown in chat notices. Two kinds are recognised: ssfunc links with host
 * ichat_block or ichat_follow, and sslocal links with host report_reason. The getters pull a user
 * id and an event type name out of either kind. handleUrl sends ssfunc links to in-app block,
 * unblock or follow actions and passes other links to the scheme helper. The follow action keeps
 * its subscription in a static field shared across calls.
 */
package com.ss.android.chat.message.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.chat.block.ChatDialogFactory;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.disposables.Disposable;

public abstract class ChatNoticeUtils {
    /**
     * The id comes from "id" for ichat links and "object_id" for report links; other links, or a
     * missing parameter, give null.
     */
    public static String getIChatNoticeUserId(String url) {
        String userId = null;
        Uri uri = Uri.parse(url);
        if (isICharUrl(url)) {
            userId = uri.getQueryParameter("id");
        } else if (isReportUrl(url)) {
            userId = uri.getQueryParameter("object_id");
        }
        return userId;
    }

    public static boolean isReportUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return TextUtils.equals(scheme, "sslocal") && TextUtils.equals(host, "report_reason");
    }

    /**
     * For ichat links, type block gives "shield", unblock gives "cancel_shield" and follow gives
     * "follow", with any other type giving null; report links give "inform".
     */
    public static String getIChatNoticeType(String url) {
        String type = null;
        Uri uri = Uri.parse(url);
        if (isICharUrl(url)) {
            String s = uri.getQueryParameter("type");
            if(TextUtils.equals(s, "follow")) {
                type = "follow";
            } else if (TextUtils.equals(s, "block")){
                type = "shield";
            } else if (TextUtils.equals(s, "unblock")) {
                type = "cancel_shield";
            }
        } else if (isReportUrl(url)) {
            type = "inform";
        }
        return type;
    }

    public static boolean isICharUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();

        // Both the scheme and one of the two hosts must match; any other ssfunc host is rejected.
        return TextUtils.equals(scheme, "ssfunc") && (TextUtils.equals(host, "ichat_block") || TextUtils.equals(host, "ichat_follow"));
    }

    private static void openScheme2(Context context, String scheme) {
        GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, scheme, null);
    }

    /**
     * Every ssfunc link counts as handled, even one whose host matches neither ichat host and so
     * does nothing. A non-ssfunc link with host report_reason returns false, as does an empty or
     * null url. All other links go to the scheme helper.
     */
    public static boolean handleUrl(Context context, String fromPage, String url) {
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (TextUtils.equals("ssfunc", uri.getScheme())) {
                handled = true;
                handleIChatUrl(context, fromPage, uri);
            } else {
                if (!TextUtils.equals("report_reason", uri.getHost())) {
                    handled = true;
                    openScheme2(context, url);
                }
            }
        }
        return handled;
    }

    /**
     * Overwritten by each follow link, and disposed only once a successful follow state arrives.
     */
    static Disposable chatNoticeDisposable;

    private static void handleIChatUrl(Context context, String from, Uri uri) {
        String host = uri.getHost();
        if (TextUtils.equals("ichat_block", host)) {
            String type = uri.getQueryParameter("type");
            long useId;
            try {
                // Long.parseLong throws NumberFormatException for a missing (null) or non-numeric
                // id, so such links are dropped silently.
                useId = Long.parseLong(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                return;
            }
            BlockService blockService = GraphProvider.combinationGraph().provideBlockService();
            // Only "block" and "unblock" act; "block" also logs a click event before showing its
            // dialog.
            if(TextUtils.equals(type, "block")) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "talkpage")
                        .submit("blacklist_click");
                // The dialog gets a consumer that calls BlockService.block with the user id.
                DialogUtils.showSafely(ChatDialogFactory.createBlockDialog(context, useId, from,
                        BlockConsumer.create(blockService), "chat_notice"));
            } else if(TextUtils.equals(type, "unblock")) {
                DialogUtils.showSafely(ChatDialogFactory.createUnblockDialog(context, useId, from,
                        UnblockConsumer.create(blockService), "chat_notice"));
            }
        } else if (TextUtils.equals("ichat_follow", host)) {
            long useId;
            try {
                useId = Long.parseLong(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                return;
            }
            // When the user is not cached, a minimal User with only the id and follow status 0 is
            // built so the follow service has a user to act on.
            IUser user = GraphProvider.combinationGraph().provideIUserCenter().getCacheUser(useId);
            if (user == null) {
                user = new User();
                ((User) user).setId(useId);
                user.setFollowStatus(0);
            }
            IFollowService followService =
                    GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService((FragmentActivity) context, user);
            followService.act(null, new PageParams.Builder().queryLabel("chat_notice").build(), from);
            // Only states tagged with this fromPage pass the filter. The first success shows a
            // toast and disposes the stored subscription; failed states leave it active.
            chatNoticeDisposable = followService.observeFollowState().filter(fs -> fs.equalsFrom(from))
                .subscribe(fs -> {
                    if(fs.isSuccess()) {
                        IESUIUtils.displayToast(context, R.string.jpt);
                        if (chatNoticeDisposable != null) {
                            chatNoticeDisposable.dispose();
                        }
                    }
                });
        }
    }
}
