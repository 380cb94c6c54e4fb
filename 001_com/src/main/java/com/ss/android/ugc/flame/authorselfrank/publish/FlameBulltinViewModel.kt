/*
 * Loads and posts an author's flame bulletin text through FlameRankApi and holds the editing state
 * of the bulletin screen. Requests run on the io scheduler and deliver on the main thread. Each
 * subscription is handed to register. Loaded text lands in bulltinInitContent and post replies in
 * bullInfo, both LiveData for the UI. Editing is a BehaviorSubject toggled by triggerEditOrDone.
 */
package com.ss.android.ugc.flame.authorselfrank.publish

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils

import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.bulletin.FlameBulletinContent
import com.ss.android.ugc.flame.model.api.FlameRankApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class FlameBulltinViewModel(var api: FlameRankApi) : RxViewModel() {
    /**
     * Starts as false, so a new subscriber gets the non-editing state at once.
     */
    var editing = BehaviorSubject.createDefault(false)
    val bullInfo = MutableLiveData<FlameBulltinPrompt>()
    var editTextContent = ""
    var bulltinInitContent = MutableLiveData<FlameBulletinContent>()

    fun triggerEditOrDone() {
        // Flips the current value each time, so two calls return to the starting state.
        editing.value?.apply {
            editing.onNext(!this)
        }
    }

    fun getBulltinContent(toUserId: String? = ""){
        // A null id sends no request, but the default "" still does.
        toUserId?.apply {
            register(api.getFlameBulltinText(toUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response<FlameBulletinContent> ->
                        bulltinInitContent.value = response.data
                    }))
        }
    }

    fun sendBulltinText(content: String?, tab: String?) {
        // Null or empty content sends nothing, and bullInfo keeps its previous reply.
        if (TextUtils.isEmpty(content)) return
        // After the empty check, content is non-null and the `?: ""` only satisfies the type; a
        // null tab is sent as "".
        register(api.sendBulltinText(content ?: "", tab ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response<FlameBulltinPrompt> ->
                    bullInfo.value = response.data
                }, ErrorConsumer))
    }

    /**
     * One stateless handler shared by every post request; it reports failures against the activity
     * currently in front.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity() as Context, throwable)
        }
    }
}
