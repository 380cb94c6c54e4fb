/*
 * Holds one shared recorder, editor and record presenter behind a lazily created single instance,
 * so separate screens can set and read the same objects. It also keeps a destroyed flag for each
 * recorder, keyed by the recorder object.
 */
package com.ss.android.ugc.live.shortvideo.provider;

import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VERecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * 持有录制和编辑过程中使用的各个SDK对象的单例
 */

public class MRPresenterProvider {
    private VERecorder veRecorder;
    private VEEditor veEditor;
    private static MRPresenterProvider sInstance;
    private MediaRecordPresenter mediaRecordPresenter;


    // 记录每个VERecorder是否已销毁
    private Map<VERecorder, Boolean> destoryStatus = new HashMap<>();


    public VERecorder getVERecorder() {
        return veRecorder;
    }

    public VEEditor getVeEditor() {
        return veEditor;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MRPresenterProvider inst() {
        if (sInstance == null) {
            sInstance = new MRPresenterProvider();
        }
        return sInstance;
    }


    public MediaRecordPresenter getMediaRecordPresenter() {
        return mediaRecordPresenter;
    }

    public void setMediaRecordPresenter(MediaRecordPresenter mediaRecordPresenter) {
        this.mediaRecordPresenter = mediaRecordPresenter;
    }

    public void setVeEditor(VEEditor veEditor) {
        this.veEditor = veEditor;
    }

    public void setVeRecorder(VERecorder veRecorder) {
        this.veRecorder = veRecorder;
    }

    /**
     * A recorder never passed to setDestroyStatus, or one stored with a null value, reads as
     * false.
     */
    public boolean getDestroyStatus(VERecorder verecorder) {
        Boolean result = destoryStatus.get(verecorder);
        return null == result ? false : result;
    }

    /**
     * Entries are only added or overwritten here, never removed.
     */
    public void setDestroyStatus(VERecorder verecorder, Boolean val) {
        destoryStatus.put(verecorder, val);
    }
}
