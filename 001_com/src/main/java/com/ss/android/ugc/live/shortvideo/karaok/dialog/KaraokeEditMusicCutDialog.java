/*
 * Bottom dialog that lets the user move the start point of a karaoke recording's audio and hear
 * the result. newInstance supplies the editor, work model and music URL, and setData must follow
 * with the edit state and effect parameters before any change is made, because the filter code
 * reads editState without a null check. The cut view reports offsets to onChooseMusicStart or
 * onConfirm, and both end in changeAudio. changeAudio strips the audio filters, repositions the
 * voice and music tracks, re-adds the filters and restarts playback. Filter indices live in the
 * shared KaraokeEditState, where -1 means no filter is attached.
 */
package com.ss.android.ugc.live.shortvideo.karaok.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.dialog.BaseBottomDialog;
import com.ss.android.ugc.live.shortvideo.karaok.model.KaraokeEditState;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.music.KaraokeMusicCutLayoutView;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEEqualizerParams;
import com.ss.android.vesdk.ae;

public class KaraokeEditMusicCutDialog extends BaseBottomDialog implements KaraokeMusicCutLayoutView.OnCutMusicListener {

    private VEEditor mVEEditor;
    private KaraokeMusicCutLayoutView mMusicCutView;
    private KaraokeEditState editState;
    private ae reverb2Params;
    private VEEqualizerParams equalizerParams;

    /**
     * Optional; changeAudio skips the callback when it is null.
     */
    OnTouchSeekBarListener touchSeekBarListener;
    private KaraokeWorkModel mKaraokeModel;
    private String musicTrackUrl;

    /**
     * Receives the new start offset after each change; isClipClick is true for a confirmed choice
     * and false while previewing.
     */
    public interface OnTouchSeekBarListener {
        void onTouchSeekBarListener(int progress, boolean isClipClick);
    }

    @Override
    public int getLayoutView() {
        return R.layout.hf6;
    }

    /**
     * Attaches reverb and equalizer to the voice track and loudness filters to both tracks, each
     * spanning 0 to the record length, and stores every returned index in editState so that
     * deleteReverbAndEqFilter can remove it later.
     */
    private void addReverbAndEqFilter() {
        int index = mVEEditor.addReverb2(mKaraokeModel.getVoiceTrack(), reverb2Params, 0, (int) mKaraokeModel.getRecordLength());
        editState.setReverbIndex(index);

        int eqIndex = mVEEditor.addEqualizer(mKaraokeModel.getVoiceTrack(), equalizerParams, 0, (int) mKaraokeModel.getRecordLength());
        editState.setEqIndex(eqIndex);

        // A pitch filter is added only for a nonzero pitch; otherwise pitchTempoFilter keeps its
        // prior value, which is -1 when the delete step ran first, as it does in changeAudio.
        if(mKaraokeModel.getMusicPitch() != 0) {
            int musicPitchTempo = mVEEditor.addFFmpegPitchTempo(mKaraokeModel.getBgMusicTrack(), mKaraokeModel.getMusicPitch(), 1.0f, 0, (int) mKaraokeModel.getRecordLength());
            editState.setPitchTempoFilter(musicPitchTempo);
        }

        // Stored volumes are scaled by 2/100 for voice and 1/100 for music, so a stored 50 gives a
        // gain of 1.0 on the voice but 0.5 on the music.
        int voice = mVEEditor.addLoudnessFilter(mKaraokeModel.getVoiceTrack(), SharedPrefUtil.getEditManVolume(getActivity()) * 2.0f / 100.0f, 0, (int) mKaraokeModel.getRecordLength());
        int bgMusic = mVEEditor.addLoudnessFilter(mKaraokeModel.getBgMusicTrack(), SharedPrefUtil.getEditMusicVolume(getActivity()) * 1.0f / 100.0f, 0, (int) mKaraokeModel.getRecordLength());
        editState.setVoiceFilter(voice);
        editState.setBgMusicFilter(bgMusic);
    }

    /**
     * Removes each filter whose index is above -1 and resets that index to -1, so a second call
     * removes nothing and a filter that was never added is skipped.
     */
    private void deleteReverbAndEqFilter() {
        if (editState.getReverbIndex() > -1) {
            mVEEditor.deleteAudioFilters(new int[]{editState.getReverbIndex()});
            editState.setReverbIndex(-1);
        }

        if (editState.getEqIndex() > -1) {
            mVEEditor.deleteAudioFilters(new int[]{editState.getEqIndex()});
            editState.setEqIndex(-1);
        }

        if(editState.getPitchTempoFilter() > -1) {
            mVEEditor.deleteAudioFilters(new int[]{editState.getPitchTempoFilter()});
            editState.setPitchTempoFilter(-1);
        }

        if(editState.getVoiceFilter() > -1) {
            mVEEditor.deleteAudioFilters(new int[]{editState.getVoiceFilter()});
            editState.setVoiceFilter(-1);
        }

        if(editState.getBgMusicFilter() > -1) {
            mVEEditor.deleteAudioFilters(new int[]{editState.getBgMusicFilter()});
            editState.setBgMusicFilter(-1);
        }
    }

