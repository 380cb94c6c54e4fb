/*
 * Reads and writes plain text on the system clipboard. Reading returns the first item's text, or
 * null when the clipboard setting is off, no item is present, or any exception occurs; writing
 * uses the text as both label and content and lets exceptions reach the caller.
 */
package com.ss.android.ugc.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class ClipboardUtils {

  private static CharSequence lastText;

  public static CharSequence getPerText() {
    return lastText;
  }

  public static CharSequence getPrimaryText() {
    try {
      if (!CoreSettingKeys.ENABLE_CLIPBOARD.getValue()) {
        return null;
      }
      ClipboardManager clipboardManager =
          (ClipboardManager) ResourceUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
        return clipboardManager.getPrimaryClip().getItemAt(0).getText();
      }
    } catch (Exception ignore) {
    }

    return null;
  }

  public static void setPrimaryText(CharSequence text) throws Exception {
    // Stored before the write, so getPerText returns this value even if setPrimaryClip then
    // throws.
    lastText = text;
    ClipboardManager clipboardManager =
        (ClipboardManager) ResourceUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText(text, text);
    clipboardManager.setPrimaryClip(clipData);
  }
}
