/*
 * Process-wide cache of singer categories. Callers fill it once with init, look up entries by type
 * with getSingerClassify, and empty it with clear. The single instance comes from a lazy holder
 * class, and all callers share one mutable list.
 */
package com.ss.android.ugc.live.shortvideo.music;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.music.model.SingerClassify;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerManager {
    private List<SingerClassify> mSingerClassifyList;

    /**
     * Holder idiom: the JVM initializes Single, and so creates the manager, only on the first
     * instance() call, and does it exactly once.
     */
    private static final class Single {
        public static final KaraokeSingerManager SINGLE = new KaraokeSingerManager();
    }

    public static KaraokeSingerManager instance() {
        return Single.SINGLE;
    }

    public void clear() {
        if (mSingerClassifyList != null) {
            mSingerClassifyList.clear();
        }
    }

    /**
     * Reuses the existing list after clearing it, or creates one on first use. The manager keeps
     * its own copy of the entries rather than the caller's list.
     */
    public void init(List<SingerClassify> classifyList) {
        if (mSingerClassifyList != null) {
            mSingerClassifyList.clear();
        } else {
            mSingerClassifyList = new ArrayList<>();
        }

        // addAll throws NullPointerException for a null classifyList, after the old entries have
        // already been cleared.
        mSingerClassifyList.addAll(classifyList);
    }

    /**
     * Linear scan that returns the first entry whose getType equals id. It returns null before
     * init, after clear, or when no entry matches, so duplicate types resolve to the earliest
     * entry in list order.
     */
    public SingerClassify getSingerClassify(int id) {
        if (!CollectionUtils.isEmpty(mSingerClassifyList)) {
            for (SingerClassify singer : mSingerClassifyList) {
                if (id == singer.getType()) {
                    return singer;
                }
            }
        }

        return null;
    }
}
