/*
 * Hosts two tabs, music selection and volume, over a MusicSelectLayoutView and a
 * ChangeVolumeLayoutView, and forwards the host's setup calls to them. setWorkModel and
 * setDataCenter pass their values down, and initListener wires the host's listeners into both
 * children. init, initSelectStatus and initVolumeStatus then start each child from that state. A
 * tab click logs an event, switches the visible child through showContentView and notifies the
 * MusicOperationListener. onDestroy releases the selection child and clears each listener that
 * initListener set, so the children no longer call back.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.HashMap;
import java.util.Map;

public class MusicOperationLayoutView extends RelativeLayout {
    public MusicOperationListener mOnShowMusicOperationListener;

    private TextView musicTabView;
    private TextView volumeTabView;

    private ChangeVolumeLayoutView volumeLayout;
    private MusicSelectLayoutView musicSelectLayout;

    public interface MusicOperationListener {

        void onSelectMusic();

        void onSelectVolume();
    }

    public void init(){
        musicSelectLayout.initData();
    }

    public void initVolumeStatus(){
        volumeLayout.initStatus();
    }

    public void resetCutMusic() {
        musicSelectLayout.resetMusicStart();
    }

    public void initSelectStatus(){
        musicSelectLayout.setSelectStatus();
        musicSelectLayout.setStatusBar();
    }


    /**
     * Releases the selection child first, then clears listeners in the same three places where
     * initListener set them.
     */
    public void onDestroy() {
        musicSelectLayout.release();
        volumeLayout.setOnFinishChangeVolumeListener(null);
        mOnShowMusicOperationListener = null;
        musicSelectLayout.setListener(null, null, null);
    }

    private WorkModel workModel;

    private void initView(){
        inflate(getContext(), R.layout.ig7,this);
        musicTabView = (TextView) findViewById(R.id.fu2);
        volumeTabView = (TextView) findViewById(R.id.h70);
        volumeLayout = (ChangeVolumeLayoutView) findViewById(R.id.edz);
        musicSelectLayout = (MusicSelectLayoutView) findViewById(R.id.gcp);

        // The music tab starts selected. This runs before any listener is attached, and
        // showContentView never notifies listeners anyway.
        showContentView(1);
        musicTabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                params.put("edit_type", "music");
                params.put("subtab", "music");
                // Both tabs log the same event name and differ only in the "subtab" value.
                logService.onMobCombinerEventV3("video_edit_music_subtab_click", params);

                showContentView(1);
                if (mOnShowMusicOperationListener != null){
                    mOnShowMusicOperationListener.onSelectMusic();
                }
            }
        });

        volumeTabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                params.put("edit_type", "music");
                params.put("subtab", "volume");
                logService.onMobCombinerEventV3("video_edit_music_subtab_click", params);

                showContentView(2);

                if (mOnShowMusicOperationListener != null){
                    mOnShowMusicOperationListener.onSelectVolume();
                }
            }
        });

    }

    public void setCutBtnEnable(boolean enable) {
        musicSelectLayout.setCutBtnEnable(enable);
    }

    /**
     * Only the volume child receives the DataCenter, and its initStatus reads the
     * "is_mv_music_used" flag from it.
     */
    public void setDataCenter(DataCenter dataCenter) {
        volumeLayout.setDataCenter(dataCenter);
    }

    public void showRecommendLoading(boolean isShow) {
        musicSelectLayout.showRecommendLoading(isShow);
    }

    /**
     * Must be called before initVolumeStatus, because ChangeVolumeLayoutView.initStatus reads the
     * model it receives here.
     */
    public void setWorkModel(WorkModel workModel) {
        this.workModel = workModel;
        musicSelectLayout.setWorkModel(this.workModel);
        volumeLayout.setWorkModel(this.workModel);
    }

    public void initListener(ChangeVolumeLayoutView.VolumeChangeListener finishChangeVolumeTagListener, MusicOperationListener onShowMusicOperationListener,
                             MusicSelectLayoutView.MusicModeListener musicModeListener, MusicSelectLayoutView.MusicResultListener musicResultListener, MusicSelectLayoutView.CutMusicListener cutMusicListener) {
        mOnShowMusicOperationListener = onShowMusicOperationListener;
        volumeLayout.setOnFinishChangeVolumeListener(finishChangeVolumeTagListener);
        musicSelectLayout.setListener(musicModeListener, musicResultListener, cutMusicListener);
    }


    /**
     * 1 shows the music child and 2 shows the volume child; any other value changes nothing. The
     * hidden child is set to INVISIBLE, so it keeps its place in the layout.
     */
    public void showContentView(int tabType) {
        //1:关于歌曲 2：关于声音
        if (tabType == 1) {
            musicTabView.setSelected(true);
            volumeTabView.setSelected(false);
            volumeLayout.setVisibility(View.INVISIBLE);
            musicSelectLayout.setVisibility(View.VISIBLE);
        } else if (tabType == 2) {
            volumeTabView.setSelected(true);
            musicTabView.setSelected(false);
            musicSelectLayout.setVisibility(View.INVISIBLE);
            volumeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initializers run after super() and before initView in the constructor body, so
     * logService is set before any tab click can use it.
     */
    ILogService logService = EnvUtils.graph().getLogService();



    public MusicOperationLayoutView(Context context) {
        this(context,null);
    }

    public MusicOperationLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicOperationLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
