/*
 * Mutable state for one karaoke edit session: flags marking which settings changed, the chosen
 * music clip window and offset, and the indices of audio filters added to the editor. The music
 * cut dialog writes the reverb, equalizer, pitch, voice and music filter indices when it adds
 * filters and sets them back to -1 when it deletes them, so -1 means no filter is attached. No
 * setter validates its input; each stores the value as given.
 */
package com.ss.android.ugc.live.shortvideo.karaok.model;

import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;

public class KaraokeEditState {
    /**
     * usedClearNoise and isNoiseChanged are separate flags with separate setters, and nothing here
     * keeps them in step.
     */
    private boolean usedClearNoise;
    private boolean isNoiseChanged;
    private boolean isSoundEffectChanged; // 音效
    private boolean isProgressBarChanged; // 截取范围
    private boolean isVoiceJustifyChanged;
    private boolean isPersonVolumeChanged; // 人声音量
    private boolean isAccompanyVolumeChanged; // 伴奏音量
    private boolean isPartySelect;
    /**
     * Starts at 0, so the default clip window runs from 0 to chooseEndTimeInMs.
     */
    private int chooseStartTimeInMs; // 音乐片段开始时间
    /**
     * Defaults to the configured clip duration times 1000, so a setting of 15 gives 15000 ms. It
     * is read once when each instance is constructed, so later changes to the setting affect only
     * new instances.
     */
    private int chooseEndTimeInMs = ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue().intValue() * 1000; // 音乐片段结束时间
    private int offset = 0;// 音乐偏移量
    private boolean isUserChooseSegment = false; // 是否使用自己选择的音乐片段剪辑
    /**
     * Starts at -1 like the other filter indices, but it is not among those the music cut dialog
     * removes or re-adds.
     */
    private int cleanFilter = -1;
    private int reverbIndex = -1;
    private int eqIndex = -1;
    /**
     * Stays -1 when no pitch change is applied, because the dialog adds this filter only for a
     * nonzero pitch.
     */
    private int pitchTempoFilter = -1;
    /**
     * voiceFilter and bgMusicFilter hold the loudness filters on the voice track and the music
     * track respectively.
     */
    private int voiceFilter = -1;
    private int bgMusicFilter = -1;

    public int getBgMusicFilter() {
        return bgMusicFilter;
    }

    public int getChooseEndTimeInMs() {
        return chooseEndTimeInMs;
    }

    public int getChooseStartTimeInMs() {
        return chooseStartTimeInMs;
    }

    public int getCleanFilter() {
        return cleanFilter;
    }

    public int getEqIndex() {
        return eqIndex;
    }

    public int getOffset() {
        return offset;
    }

    public int getPitchTempoFilter() {
        return pitchTempoFilter;
    }

    public int getReverbIndex() {
        return reverbIndex;
    }

    public int getVoiceFilter() {
        return voiceFilter;
    }

    public boolean isAccompanyVolumeChanged() {
        return isAccompanyVolumeChanged;
    }

    public boolean isNoiseChanged() {
        return isNoiseChanged;
    }

    public boolean isPartySelect() {
        return isPartySelect;
    }

    public boolean isPersonVolumeChanged() {
        return isPersonVolumeChanged;
    }

    public boolean isProgressBarChanged() {
        return isProgressBarChanged;
    }

    public boolean isSoundEffectChanged() {
        return isSoundEffectChanged;
    }

    public boolean isUsedClearNoise() {
        return usedClearNoise;
    }

    public boolean isUserChooseSegment() {
        return isUserChooseSegment;
    }

    public boolean isVoiceJustifyChanged() {
        return isVoiceJustifyChanged;
    }

    public void setAccompanyVolumeChanged(boolean accompanyVolumeChanged) {
        isAccompanyVolumeChanged = accompanyVolumeChanged;
    }

    public void setBgMusicFilter(int bgMusicFilter) {
        this.bgMusicFilter = bgMusicFilter;
    }

    public void setChooseEndTimeInMs(int chooseEndTimeInMs) {
        this.chooseEndTimeInMs = chooseEndTimeInMs;
    }

    public void setChooseStartTimeInMs(int chooseStartTimeInMs) {
        this.chooseStartTimeInMs = chooseStartTimeInMs;
    }

    public void setCleanFilter(int cleanFilter) {
        this.cleanFilter = cleanFilter;
    }

    public void setEqIndex(int eqIndex) {
        this.eqIndex = eqIndex;
    }

    public void setNoiseChanged(boolean noiseChanged) {
        isNoiseChanged = noiseChanged;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPartySelect(boolean partySelect) {
        isPartySelect = partySelect;
    }

    public void setPersonVolumeChanged(boolean personVolumeChanged) {
        isPersonVolumeChanged = personVolumeChanged;
    }

    public void setPitchTempoFilter(int pitchTempoFilter) {
        this.pitchTempoFilter = pitchTempoFilter;
    }

    public void setProgressBarChanged(boolean progressBarChanged) {
        isProgressBarChanged = progressBarChanged;
    }

    public void setReverbIndex(int reverbIndex) {
        this.reverbIndex = reverbIndex;
    }

    public void setSoundEffectChanged(boolean soundEffectChanged) {
        isSoundEffectChanged = soundEffectChanged;
    }

    public void setUsedClearNoise(boolean usedClearNoise) {
        this.usedClearNoise = usedClearNoise;
    }

    public void setUserChooseSegment(boolean userChooseSegment) {
        isUserChooseSegment = userChooseSegment;
    }

    public void setVoiceFilter(int voiceFilter) {
        this.voiceFilter = voiceFilter;
    }

    public void setVoiceJustifyChanged(boolean voiceJustifyChanged) {
        isVoiceJustifyChanged = voiceJustifyChanged;
    }

    /**
     * Emits every field except pitchTempoFilter as JSON-style text; a fresh instance shows
     * "reverbIndex":-1, "offset":0 and "isUserChooseSegment":false.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"usedClearNoise\":").append(usedClearNoise);
        builder.append(",\"isNoiseChanged\":").append(isNoiseChanged);
        builder.append(",\"isSoundEffectChanged\":").append(isSoundEffectChanged);
        builder.append(",\"isProgressBarChanged\":").append(isProgressBarChanged);
        builder.append(",\"isVoiceJustifyChanged\":").append(isVoiceJustifyChanged);
        builder.append(",\"isPersonVolumeChanged\":").append(isPersonVolumeChanged);
        builder.append(",\"isAccompanyVolumeChanged\":").append(isAccompanyVolumeChanged);
        builder.append(",\"isPartySelect\":").append(isPartySelect);
        builder.append(",\"chooseStartTimeInMs\":").append(chooseStartTimeInMs);
        builder.append(",\"chooseEndTimeInMs\":").append(chooseEndTimeInMs);
        builder.append(",\"offset\":").append(offset);
        builder.append(",\"isUserChooseSegment\":").append(isUserChooseSegment);
        builder.append(",\"cleanFilter\":").append(cleanFilter);
        builder.append(",\"reverbIndex\":").append(reverbIndex);
        builder.append(",\"eqIndex\":").append(eqIndex);
        builder.append(",\"voiceFilter\":").append(voiceFilter);
        builder.append(",\"bgMusicFilter\":").append(bgMusicFilter);
        builder.append('}');
        return builder.toString();
    }
}
