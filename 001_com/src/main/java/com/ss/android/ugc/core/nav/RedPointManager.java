package com.ss.android.ugc.core.nav;

import android.os.Bundle;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The tree of red points (unread marks) shown on navigation entries, keyed by node id.
 */
public interface RedPointManager {

    /**
     * Emits the id and extras of a red point whenever it changes.
     */
    PublishSubject<Pair<String, Bundle>> onRedPointChangeEvent();

    String getRedPointCellId(String id);

    /**
     * Marks the node as seen.
     */
    void click(String id);

    PointType get(String id);

    /**
     * Emits the node's current type, then every change.
     */
    Observable<PointType> observe(String id);

    void remove(String id);

    /**
     * Adds the node to the tree; false when it could not be placed.
     */
    boolean put(RedPointNode point);
}
