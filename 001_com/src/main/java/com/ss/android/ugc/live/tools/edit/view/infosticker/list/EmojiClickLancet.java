package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class EmojiClickLancet {
    // Runs the holder's click handling, then reports the click
    public static void onClickView(EmojiHolderClickListener emojiHolderClickListener, View view) {
        emojiHolderClickListener.onEmojiItemClick(view);
        // Logging comes after handling, so it happens even when the tap only starts a download.
        ActionLogger.onViewClick(view, false);
    }
}
