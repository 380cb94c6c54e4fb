package com.ss.android.ugc.live.shortvideo.view;

/**
 * The screen under a bottom dialog (beauty, sticker, mix ...); told when the dialog goes away.
 */
public interface IBottomDialogView {
    void onBottomDialogDismiss();
}
