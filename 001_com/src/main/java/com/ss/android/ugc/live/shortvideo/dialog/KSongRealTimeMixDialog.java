/*
 * A bottom dialog for adjusting karaoke audio while it plays. One tab holds a reverb picker; the
 * other holds an ear-return on/off switch, vocal and accompaniment volume sliders and a tone
 * control. Every control sends its value to the OnRealTimeMixParamsListener given to newInstance,
 * and each call first checks that the listener is not null. The showMix and isVivoEchoBack flags
 * decide which tab and rows may appear. updateTabStyle and switchToTab apply those flags, and they
 * run again from refreshStyle or when the page becomes visible. newInstance must set curMixKey and
 * toneValue before initView reads them.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.ToneLayoutView;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ToucherUtil;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;

public class KSongRealTimeMixDialog extends BaseBottomDialog {
    public OnRealTimeMixParamsListener onRealTimeMixParamsListener;
    private TextView mixTab;
    private TextView soundTab;
    private KaraokMixAudioView mixAudio;
    private View soundLayout;
    private boolean isVivoEchoBack;
    private int curMixKey;
    private int toneValue;

    //耳返，人声，伴奏
    private View earSoundLayout;
    private TextView earSoundOff;
    private TextView earSoundOn;
    public boolean showMix;
    private View humanSoundLayout;
    private View accompanyLayout;

    /**
     * Reapplies the flags to the views. It returns early while the views are not valid, because
     * the fields filled in initView may still be null. With showMix on, it keeps the current tab:
     * sound if soundTab is selected, otherwise mix. With showMix off, it hides every mix-only row
     * and forces the sound tab.
     */
    private void updateTabStyle() {
        if (!isViewValid()) return;
        if (showMix) {
            mixTab.setVisibility(View.VISIBLE);
            // This only turns GONE into INVISIBLE. Views that are already VISIBLE stay that way,
            // and switchToTab below sets their final visibility.
            if (mixAudio.getVisibility() == View.GONE) {
                mixAudio.setVisibility(View.INVISIBLE);
            }
            if (earSoundLayout.getVisibility() == View.GONE) {
                earSoundLayout.setVisibility(View.INVISIBLE);
            }
            if (humanSoundLayout.getVisibility() == View.GONE) {
                humanSoundLayout.setVisibility(View.INVISIBLE);
            }
            switchToTab(soundTab.isSelected() ? 1 : 0);
        } else {
            mixTab.setVisibility(View.GONE);
            mixAudio.setVisibility(View.GONE);
            earSoundLayout.setVisibility(View.GONE);
            humanSoundLayout.setVisibility(View.GONE);
            switchToTab(1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces the context stored by newInstance with the one the dialog is attached to.
        this.mContext = context;
    }

    public void refreshStyle(boolean show) {
        this.showMix = show;
        updateTabStyle();
    }

    /**
     * Same as the full factory, with the tone value fixed at 0.
     */
    public static KSongRealTimeMixDialog newInstance(Context context, boolean showMix, boolean isVivoEchoBack, int curMixKey,
                                                     OnRealTimeMixParamsListener onRealTimeMixParamsListener,
                                                     IBottomDialogView bottomDialogView, OnHideListener onHideListener) {
        return newInstance(context, showMix, isVivoEchoBack, curMixKey,0, onRealTimeMixParamsListener,
                bottomDialogView, onHideListener);
    }

    /**
     * Stores every argument in fields. initView reads curMixKey and toneValue, and switchToTab
     * reads showMix and isVivoEchoBack.
     */
    public static KSongRealTimeMixDialog newInstance(Context context, boolean showMix, boolean isVivoEchoBack, int curMixKey,int toneValue,
                                                     OnRealTimeMixParamsListener onRealTimeMixParamsListener,
                                                     IBottomDialogView bottomDialogView, OnHideListener onHideListener) {
        KSongRealTimeMixDialog dialog = new KSongRealTimeMixDialog();
        dialog.mContext = context;
        dialog.onRealTimeMixParamsListener = onRealTimeMixParamsListener;
        dialog.showMix = showMix;
        dialog.mBottomDialogView = bottomDialogView;
        dialog.onDismissListener = onHideListener;
        dialog.isVivoEchoBack = isVivoEchoBack;
        dialog.curMixKey = curMixKey;
        dialog.toneValue = toneValue;
        return dialog;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateTabStyle();
        }
    }

    /**
     * Keeps exactly one of the two ear-return buttons selected. It notifies the listener on every
     * call, including the forced call to "on" each time initView runs.
     */
    private void updateEarSoundSwitch(boolean on) {
        earSoundOff.setSelected(!on);
        earSoundOn.setSelected(on);
        if (onRealTimeMixParamsListener != null) {
            onRealTimeMixParamsListener.onEarSoundSwitchChanged(on);
        }
    }

    @Override
    protected void initView(View rootView) {
        mixTab = rootView.findViewById(R.id.gkk);
        soundTab = rootView.findViewById(R.id.gkq);
        mixAudio = rootView.findViewById(R.id.frd);
        soundLayout = rootView.findViewById(R.id.fge);
        earSoundLayout = rootView.findViewById(R.id.eqf);
        earSoundOff = rootView.findViewById(R.id.eqg);
        earSoundOn = rootView.findViewById(R.id.eqh);
        humanSoundLayout = rootView.findViewById(R.id.f73);
        accompanyLayout = rootView.findViewById(R.id.e0d);

        SeekBar humanSoundSeekBar = rootView.findViewById(R.id.f74);
        SeekBar accompanySeekBar = rootView.findViewById(R.id.e0e);
        ToucherUtil.enlargeTouchArea(humanSoundLayout, humanSoundSeekBar);
        ToucherUtil.enlargeTouchArea(accompanyLayout, accompanySeekBar);
        ToneLayoutView toneLayoutView=rootView.findViewById(R.id.gos);



        // This first pass runs as soon as the views are found, before any listener is attached.
        updateTabStyle();
        mixTab.setOnClickListener(v -> {
            switchToTab(0);
            ActionLogger.onViewClick(v, false);
        });
        soundTab.setOnClickListener(v -> {
            switchToTab(1);
            ActionLogger.onViewClick(v, false);
        });
        mixAudio.registerAudioReverb(new KaraokMixAudioView.OnAudioReverbCallBack() {
            @Override
            public void onChangeClearVerb(boolean state) {

            }

            @Override
            public void onAudioReverb(int pos) {
                if (onRealTimeMixParamsListener != null) {
                    onRealTimeMixParamsListener.onAudioReverb(pos);
                }
            }
        });
        updateEarSoundSwitch(true);
        earSoundOff.setOnClickListener(v -> {
            updateEarSoundSwitch(false);
            ActionLogger.onViewClick(v, false);
        });
        earSoundOn.setOnClickListener(v -> {
            updateEarSoundSwitch(true);
            ActionLogger.onViewClick(v, false);
        });
        humanSoundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Vocal volume is sent only when showMix is on, since the vocal row is hidden
                // otherwise. Accompaniment volume below is always sent.
                if (showMix && onRealTimeMixParamsListener != null) {
                    onRealTimeMixParamsListener.onHumanSoundChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        accompanySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onRealTimeMixParamsListener != null) {
                    onRealTimeMixParamsListener.onAccompanySoundChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        toneLayoutView.setOnCurserMoveListener(ProgressId -> {
            if (onRealTimeMixParamsListener != null) {
                onRealTimeMixParamsListener.onToneChanged(ProgressId);
            }
        });


        // The listeners are already attached here. A stored volume that differs from the bar's
        // current progress therefore triggers onProgressChanged and is sent to the listener.
        humanSoundSeekBar.setProgress(SharedPrefUtil.getEditManVolume(getContext()));
        accompanySeekBar.setProgress(SharedPrefUtil.getEditMusicVolume(getContext()));

        // Opens on the sound tab whatever updateTabStyle chose.
        switchToTab(1);

        //点击事件拦截
        rootView.findViewById(R.id.e9g).setOnTouchListener((v, event) -> true);
        // Applies the starting reverb position and tone passed to newInstance.
        mixAudio.setDefaultSelectPostion(curMixKey);
        toneLayoutView.setDefaultTone(toneValue);
    }

    /**
     * Tab 0 is mix and tab 1 is sound. isVivoEchoBack always forces tab 1, and tab 0 without
     * showMix is redirected to tab 1. Example: isVivoEchoBack true, showMix true and tabPos 0
     * gives tabPos 1, a bold sound tab with the ear-return and vocal rows visible, and finally a
     * GONE mix tab.
     */
    private void switchToTab(int tabPos) {
        if (isVivoEchoBack) {
            tabPos = 1;
        }
        switch (tabPos) {
            case 0: {
                if (!showMix) {
                    switchToTab(1);
                    return;
                }
                mixTab.setSelected(true);
                soundTab.setSelected(false);
                mixTab.setTypeface(null, Typeface.BOLD);
                soundTab.setTypeface(null, Typeface.NORMAL);
                mixAudio.setVisibility(View.VISIBLE);
                soundLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                if (showMix) {
                    mixTab.setSelected(false);
                    soundTab.setSelected(true);
                    mixTab.setTypeface(null, Typeface.NORMAL);
                    soundTab.setTypeface(null, Typeface.BOLD);
                    // This uses INVISIBLE rather than GONE because updateTabStyle only changes
                    // views that are GONE.
                    mixAudio.setVisibility(View.INVISIBLE);
                    soundLayout.setVisibility(View.VISIBLE);

                    earSoundLayout.setVisibility(View.VISIBLE);
                    humanSoundLayout.setVisibility(View.VISIBLE);
                } else {
                    soundTab.setSelected(true);
                    mixTab.setTypeface(null, Typeface.NORMAL);
                    soundTab.setTypeface(null, Typeface.BOLD);
                    mixTab.setVisibility(View.GONE);
                    mixAudio.setVisibility(View.GONE);
                    soundLayout.setVisibility(View.VISIBLE);

                    earSoundLayout.setVisibility(View.GONE);
                    humanSoundLayout.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                break;
            }
        }
        //v点模式不能使用混响
        if (isVivoEchoBack) {
            mixTab.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.hnd;
    }

    /**
     * Receives raw SeekBar progress for the two volumes, the reverb position from the mix view and
     * the tone position from the tone view.
     */
    public interface OnRealTimeMixParamsListener {

        void onHumanSoundChanged(int progress);

        void onAccompanySoundChanged(int progress);

        void onEarSoundSwitchChanged(boolean open);

        void onAudioReverb(int id);

        void onToneChanged(int progressId);
    }
}
