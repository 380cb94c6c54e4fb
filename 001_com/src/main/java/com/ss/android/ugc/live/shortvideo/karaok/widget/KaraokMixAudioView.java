/*
 * Shows a horizontal list of mix effects and an optional clear-voice toggle, and reports the
 * user's choices to one registered callback. The constructor chain ends in init, which injects
 * dependencies and builds the list from MixAudioProvider's local models. It also wires the toggle.
 * Picking an item stores its key in curMixEffectKey and calls onAudioReverb. Tapping the toggle
 * flips clearNoise, redraws its icon and label, and calls onChangeClearVerb. The toggle row is
 * visible only when the caller allows it and the karaoke reduce-voice setting equals 1.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.adapter.HorizontalPaddingItemDecoration;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.karaok.adapter.MixAudioAdapter;
import com.ss.android.ugc.live.shortvideo.karaok.model.MixAudioModel;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

import javax.inject.Inject;

public class KaraokMixAudioView extends RelativeLayout {

    private RecyclerView mixListView;
    @Inject
    IFrescoHelper iFrescoHelper;
    private MixAudioAdapter mixAudioAdapter;
    private View clearVoiceLayout;
    private ImageView clearVoiceImg;
    private TextView clearVoiceTv;
    /**
     * Key of the selected mix effect. It stays -1 until a list item is picked or
     * setDefaultSelectPostion gets an in-range position.
     */
    public int curMixEffectKey = -1;

    public int getCurMixEffectKey() {
        return curMixEffectKey;
    }

    private boolean clearNoise;
    private boolean shouldShowCLearVoice;
    public OnAudioReverbCallBack audioReverbCallBack;

    public KaraokMixAudioView(Context context) {
        this(context, null);
    }

    public boolean isClearNoise() {
        return clearNoise;
    }

    public boolean isShouldShowCLearVoice() {
        return shouldShowCLearVoice;
    }

    /**
     * Only the first non-null callback is kept. Later calls are ignored, so the listener cannot be
     * replaced or cleared here.
     */
    public void registerAudioReverb(OnAudioReverbCallBack audioReverbCallBack) {
        if (this.audioReverbCallBack == null) {
            this.audioReverbCallBack = audioReverbCallBack;
        }
    }

    public void setClearNoise(boolean clearNoise) {
        this.clearNoise = clearNoise;
        updateClearNoiseView();
    }

    /**
     * This only changes visibility. The icon and label are refreshed by updateClearNoiseView, so
     * call setClearNoise after enabling the row to bring them in step.
     */
    public void setShouldShowCLearVoice(boolean shouldShowCLearVoice) {
        this.shouldShowCLearVoice = shouldShowCLearVoice;
        updateClearVoiceVisiable();
    }

    private void updateClearVoiceVisiable() {
        // The row appears only when the caller allows it and the setting value equals 1. If either
        // is missing, the row stays GONE.
        this.clearVoiceLayout.setVisibility(shouldShowCLearVoice && ShortVideoSettingKeys.ENABLE_KARAOKE_REDUCEVOICE.getValue() == 1 ? View.VISIBLE : View.GONE);
    }

    private void updateClearNoiseView() {
        // Skipped while the row is not meant to be shown, so clearNoise can change without the
        // icon and label following.
        if (shouldShowCLearVoice) {
            clearVoiceImg.setImageResource(clearNoise ? R.drawable.cml : R.drawable.cmk);
            clearVoiceTv.setText(clearNoise ? R.string.krx : R.string.krw);
        }
    }


    private void init() {
        // Injection runs before the adapter is built because the adapter is handed iFrescoHelper.
        EnvUtils.graph().inject(this);
        inflate(getContext(), R.layout.iem, this);
        mixListView = (RecyclerView) findViewById(R.id.frf);
        LinearLayoutManager linearLayoutManager = new SSLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mixListView.setLayoutManager(linearLayoutManager);
        // 8 dp converted to pixels, used for all three padding arguments of the item decoration.
        int padding = (int) UIUtils.dip2Px(getContext(), 8);
        mixListView.addItemDecoration(new HorizontalPaddingItemDecoration(padding, padding, padding));
        mixAudioAdapter = new MixAudioAdapter(iFrescoHelper, getContext(), new MixAudioAdapter.MixAudioEffectSelectListener() {
            @Override
            public void onMixAudioEffectSelect(MixAudioModel mixAudioModel) {
                // A null selection is ignored and leaves both the current key and the callback
                // untouched.
                if (mixAudioModel == null) {
                    return;
                }
                curMixEffectKey = mixAudioModel.getMixKey();
                if (audioReverbCallBack != null) {
                    audioReverbCallBack.onAudioReverb(curMixEffectKey);
                }
            }
        });
        mixListView.setAdapter(mixAudioAdapter);
        mixAudioAdapter.setDatasAndNotify(MixAudioProvider.getLocalMixAudioModels());
        clearVoiceLayout = findViewById(R.id.egi);
        clearVoiceImg = (ImageView) findViewById(R.id.f8s);
        clearVoiceTv = (TextView) findViewById(R.id.gti);
        // A tap flips clearNoise first, then redraws and reports the new value. With no callback
        // registered, only the view changes.
        clearVoiceLayout.setOnClickListener(v -> {
            clearNoise = !clearNoise;
            updateClearNoiseView();
            if (audioReverbCallBack != null) {
                audioReverbCallBack.onChangeClearVerb(clearNoise);
            }
        });
        updateClearVoiceVisiable();
    }

    public KaraokMixAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokMixAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Marks the default item in the adapter and copies its key into curMixEffectKey without
     * calling the callback. A position outside the data keeps the old key.
     */
    public void setDefaultSelectPostion(int pos) {
        if (mixAudioAdapter != null) {
            mixAudioAdapter.setDefaultSelectPosition(pos);
            if (!Lists.isEmpty(mixAudioAdapter.getData())) {
                List<MixAudioModel> mixAudioModelList = mixAudioAdapter.getData();
                if (pos >= 0 && pos < mixAudioModelList.size()) {
                    curMixEffectKey = mixAudioModelList.get(pos).getMixKey();
                }
            }
        }
    }

    public interface OnAudioReverbCallBack {

        //在混音的过程中调混响
        void onAudioReverb(int mixKey);

        // 在混音的过程中切换去噪模式
        void onChangeClearVerb(boolean clearNoise);
    }
}
