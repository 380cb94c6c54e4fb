/*
 * Declares the callbacks and accessors a karaoke recording screen offers its controller. These
 * cover setting up the sticker view, beauty tools dialog and media processing, and reporting
 * completion with device support, the native init code, the singing score and MIDI resources being
 * done. It also exposes the countdown view with its parent, plus stop-record state.
 */
package com.ss.android.ugc.live.shortvideo.ve.view;

import android.view.ViewGroup;

import com.ss.android.ugc.live.shortvideo.ve.widget.VEKSongStickerView;
import com.ss.android.ugc.live.shortvideo.widget.CountDownView;

public interface INewKaraokeActivityView {
    void initStickerView();

    void initBeautiToolsDialog();

    void initMediaProcess();

    VEKSongStickerView getStickerView();

    boolean hideDialog();

    /**
     * @param isDeviceSupport 设备是否支持卡拉OK
     */
    void onComplete(boolean isDeviceSupport);

    /**
     * @return 视频保存路径
     */
    String getVideoRoot();

    /** Native初始化回调 */
    void onNativeInitCallBack(int ret);

    /** 音调拟合统计数据回调 */
    void onGetScore(double totalScore, double tonePercentage, double pitchPercentage, double rhythmPercentage);

    void onMidiResDone();

    /** 获取当前耳机状态 */
    int getCurHeadsetState();
    CountDownView getCountDownView();

    ViewGroup getCountDownParent();

    boolean getHasStopRecord();

    void onStopRecord();
}