    /**
     * Rebuilds both tracks from the original files over the whole record length and sets the music
     * start back to 0. Filters are removed first because they were attached to the tracks being
     * deleted. The music track is then shifted by the negated bgmShift, so 300 gives an offset of
     * -300, before the filters go onto the new tracks.
     */
    private void reset() {
        deleteReverbAndEqFilter();

        if (mKaraokeModel.getVoiceTrack() > -1){
            mVEEditor.deleteAudioTrack(mKaraokeModel.getVoiceTrack());
        }

        if (mKaraokeModel.getBgMusicTrack() > -1){
            mVEEditor.deleteAudioTrack(mKaraokeModel.getBgMusicTrack());
        }

        int voiceTrack = mVEEditor.addAudioTrack(mKaraokeModel.getOriginVoiceFile(), 0, (int)mKaraokeModel.getRecordLength(), 0, (int)mKaraokeModel.getRecordLength(), true, 0, (int)mKaraokeModel.getRecordLength());
        int musicTrack = mVEEditor.addAudioTrack(mKaraokeModel.getBgMusicFile(), 0, (int)mKaraokeModel.getRecordLength(), 0, (int)mKaraokeModel.getRecordLength(), true, 0, (int)mKaraokeModel.getRecordLength());
        mKaraokeModel.setVoiceTrack(voiceTrack);
        mKaraokeModel.setBgMusicTrack(musicTrack);
        mKaraokeModel.setMusicStart(0);

        mVEEditor.setAudioOffset(mKaraokeModel.getBgMusicTrack(), (int)-mKaraokeModel.getBgmShift());

        addReverbAndEqFilter();
    }

    public void setTouchSeekBarListener(OnTouchSeekBarListener listener) {
        touchSeekBarListener = listener;
    }

    @Override
    public void onChooseMusicStart(int offset) {
        changeAudio(offset, false);
    }

    /**
     * Applies the offset with the confirm flag set, then closes the dialog.
     */
    @Override
    public void onConfirm(int offset) {
        changeAudio(offset, true);
        hide();
    }

    /**
     * The cut view is re-initialized each time the dialog becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mMusicCutView.init();
        }
    }

    /**
     * Binds the work model and music URL to the cut view and registers this dialog as its
     * listener; the close control only hides the dialog and logs the click.
     */
    @Override
    protected void initView(View view) {
        mMusicCutView = (KaraokeMusicCutLayoutView) view.findViewById(R.id.ecy);
        mMusicCutView.setData(mKaraokeModel, musicTrackUrl);
        mMusicCutView.setOnCutMusicListener(this);
        mMusicCutView.init();
        view.findViewById(R.id.erp).setOnClickListener(v -> {
            hide();
            ActionLogger.onViewClick(v, false);
        });

    }

    /**
     * Tracks change only when both the original voice file and the music file names are non-empty.
     * In every case the editor then seeks to its duration with the last-seek flag and starts
     * playing in the seek callback. updateAudioTrack returns new track indices, which replace the
     * stored ones before the filters are re-added.
     */
    private void changeAudio(int offset, boolean refresh) {
        if (!TextUtils.isEmpty(mKaraokeModel.getOriginVoiceFile()) && !TextUtils.isEmpty(mKaraokeModel.getBgMusicFile())) {
            deleteReverbAndEqFilter();
            int voiceTrack = mVEEditor.updateAudioTrack(mKaraokeModel.getVoiceTrack(), offset, (int)mKaraokeModel.getRecordLength(), true);
            int musicTrack = mVEEditor.updateAudioTrack(mKaraokeModel.getBgMusicTrack(), offset, (int)mKaraokeModel.getRecordLength(),true);
            mKaraokeModel.setVoiceTrack(voiceTrack);
            mKaraokeModel.setBgMusicTrack(musicTrack);
            mKaraokeModel.setMusicStart(offset);
            addReverbAndEqFilter();

            if (touchSeekBarListener != null) {
                touchSeekBarListener.onTouchSeekBarListener(offset, refresh);
            }
        }
        mVEEditor.seek(mVEEditor.getDuration(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, (int replyCode) -> {
            mVEEditor.play();
        });

    }

    /**
     * The reverb and equalizer parameters kept here are reused each time the filters are re-added.
     */
    public void setData(KaraokeEditState state, ae reverb2Param, VEEqualizerParams eqParams) {
        editState = state;
        reverb2Params = reverb2Param;
        equalizerParams = eqParams;
    }

    /**
     * Stores only the context, model, URL and editor; the edit state and effect parameters come
     * later through setData.
     */
    public static KaraokeEditMusicCutDialog newInstance(Context context, KaraokeWorkModel karaokeModel, String musicTrackUrl, VEEditor veEditor) {
        KaraokeEditMusicCutDialog dialog = new KaraokeEditMusicCutDialog();
        dialog.mContext = context;
        dialog.mKaraokeModel = karaokeModel;
        dialog.musicTrackUrl = musicTrackUrl;
        dialog.mVEEditor = veEditor;

        return dialog;
    }
}
