/*
 * Relays member ids to subscribers through a PublishSubject. Only observers already subscribed
 * when removeMember runs receive the id.
 */
package com.ss.android.group.info

import io.reactivex.subjects.PublishSubject

class MemberRefreshNotifier {
    private val refreshSubject = PublishSubject.create<Int>()

    fun observeNeedRefresh(): PublishSubject<Int> {
        return refreshSubject
    }

    fun removeMember(id: Int) {
        refreshSubject.onNext(id)
    }
}
