package com.ss.android.ugc.live.search.easteregg;

import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The search page's {@link EasterEggMonitor}. Both streams only pass on what is sent after one
 * subscribes.
 */
public class EasterEggCache implements EasterEggMonitor {
    private final Subject<EasterEgg> easterEgg = PublishSubject.<EasterEgg>create().toSerialized();
    private final Subject<Integer> loadStatus = PublishSubject.<Integer>create().toSerialized();

    @Override
    public Subject<EasterEgg> easterEgg() {
        return easterEgg;
    }

    @Override
    public Subject<Integer> easterEggLoadStatus() {
        return loadStatus;
    }
}
