/*
 * Applies one time effect at a time to a VEEditor video, chosen by type strings: "1" turns on
 * reverse play, "2" adds a repeat effect and "3" adds a slow-motion effect. startTimeEffect
 * removes the effect currently applied before applying the new one, using the index the editor
 * returned when that effect was added.
 */
package com.ss.android.ugc.live.shortvideo.effect;

import com.ss.android.vesdk.VEEditor;

public class TimeEffectManager {
    private VEEditor mVEEditor;
    private String mCurTimeEffect = "0";
    /**
     * Index returned by the last addRepeatEffect or addSlowMotionEffect call; it is needed to
     * delete that effect.
     */
    private int mCurTimeIndex;
    private boolean isFastImport;
    private float mVolume;

    public String getCurTimeEffect() {
        return mCurTimeEffect;
    }
    public boolean isReverse() {
        return mCurTimeEffect.equals("1");
    }
    public void setCurTimeEffect(String s) {
        mCurTimeEffect = s;
    }
    public void setIsFastImport(boolean s) {
        isFastImport = s;
    }
    public void setVolume(float s) {
        mVolume = s;
    }

    public TimeEffectManager(VEEditor editor) {
        mVEEditor = editor;
    }

    /**
     * Types "0" and "1" both switch reverse play off, while "2" and "3" delete by mCurTimeIndex,
     * so this must run before another add overwrites that index.
     */
    public void deleteLastTimeEffect(String effectType) {
        switch (effectType) {
            case "0":
                mVEEditor.enableReversePlay(false);
                break;
            case "1":
                mVEEditor.enableReversePlay(false);
                break;
            case "2":
                mVEEditor.deleteRepeatEffect(mCurTimeIndex);
                break;
            case "3":
                mVEEditor.deleteSlowEffect(mCurTimeIndex);
                break;
            default:
                break;
        }
    }

    public void startTimeEffect(String newEffectType, int startTime) {
        // The delete must come first, because it uses the current type and index that
        // initTimeEffect is about to replace.
        deleteLastTimeEffect(mCurTimeEffect);
        initTimeEffect(newEffectType, startTime);
    }

    public void initTimeEffect(String newEffectType, int startTime) {
        // The type is recorded before the switch, so an unknown type becomes current while the
        // editor is left unchanged.
        mCurTimeEffect = newEffectType;
        switch (mCurTimeEffect) {
            case "1":
                mVEEditor.enableReversePlay(true);
                break;
            case "2":
                // 添加重复播放
                mCurTimeIndex = mVEEditor.addRepeatEffect(0, 0, startTime, 3, 600);
                break;
            case "3":
                // 获取视频总时长
                int sharpSlowFore_duration = mVEEditor.getDuration();
                // 慢放时长为总时长的 0.2
                int sharp_duration = (int) (sharpSlowFore_duration * 0.2);
                // 剪辑起始时间
                int end_start = startTime;
                // 起始时间超过总时长的 0.8 时，限制为总时长的 0.8，防止超出视频总时长
                if (startTime > (sharpSlowFore_duration * 0.8)) {
                    end_start = (int) (sharpSlowFore_duration * 0.8);
                }

                // 添加慢放
                mCurTimeIndex = mVEEditor.addSlowMotionEffect(0, 0, end_start, sharp_duration, 0.5f, 1.333f);
                break;
            case "0":
            default:
                break;
        }
        // When isFastImport is set, the stored volume is re-applied to the original sound track
        // after every effect change.
        if (isFastImport) {
            mVEEditor.setVolume(mVEEditor.getResManager().mOriginalSoundTrackIndex, mVEEditor.getResManager().mOriginalSoundTrackType, mVolume);
        }
    }
}
