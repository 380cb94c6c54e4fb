/*
 * A bottom dialog with two tabs, mix effect and volume, that swap a mix audio view and a volume
 * view into one container. newInstance writes the start values (effect key, whether clear-voice
 * shows, whether it is on, background music offset) into fields and also into the arguments
 * bundle. onCreate reads that bundle back, so a recreated dialog gets the same values. onAttach
 * takes the reverb and volume callbacks from the host context, and they reach the views only when
 * a tab is clicked. The getters give the current choices, with fallbacks before the views exist.
 */
package com.ss.android.ugc.live.shortvideo.karaok.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.dialog.BaseBottomDialog;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView.OnAudioReverbCallBack;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokVolumeView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokVolumeView.OnVolumeEffectChange;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;

public class KaraokeEditMixAudioDialog extends BaseBottomDialog {


    private TextView tabMixAudio, tabVolume;

    private KaraokMixAudioView karaokMixAudioView;
    private KaraokVolumeView karaokVolumeView;
    private FrameLayout effectContainer;
    private OnVolumeEffectChange onVolumeEffectChange;
    private OnAudioReverbCallBack onAudioReverbCallBack;


    /**
     * Returns 0 until initView has built the volume view.
     */
    public int getBgOffect() {
        return karaokVolumeView != null ? karaokVolumeView.getBgOffect() : 0;
    }

    /**
     * Before the mix view exists, this returns the key passed at creation.
     */
    public int getCurMixEffectKey() {
        return karaokMixAudioView != null ? karaokMixAudioView.getCurMixEffectKey() : curDefaultKey;
    }

    public boolean isClearNoise() {
        return karaokMixAudioView != null ? karaokMixAudioView.isClearNoise() : enableClearVoice;
    }

    /**
     * Without the volume view, falls back to the value stored in shared preferences, and the voice
     * getter below does the same.
     */
    public int getMusicVolume() {
        return karaokVolumeView != null ? karaokVolumeView.getMusicVolume()
                : SharedPrefUtil.getEditMusicVolume(mContext);
    }

    public int getVoiceVolume() {
        return karaokVolumeView != null ? karaokVolumeView.getVoiceVolume()
                : SharedPrefUtil.getEditManVolume(mContext);
    }

    /**
     * The fields are set directly as well as through the bundle, so the getters return the start
     * values even before onCreate runs.
     */
    public static KaraokeEditMixAudioDialog newInstance(Context context,
            int curDefaultKey, boolean showClearVoice, boolean enableClearVoice, int bgOffest) {
        Bundle bundle = new Bundle();
        bundle.putInt("cur_mix_key", curDefaultKey);
        // This key's spelling must match the one onCreate reads, or the value falls back to false.
        bundle.putBoolean("shpuld_show_clear_voice", showClearVoice);
        bundle.putBoolean("enable_clear_voice", enableClearVoice);
        bundle.putInt("bg_music_offset", bgOffest);

        KaraokeEditMixAudioDialog karaokeEditMixAudioDialog = new KaraokeEditMixAudioDialog();
        karaokeEditMixAudioDialog.setArguments(bundle);

        karaokeEditMixAudioDialog.mContext = context;
        karaokeEditMixAudioDialog.curDefaultKey = curDefaultKey;
        karaokeEditMixAudioDialog.shouldShowClearVoice = showClearVoice;
        karaokeEditMixAudioDialog.enableClearVoice = enableClearVoice;
        karaokeEditMixAudioDialog.bgMusicOffset = bgOffest;
        return karaokeEditMixAudioDialog;
    }

    /**
     * Dims and unbolds both tabs, and each tab's click handler then restores its own style. Fake
     * bold changes only the paint, so postInvalidate forces the redraw.
     */
    private void resetTabStatus() {
        tabMixAudio.getPaint().setFakeBoldText(false);
        tabVolume.getPaint().setFakeBoldText(false);
        tabMixAudio.setAlpha(0.32f);
        tabVolume.setAlpha(0.32f);
        tabMixAudio.postInvalidate();
        tabVolume.postInvalidate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context implements neither interface, the callbacks stay null and null is what
        // the tab clicks pass to the views.
        if (context instanceof OnAudioReverbCallBack) {
            onAudioReverbCallBack = (OnAudioReverbCallBack) context;
        }

        if (context instanceof OnVolumeEffectChange) {
            onVolumeEffectChange = (OnVolumeEffectChange) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to 0 and false, and any values present replace those set in
        // newInstance.
        if (getArguments() != null) {
            curDefaultKey = getArguments().getInt("cur_mix_key", 0);
            shouldShowClearVoice = getArguments().getBoolean("shpuld_show_clear_voice", false);
            enableClearVoice = getArguments().getBoolean("enable_clear_voice", false);
            bgMusicOffset =  getArguments().getInt("bg_music_offset", 0);
        }

    }

    int curDefaultKey;
    boolean  shouldShowClearVoice;
    boolean enableClearVoice;
    private int bgMusicOffset;

    @Override
    public int getLayoutView() {
        return R.layout.htm;
    }

    @Override
    protected void initView(View view) {
        tabMixAudio = view.findViewById(R.id.gkl);
        tabVolume = view.findViewById(R.id.gku);
        effectContainer = view.findViewById(R.id.ers);
        // Each view is built once and reused if initView runs again, so its state survives. The
        // start values go only into a newly built mix view.
        if (karaokMixAudioView == null) {
            karaokMixAudioView = new KaraokMixAudioView(getContext());
            karaokMixAudioView.setDefaultSelectPostion(curDefaultKey);
            karaokMixAudioView.setShouldShowCLearVoice(shouldShowClearVoice);
            karaokMixAudioView.setClearNoise(enableClearVoice);
        }
        if (karaokVolumeView == null) {
            karaokVolumeView = new KaraokVolumeView(getContext());
        }
        tabMixAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is registered each time this tab opens, so the view uses whatever
                // the host supplied in onAttach.
                karaokMixAudioView.registerAudioReverb(onAudioReverbCallBack);
                // The container holds one tab's view at a time. Clearing it first means the same
                // view is never added while it still has this parent.
                effectContainer.removeAllViews();
                effectContainer.addView(karaokMixAudioView);
                resetTabStatus();
                tabMixAudio.getPaint().setFakeBoldText(true);
                tabMixAudio.setAlpha(1f);
                tabMixAudio.postInvalidate();
                ActionLogger.onViewClick(v, false);
            }
        });

        tabVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                karaokVolumeView.setOnVolumeEffectChange(onVolumeEffectChange);
                effectContainer.removeAllViews();
                effectContainer.addView(karaokVolumeView);
                resetTabStatus();
                tabVolume.getPaint().setFakeBoldText(true);
                tabVolume.setAlpha(1f);
                tabVolume.postInvalidate();
                ActionLogger.onViewClick(v, false);
            }
        });
        // The offset is applied on every initView, unlike the mix view's start values.
        karaokVolumeView.setBgOffset(bgMusicOffset);
        // Opens the mix tab first, which registers its callback and sets both tabs' styles.
        tabMixAudio.performClick();

        view.findViewById(R.id.g__).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views stay in their fields after hiding, so the getters still return the
                // user's last choices.
                hide();
                ActionLogger.onViewClick(v, false);
            }
        });

    }

}
