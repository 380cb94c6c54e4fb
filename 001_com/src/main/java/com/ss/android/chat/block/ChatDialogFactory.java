/*
 * Builds four AlertDialogs that confirm an action. createClearDialog and createDeleteDialog pass
 * the conversation ID to the caller's block, and createUnblockDialog and createBlockDialog pass
 * taId. Each method sets a title from string resources, runs the block only on the positive
 * button, and logs a "sure" or "cancel" result for confirm, for the negative button and for
 * cancellation alike. The two user dialogs choose their logger from the source string.
 * createBlockDialog also sends a separate click event and takes its message from
 * IMSettingKeys.BLOCK_LIST_TEXT when that setting holds a title.
 */
package com.ss.android.chat.block;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.chat.detail.MobChatDetailUtil;
import com.ss.android.chat.message.notice.MobChatNoticeUtil;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatDialogFactory {
    /**
     * The block is a Function whose return value is ignored. RxUtils.apply receives it with
     * conversationID only when the positive button is pressed, and the mob event is logged
     * afterwards.
     */
    public static Dialog createClearDialog(final Context context,
                                           final String conversationID,
                                           final long taId,
                                           final Function<String, Void> block) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.iw4));
        // All four dialogs use the same positive and negative label resources; only their titles
        // and event names differ.
        builder.setPositiveButton(context.getString(R.string.j3a),
                (dialog, which) -> {
                    RxUtils.apply(block, conversationID);
                    MobChatDetailUtil.mobYesOrNoEvent("empty_chat", "sure", taId, conversationID);
                });
        // The negative button and the cancel listener log the same "cancel" result, so the two
        // exits look identical in analytics.
        builder.setNegativeButton(context.getString(R.string.iux),
                (dialog, which)
                        -> MobChatDetailUtil.mobYesOrNoEvent("empty_chat", "cancel", taId, conversationID));
        builder.setOnCancelListener(dialog
                -> MobChatDetailUtil.mobYesOrNoEvent("empty_chat", "cancel", taId, conversationID));
        return builder.create();
    }

    /**
     * Same flow as createClearDialog, but it takes a Consumer, applied through RxUtils.accept, and
     * logs under delete_dialog.
     */
    public static Dialog createDeleteDialog(final Context context,
                                            final String conversationID,
                                            final long taId,
                                            final Consumer<String> block) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.iw6));
        builder.setPositiveButton(context.getString(R.string.j3a),
                (dialog, which) -> {
                    RxUtils.accept(block, conversationID);
                    MobChatDetailUtil.mobYesOrNoEvent("delete_dialog", "sure", taId, conversationID);
                });
        builder.setNegativeButton(context.getString(R.string.iux),
                (dialog, which)
                        -> MobChatDetailUtil.mobYesOrNoEvent("delete_dialog", "cancel", taId, conversationID));
        builder.setOnCancelListener(dialog
                -> MobChatDetailUtil.mobYesOrNoEvent("delete_dialog", "cancel", taId, conversationID));
        return builder.create();
    }

    /**
     * source picks the logger: chat_notice goes to MobChatNoticeUtil and chat_detail to
     * MobChatDetailUtil. Any other value, including null, logs nothing, while block still runs on
     * confirm.
     */
    public static Dialog createUnblockDialog(final Context context, final long taId,
                                             final String conversationId,
                                             final Consumer<Long> block,
                                             final @SOURCE String source) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ixf));
        builder.setPositiveButton(context.getString(R.string.j3a),
                (dialog, which) -> {
                    // The block receives taId, not the conversation ID, and runs before anything
                    // is logged.
                    RxUtils.accept(block, taId);
                    if (TextUtils.equals(source, "chat_notice")) {
                        MobChatNoticeUtil.mobYesOrNoEvent("cancel_shield", "sure", taId, conversationId);
                    } else if (TextUtils.equals(source, "chat_detail")) {
                        MobChatDetailUtil.mobYesOrNoEvent("cancel_shield", "sure", taId, conversationId);
                    }
                });
        builder.setNegativeButton(context.getString(R.string.iux),
                (dialog, which) -> {
                    if (TextUtils.equals(source, "chat_notice")) {
                        MobChatNoticeUtil.mobYesOrNoEvent("cancel_shield", "cancel", taId, conversationId);
                    } else if (TextUtils.equals(source, "chat_detail")) {
                        MobChatDetailUtil.mobYesOrNoEvent("cancel_shield", "cancel", taId, conversationId);
                    }
                });
        // Cancellation repeats the negative button's branching, so a dismissed dialog is logged
        // the same way as a pressed cancel.
        builder.setOnCancelListener(dialog -> {
            if (TextUtils.equals(source, "chat_notice")) {
                MobChatNoticeUtil.mobYesOrNoEvent("cancel_shield", "cancel", taId, conversationId);
            } else if (TextUtils.equals(source, "chat_detail")) {
                MobChatDetailUtil.mobYesOrNoEvent("cancel_shield", "cancel", taId, conversationId);
            }
        });
        return builder.create();
    }

    public static Dialog createBlockDialog(final Context context, final long taId,
                                           final String conversationId,
                                           final Consumer<Long> block,
                                           final @SOURCE String source) {
        // The default message comes from the string resources. A non-empty
        // getBlockUserConfirmTitle from BLOCK_LIST_TEXT replaces it, and a null setting value or
        // an empty title keeps the default.
        String message = ResourceUtils.getString(R.string.cvv);
        if ((IMSettingKeys.BLOCK_LIST_TEXT.getValue() != null)
                && (!TextUtils.isEmpty(IMSettingKeys.BLOCK_LIST_TEXT.getValue().getBlockUserConfirmTitle()))) {
            message = IMSettingKeys.BLOCK_LIST_TEXT.getValue().getBlockUserConfirmTitle();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ivy));
        // Unlike the other three dialogs, this one has a message body as well as a title.
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.j3a),
                (dialog, which) -> {
                    RxUtils.accept(block, taId);
                    // This click event is sent for every source, unlike the mob event below. The
                    // action type is yes here and no on both cancel paths.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                            .putEnterFrom("talkpage")
                            .putActionType("yes")
                            .submit("blacklist_toast_click");
                    if (TextUtils.equals(source, "chat_notice")) {
                        MobChatNoticeUtil.mobYesOrNoEvent("shield", "sure", taId, conversationId);
                    } else if (TextUtils.equals(source, "chat_detail")) {
                        MobChatDetailUtil.mobYesOrNoEvent("shield", "sure", taId, conversationId);
                    }
                });
        builder.setNegativeButton(context.getString(R.string.iux),
                (dialog, which) -> {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                            .putEnterFrom("talkpage")
                            .putActionType("no")
                            .submit("blacklist_toast_click");
                    if (TextUtils.equals(source, "chat_notice")) {
                        MobChatNoticeUtil.mobYesOrNoEvent("shield", "cancel", taId, conversationId);
                    } else if (TextUtils.equals(source, "chat_detail")) {
                        MobChatDetailUtil.mobYesOrNoEvent("shield", "cancel", taId, conversationId);
                    }
                });
        // Dismissal sends both the "no" click event and the source-specific cancel event, matching
        // the negative button.
        builder.setOnCancelListener(dialog -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                    .putEnterFrom("talkpage")
                    .putActionType("no")
                    .submit("blacklist_toast_click");
            if (TextUtils.equals(source, "chat_notice")) {
                MobChatNoticeUtil.mobYesOrNoEvent("shield", "cancel", taId, conversationId);
            } else if (TextUtils.equals(source, "chat_detail")) {
                MobChatDetailUtil.mobYesOrNoEvent("shield", "cancel", taId, conversationId);
            }
        });
        return builder.create();
    }

    /**
     * Retained only in source, so nothing checks the value at runtime and any string can be passed
     * as source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SOURCE {

    }
}
