/*
 * Keeps one process-wide, replaceable list of singer groups and finds a group by its numeric type.
 * Callers fill it with init, read it with getSingerClassify and empty it with clear; all three
 * share the single list field.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.manager;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerClassify;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerManager {

    /**
     * Stays null until the first init. A lookup before init finds nothing and returns null.
     */
    private List<SingerClassify> mSingerClassifyList;

    /**
     * The nested holder class is initialised by the JVM on first access, so the one instance is
     * created lazily on the first call.
     */
    public static KaraokeSingerManager instance() {
        return Single.SINGLE;
    }

    public void clear(){
        if (mSingerClassifyList != null) {
            mSingerClassifyList.clear();
        }
    }

    /**
     * Copies the entries into an internal list, so later changes to the caller's list don't show
     * here. A null argument makes addAll throw.
     */
    public void init(List<SingerClassify> singerClassifyList) {
        if (mSingerClassifyList != null) {
            mSingerClassifyList.clear();
        } else {
            mSingerClassifyList = new ArrayList<>();
        }
        mSingerClassifyList.addAll(singerClassifyList);
    }

    /**
     * Linear scan that returns the first group whose type matches. It returns null when nothing
     * matches or the list is empty or unset.
     */
    public SingerClassify getSingerClassify(int type) {
        if (!CollectionUtils.isEmpty(mSingerClassifyList)) {
            for (SingerClassify classify : mSingerClassifyList) {
                if (type == classify.getType()) {
                    return classify;
                }
            }
        }
        return null;
    }

    private static final class Single {
        public static final KaraokeSingerManager SINGLE = new KaraokeSingerManager();
    }
}
