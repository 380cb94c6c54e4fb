/*
 * Loads MV templates from the effect service and downloads a chosen template, publishing the
 * results through LiveData. fetchTemplate asks the EffectManager for the mv channel, from the
 * network when it is available and otherwise from cache. It turns each Effect into a TemplateModel
 * with parseTemplate, posts per-category and flat lists, and reports empty results to
 * templateFetchError. downLoadMvTemplate wraps a MvTemplateLoader callback in an Observable with a
 * timeout and maps the outcome to effectLiveData or effectDownLoadError. Both subscriptions are
 * passed to register from RxViewModel.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.arch.lifecycle.MutableLiveData
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class TemplateViewModel : RxViewModel() {
    /**
     * Per-category template lists as (category name, templates) pairs. When the response has no
     * categories, this holds a single pair with an empty name and the flat list.
     */
    val newTemplateLiveData = MutableLiveData<List<Pair<String, ArrayList<TemplateModel>>>>()
    /**
     * Flat list of every parsed template, set on the main thread by the fetchTemplate subscriber.
     */
    val templateLiveData = MutableLiveData<ArrayList<TemplateModel>>()
    val channelResponseLiveData = MutableLiveData<EffectChannelResponse>()
    val effectLiveData = MutableLiveData<Effect>()
    val effectDownLoadError = MutableLiveData<ExceptionResult>()
    val templateFetchError = MutableLiveData<ExceptionResult>()

    /**
     * Does nothing if ShortVideoEffectManager has no EffectManager. The emitter is fed only a
     * non-empty list from onSuccess. The failure paths shown here post to templateFetchError
     * instead of signaling the stream.
     */
    fun fetchTemplate() {
        val effectManager = ShortVideoEffectManager.inst().getEffectManager()
        if (effectManager != null) {
            val disposable = Observable.create(ObservableOnSubscribe<ArrayList<TemplateModel>> webObservableOnSubscribe@{ emitter ->
                val fetchChannelListener = object : CusFetchEffectChannelListener() {
                    override fun onSuccess(response: EffectChannelResponse?) {
                        var hasNewTag = false
                        if (response != null && !Lists.isEmpty(response.allCategoryEffects)) {
                            // Only the first URL prefix is used, for every cover and play URL.
                            val urlPrefix = response.urlPrefix[0]
                            val categoryList = response.categoryResponseList
                            // True when categoryResponseList is null or empty, which switches to
                            // the single unnamed group posted below.
                            hasNewTag = categoryList.isNullOrEmpty()

                            if (!hasNewTag) {
                                val newList = mutableListOf<Pair<String, ArrayList<TemplateModel>>>()
                                for (category in categoryList) {
                                    val name = category.name
                                    val categoryModeList = arrayListOf<TemplateModel>()
                                    // Effects whose extra cannot be parsed, or that lack a video
                                    // cover, are skipped, so a category can end up empty.
                                    category.totalEffects.forEach {
                                        parseTemplate(it, urlPrefix)?.let { categoryModeList.add(it) }
                                    }
                                    newList.add(Pair(name, categoryModeList))
                                }
                                newTemplateLiveData.postValue(newList)
                            }
                            // The raw response is posted even when no template parses.
                            channelResponseLiveData.postValue(response)

                            val allCategoryEffects: List<Effect> = response.allCategoryEffects
                            val list = arrayListOf<TemplateModel>()
                            for (effect in allCategoryEffects) {
                                parseTemplate(effect, urlPrefix)?.let { list.add(it) }
                            }
                            if (hasNewTag) {
                                newTemplateLiveData.postValue(listOf(Pair("", list)))
                            }

                            // A channel in which no effect parses counts as a failure, even though
                            // the request itself succeeded.
                            if (CollectionUtils.isEmpty(list)) {
                                templateFetchError.postValue(ExceptionResult(34))
                            } else {
                                emitter.onNext(list)
                                emitter.onComplete()
                            }
                        } else {
                            templateFetchError.postValue(ExceptionResult(34))
                        }
                    }

                    override fun onFail(e: ExceptionResult) {
                        // loadRemote and report come from CusFetchEffectChannelListener. When
                        // loadRemote is true, a cache fetch follows the failed fetch; otherwise
                        // the failure is posted.
                        if (loadRemote) {
                            effectManager.fetchEffectListFromCache("mv", report(false) as IFetchEffectChannelListener)
                        } else {
                            templateFetchError.postValue(ExceptionResult(34))
                        }
                    }
                }
                // Without connectivity the network request is skipped entirely, and the cached mv
                // list is read instead.
                if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                    effectManager.fetchEffectList("mv", false, fetchChannelListener.report(true) as IFetchEffectChannelListener)
                } else {
                    effectManager.fetchEffectListFromCache("mv", fetchChannelListener.report(false) as IFetchEffectChannelListener)
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Runs on the main thread because of observeOn, so setValue is used here,
                        // while the listener callbacks use postValue.
                        templateLiveData.value = it
                    }, NoOpErrorConsumer)
            register(disposable)
        }
    }

    /**
     * Reads optional keys from the effect's extra JSON and prefixes cover and play URLs with
     * urlPreFix. Example: extra {"template_video_cover":"v.mp4"} with prefix "p/" gives playUrl
     * "p/v.mp4" and leaves every other field at its default. Returns null when extra is null or
     * not valid JSON, when a key has the wrong type, or when template_video_cover is absent.
     */
    fun parseTemplate(effect: Effect, urlPreFix: String): TemplateModel? {
        return try {
            val extra = effect.extra
            val json = JSONObject(extra)
            val templateModel = TemplateModel()
            templateModel.effect = effect
            if (json.has("template_max_material")) {
                templateModel.maxMaterial = json.getInt("template_max_material")
            }
            if (json.has("template_min_material")) {
                templateModel.minMaterial = json.getInt("template_min_material")
            }
            if (json.has("template_picture_cover")) {
                templateModel.picCover = urlPreFix + json.getString("template_picture_cover")
            }
            if (json.has("template_picture_gif_cover")) {
                templateModel.gifCover = urlPreFix + json.getString("template_picture_gif_cover")
            }
            if (json.has("template_pic_fill_mode")) {
                templateModel.picFillMode = json.getString("template_pic_fill_mode")
            }
            if (json.has("template_pic_input_width")) {
                templateModel.picWidth = json.getInt("template_pic_input_width")
            }
            if (json.has("template_pic_input_height")) {
                templateModel.picHeight = json.getInt("template_pic_input_height")
            }
            if (json.has("template_video_cover")) {
                templateModel.playUrl = urlPreFix + json.getString("template_video_cover")
            }
            if (json.has("template_default_covertime")) {
                templateModel.defaultCoverPos = json.getInt("template_default_covertime")
            }
            // Only templates with a play URL are kept.
            if (templateModel.effect != null && templateModel.playUrl != null) templateModel else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * If mvTemplateLoader is null, nothing is ever emitted, so the 15-second timeout in
     * downLoadMvTemplate ends the stream with an error.
     */
    private fun createDownloadObservable(mvTemplateLoader: MvTemplateLoader?, effectManager: EffectManager, effect: Effect?): Observable<Effect> =
            Observable.create(ObservableOnSubscribe<Effect> { emitter ->
                mvTemplateLoader?.downLoadMvTemplate(effectManager, effect, EffectFetchListener(this, emitter))
            })

    companion object {
        // Bridges the loader callback into the emitter. The view model is held weakly so this
        // listener does not keep it alive, and once it has been collected the results are ignored.
        private class EffectFetchListener(viewModel: TemplateViewModel, private val emitter: ObservableEmitter<Effect>) : IFetchEffectListener {

            private val viewModelRef: WeakReference<TemplateViewModel> = WeakReference(viewModel)

            override fun onStart(effect: Effect?) {
            }

            override fun onSuccess(effect: Effect?) {
                if (viewModelRef.get() == null) return
                effect?.let {
                    emitter.onNext(it)
                }
                // Completes even when effect is null. In that case the stream finishes without an
                // item, and the success consumer never runs.
                emitter.onComplete()
            }

            override fun onFail(effect: Effect?, e: ExceptionResult) {
                if (viewModelRef.get() == null) return
                // The ExceptionResult is dropped, so subscribers see only a generic Exception.
                emitter.onError(Exception())
            }
        }
    }

    /**
     * On success, posts the effect argument, not the emitted one, to effectLiveData. A loader
     * failure, or a timeout after 15 seconds, posts ExceptionResult(17) to effectDownLoadError.
     */
    fun downLoadMvTemplate(mvTemplateLoader: MvTemplateLoader?, effectManager: EffectManager, effect: Effect?) {
        val register = createDownloadObservable(mvTemplateLoader, effectManager, effect)
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    effectLiveData.postValue(effect)
                }, Consumer {
                    effectDownLoadError.postValue(ExceptionResult(17))
                })
        register(register)
    }
}
