/*
 * Shows two SeekBars, one for the audio part and one for music, and reports each bar's progress
 * divided by 100 as a volume to a VolumeChangeListener. The constructor inflates the layout and
 * attaches the bar listeners. setWorkModel and setDataCenter must be called before initStatus.
 * initStatus enables or dims each bar from the WorkModel and DataCenter, then sets both progress
 * values from the model.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;

/**
 * layout of changing sound volume
 */
public class ChangeVolumeLayoutView extends LinearLayout {

    public static final String TAG = ChangeVolumeLayoutView.class.getSimpleName();

    private SeekBar waveVolumeBar;
    private SeekBar musicVolumeBar;

    /**
     * Volumes are reported as progress/100, so progress 50 becomes 0.5f. While this listener is
     * null, changes are simply not reported.
     */
    public   VolumeChangeListener mFinishChangeVolumeListener;

    public WorkModel mWorkModel;
    private DataCenter dataCenter;

    public interface VolumeChangeListener{
        void onAudioVolumeChange(float volume);
        void onMusicVolumeChange(float volume);
    }

    ILogService logService = EnvUtils.graph().getLogService();

    private void initView(){
        inflate(getContext(), R.layout.iea,this);
        initListeners();
    }

    private void initListeners(){
        waveVolumeBar = (SeekBar) findViewById(R.id.gca);
        musicVolumeBar = (SeekBar) findViewById(R.id.gcb);

        // onProgressChanged ignores fromUser, so setProgress in initStatus also reports a value
        // whenever it differs from the current progress. mWorkModel is dereferenced here, so
        // setWorkModel must precede any progress change.
        musicVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float audioVolume = (mWorkModel.getWaveVolume()*1.0f)/100;
                float musicVolume = (progress*1.0f)/100;
                if (mFinishChangeVolumeListener != null) {
                    mFinishChangeVolumeListener.onMusicVolumeChange(musicVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        waveVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float audioVolume = (progress*1.0f)/100;
                float musicVolume = (mWorkModel.getMusicVolume()*1.0f)/100;
                if (mFinishChangeVolumeListener != null) {
                    mFinishChangeVolumeListener.onAudioVolumeChange(audioVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void initStatus(){
        // The audio bar is disabled and dimmed to 0.48 alpha when the work model has no audio part
        // path, unless it is a fast import.
        if (WorkModelHelper.isEmptyAudioPartPath(mWorkModel) && !mWorkModel.getIsFastImport()){
            waveVolumeBar.setEnabled(false);
            waveVolumeBar.setAlpha(0.48f);
        }else{
            waveVolumeBar.setAlpha(1.0f);
            waveVolumeBar.setEnabled(true);
        }

        // With no music path, the music bar stays usable only if the DataCenter flag
        // "is_mv_music_used" is true. dataCenter is read only on this path, so it must be set
        // whenever the music path can be empty.
        if (TextUtils.isEmpty(mWorkModel.getMusicPath())){
            if (dataCenter.get("is_mv_music_used", Boolean.valueOf(false)).booleanValue()){
                musicVolumeBar.setAlpha(1.0f);
                musicVolumeBar.setEnabled(true);
            }else{
                musicVolumeBar.setEnabled(false);
                musicVolumeBar.setAlpha(0.48f);
            }
        }else{
            musicVolumeBar.setAlpha(1.0f);
            musicVolumeBar.setEnabled(true);
        }

        // This runs after the first audio check, so these two publishFrom values disable the audio
        // bar even when it was just enabled.
        if (mWorkModel.getPublishFrom() == 4096
                || mWorkModel.getPublishFrom() == 4103){
            waveVolumeBar.setEnabled(false);
            waveVolumeBar.setAlpha(0.48f);
        }

        // Setting progress here can trigger the listeners above, which then pass the model's
        // stored volumes out as floats.
        waveVolumeBar.setProgress(mWorkModel.getWaveVolume());
        musicVolumeBar.setProgress(mWorkModel.getMusicVolume());
    }

    public void setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setOnFinishChangeVolumeListener(VolumeChangeListener finishChangeVolumeTagListener) {
        mFinishChangeVolumeListener = finishChangeVolumeTagListener;
    }

    public void setWorkModel(WorkModel workModel) {
        mWorkModel = workModel;
    }

    public ChangeVolumeLayoutView(Context context) {
        this(context,null);
    }

    public ChangeVolumeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChangeVolumeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
