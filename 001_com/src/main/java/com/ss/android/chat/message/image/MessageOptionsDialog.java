/*
 * Builds and shows a list dialog of actions for one chat message. It picks one of two item arrays.
 * Recall is offered only when the build is not I18N, the caller allows recall, the message is not
 * recalled and its status is 1. Each item index maps to a call on ChatMessageViewModule.
 */
package com.ss.android.chat.message.image;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.util.ContextUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;

public class MessageOptionsDialog {
    public static void showOptionsDialog(Context context, IChatMessage iChatMessage, ChatMessageViewModule chatMessageViewModule, boolean canRecall) {
        // A null message shows no dialog at all.
        if (iChatMessage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Any one of these conditions falls back to the delete-only list. Example: a status of
            // 2 with canRecall true still gets delete only.
            if (AppConfig2.IS_I18N || !canRecall || iChatMessage.isRecalled() || iChatMessage.getStatus() != 1) {
                builder.setItems(context.getResources().getStringArray(R.array.e0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Index 0 is delete in this list; taps on any other index are ignored.
                        switch (which) {
                            case 0:
                                chatMessageViewModule.deleteMessage(iChatMessage);
                                return;
                            default:
                                return;
                        }
                    }
                });
            } else {
                builder.setItems(context.getResources().getStringArray(R.array.b), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Index 0 recalls, using the Activity taken from the dialog's context, and
                        // index 1 deletes; other indices do nothing.
                        switch (which) {
                            case 0:
                                chatMessageViewModule.recallMessage(ContextUtils.getActivity(context), iChatMessage);
                                return;
                            case 1:
                                chatMessageViewModule.deleteMessage(iChatMessage);
                                return;
                            default:
                                return;
                        }
                    }
                });
            }
            builder.create().show();
        }
    }
}
