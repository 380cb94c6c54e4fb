/*
 * Moves unposted picture-text moments from a temporary user id to a new user id, once per user.
 * handleUnPostMoment fetches the drafts saved under the temporary id on the IO scheduler. It hands
 * them to updateItem, which re-stamps each draft and inserts it again. A successful insert sets a
 * per-user preference, so later calls do nothing. Any failure clears startClear, so a later call
 * can try again.
 */
package com.ss.android.ugc.live.community.analytics

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.circle.PicTextPostData
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.utils.UserIdConverter

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MomentUidClearer {
    companion object

    /**
     * Read once when the object is built. The preference key stays tied to that user even if the
     * current user changes later.
     */
    private val userId : Long = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()

    @JvmField
    val uidClearProperty: PreferenceItem<Boolean> = PreferenceItem(buildClearKey(), false)

    /**
     * Set while a clear is in progress, so that overlapping calls do not start a second fetch.
     */
    @JvmField
    var startClear = false

    private fun buildClearKey (): String {
        return "has_clear_uid_in_moment" + userId
    }

    /**
     * Does nothing unless UserIdConverter accepts the id pair, the preference is false and no
     * clear is running.
     */
    fun handleUnPostMoment (tempUserId: Long, newUserId: Long) {
        if (UserIdConverter.canConvert(tempUserId, newUserId)) {
            if (!uidClearProperty.value && !startClear) {
                ALogWrapper.i("uidClear", "Moment---handleUnPostMoment")
                // Set before subscribing, so a call made while the fetch is pending is skipped.
                startClear = true
                GraphProvider.combinationGraph().provideICirclePicTextPostService()
                        .getUnPostPicTextByUid(tempUserId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer<List<PicTextPostData>> {
                            list -> updateItem(list, newUserId)
                        }, Consumer<Throwable>{
                            startClear = false
                            ALogWrapper.i("uidClear", "Moment---handleUnPostMoment---fail = " + it)
                        })
            }
        }
    }

    fun updateItem(list: List<PicTextPostData>, newUserId: Long) {
        ALogWrapper.i("uidClear", "Moment---updateItem list size = " + list.size)
        // Changes the draft objects in place before they are inserted again.
        list.forEach {
            it.userId = newUserId
        }

        GraphProvider.combinationGraph().provideICirclePicTextPostService().insertUnPostPicTextAgain(list)
                .subscribe({
                    // Only a successful insert marks this user as done.
                    uidClearProperty.value = true
                    startClear = false
                    ALogWrapper.i("uidClear", "Moment---updateItem---success")
                }, {
                    startClear = false
                    ALogWrapper.i("uidClear", "Moment---updateItem---fail = " + it)
                })
    }
}
