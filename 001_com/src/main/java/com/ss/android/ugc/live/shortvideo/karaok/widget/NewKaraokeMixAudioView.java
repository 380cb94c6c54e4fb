/*
 * Hosts a four-column grid of mixing-effect choices and reports which effect key is active. The
 * constructor injects dependencies, builds the grid and fills the adapter with the local model
 * list from MixAudioProvider. A tap in the adapter stores the chosen model's mix key in
 * curMixEffectKey and then forwards it to the one registered OnAudioReverbCallBack.
 * setDefaultSelectPostion also sets that key, but without firing the callback.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.karaok.adapter.NewMixAudioAdapter;
import com.ss.android.ugc.live.shortvideo.karaok.model.MixAudioModel;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.ksong.KSongClassifyItemDecoration;
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

import javax.inject.Inject;

public class NewKaraokeMixAudioView extends RelativeLayout {
    private Context mContext;
    private RecyclerView mixListView;

    /**
     * Stays -1 until a model is tapped or a valid default position is set.
     */
    private int curMixEffectKey = -1;

    public int getCurMixEffectKey() {
        return curMixEffectKey;
    }

    @Inject
    IFrescoHelper iFrescoHelper;

    private NewMixAudioAdapter mixAudioAdapter;

    private OnAudioReverbCallBack audioReverbCallBack;

    private void init() {
        // Fills the @Inject field iFrescoHelper; this has to run before the adapter is built
        // below, since the adapter receives that field's current value.
        EnvUtils.graph().inject(this);
        inflate(getContext(), R.layout.hff, this);
        mixListView = findViewById(R.id.ecz);
        KSongClassifyItemDecoration decoration = new KSongClassifyItemDecoration.Builder(mContext)
                .setHorizontalSpan(UIUtils.dip2Px(mContext, 16))
                .setVerticalSpan(UIUtils.dip2Px(mContext, 9))
                .setShowLastLine(false)
                .setColor(getResources().getColor(R.color.awy))
                .build();
        mixListView.addItemDecoration(decoration);
        // Four columns, so with the decoration's 16dp horizontal and 9dp vertical spacing, a list
        // of eight models fills two rows.
        mixListView.setLayoutManager(new SSGridLayoutManager(mContext, 4));
        // A tap with a null model is ignored. Otherwise the key is stored before the callback
        // runs, so getCurMixEffectKey already returns the new key inside onAudioReverb.
        mixAudioAdapter = new NewMixAudioAdapter(iFrescoHelper, this.getContext(), model -> {
            if (model != null) {
                curMixEffectKey = model.getMixKey();
                if (audioReverbCallBack != null) {
                    audioReverbCallBack.onAudioReverb(curMixEffectKey);
                }
            }
        });
        mixListView.setAdapter(mixAudioAdapter);
        mixAudioAdapter.setDatasAndNotify(MixAudioProvider.getLocalMixAudioModels());
    }

    public NewKaraokeMixAudioView(Context context) {
        this(context, null);
    }

    public NewKaraokeMixAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewKaraokeMixAudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Only the first non-null registration is kept; later calls are ignored while a callback is
     * set.
     */
    public void registerAudioReverb(OnAudioReverbCallBack callBack) {
        if (audioReverbCallBack == null) {
            audioReverbCallBack = callBack;
        }
    }

    /**
     * 设置初始时候选中的混音效果
     */
    public void setDefaultSelectPostion(int position) {
        // The position always reaches the adapter. curMixEffectKey changes only when the list is
        // non-empty and the position is in range, so with five models, position 5 or -1 leaves the
        // key as it was.
        if (mixAudioAdapter != null) {
            mixAudioAdapter.setDefaultSelectPosition(position);
            if (!Lists.isEmpty(mixAudioAdapter.getData())) {
                List<MixAudioModel> data = mixAudioAdapter.getData();
                if (position >= 0 && position < data.size()) {
                    curMixEffectKey = data.get(position).getMixKey();
                }
            }
        }
    }

    public interface OnAudioReverbCallBack {
        void onAudioReverb(int mixKey);
    }
}
