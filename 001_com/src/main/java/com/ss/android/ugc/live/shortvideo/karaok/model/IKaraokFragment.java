/*
 * Abstract fragment base for karaoke screens; subclasses must accept a Circle and a callback
 * interface whose single method is onEnterKarakoRecord.
 */
package com.ss.android.ugc.live.shortvideo.karaok.model;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.live.shortvideo.model.Circle;

public abstract class IKaraokFragment extends AbsFragment {

    public abstract void setCircle(final Circle circle);

    public abstract void setParams(final IEnterRecordCallBack iEnterRecordCallBack);

    public interface IEnterRecordCallBack {
        void onEnterKarakoRecord();
    }

}
