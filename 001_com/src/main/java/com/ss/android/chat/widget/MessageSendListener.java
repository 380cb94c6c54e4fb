/*
 * Callbacks that a host of the chat input bar implements for sending text and picking photos.
 */
package com.ss.android.chat.widget;

public interface MessageSendListener {
    void onTextSendAction(String text);

    void onTakePhotoClick();

    void onAlbumClick();
}
