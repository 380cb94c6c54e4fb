/*
 * Shows the long-press options dialog for a text message. When recall is allowed,
 * AppConfig2.IS_I18N is false, the message isn't recalled and its status is 1, the list from
 * R.array.a maps to copy, recall and delete. Otherwise, the list from R.array.dz maps to copy and
 * delete. Copy puts the content on the clipboard and shows a toast; recall and delete are handed
 * to the ChatMessageViewModule.
 */
package com.ss.android.chat.message.text;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.util.ContextUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ClipboardUtils;

public class TxtMessageOptions {

    /**
     * Any exception from the clipboard or the toast is swallowed, so a failed copy shows nothing.
     */
    private static void copyTextToClipboard(Context context, CharSequence text) {
        try {
            ClipboardUtils.setPrimaryText(text);
            IESUIUtils.displayToast(context, R.string.j3y);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * @param context     context
     * @param message     message
     * @param viewModule  viewModule
     * @param allowRecall if true, the recall option may be offered
     */
    public static void showTXTOptionsDialog(final Context context, final IChatMessage message, final ChatMessageViewModule viewModule, boolean allowRecall) {
        // A null message shows no dialog.
        if (message != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String[] items;
            // All four conditions must hold for the three-item list; if any one fails, the
            // two-item list is used.
            if (!AppConfig2.IS_I18N && allowRecall && !message.isRecalled() && message.getStatus() == 1) {
                items = context.getResources().getStringArray(R.array.a);
                // Indexes follow the array's order, so the items in R.array.a must stay in the
                // order copy, recall, delete.
                builder.setItems(items, (dialogInterface, index) -> {
                    switch (index) {
                    case 0:
                        TxtMessageOptions.copyTextToClipboard(context, message.getContent());
                        break;
                    case 1:
                        // Recall needs an Activity, which is taken from the given context.
                        viewModule.recallMessage(ContextUtils.getActivity(context), message);
                        break;
                    case 2:
                        viewModule.deleteMessage(message);
                        break;
                    default:
                        break;
                    }
                });
            } else {
                items = context.getResources().getStringArray(R.array.dz);
                // In this two-item list, index 1 means delete, not recall.
                builder.setItems(items, (dialogInterface, index) -> {
                    switch (index) {
                    case 0:
                        TxtMessageOptions.copyTextToClipboard(context, message.getContent());
                        break;
                    case 1:
                        viewModule.deleteMessage(message);
                        break;
                    default:
                        break;
                    }
                });
            }

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

}
