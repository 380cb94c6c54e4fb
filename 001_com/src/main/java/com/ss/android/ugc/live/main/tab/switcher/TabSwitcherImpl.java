/*
 * Relays requests to change tabs. changeBottomTab and changeTopTab push onto BehaviorSubjects that
 * switchTabBottom and switchTabTop expose. Each new subscriber therefore gets the latest tab first
 * and then any later changes, and nothing is emitted before the first change.
 */
package com.ss.android.ugc.live.main.tab.switcher;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class TabSwitcherImpl implements TabSwitcher {
    private BehaviorSubject<String> bottomTabSubject = BehaviorSubject.create();
    private BehaviorSubject<Long> topTabSubject = BehaviorSubject.create();


    @Override
    public Observable<String> switchTabBottom() {
        return bottomTabSubject;
    }

    @Override
    public Observable<Long> switchTabTop() {
        return topTabSubject;
    }

    @Override
    public void changeBottomTab(String tag) {
        bottomTabSubject.onNext(tag);
    }

    @Override
    public void changeTopTab(long tabType) {
        topTabSubject.onNext(tabType);
    }
}
