/*
 * Loads the emoji panel and publishes it as a list of ImageItem wrappers for the panel view to
 * observe. The response is first passed to EmojiCacheConsumer, which caches the combined emojis.
 * Only then is each entry of emojiList wrapped and posted to imageNotiList.
 */
package com.ss.android.ugc.flame.input

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.input.emoji.EmojiData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FlameImagePannelViewModel(val api: FlameImagePannelApi) : RxViewModel() {

    var imageNotiList = MutableLiveData<List<ImageItem>>()

    /**
     * The request runs on the io scheduler and results arrive on the main thread. Setting
     * LiveData.value directly is therefore allowed in the subscriber.
     */
    fun startRequest(state: Int) {
        register(
            api.getImagePannel(state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(EmojiCacheConsumer)
                .subscribe(Consumer<Response<EmojiData>> {
                    var imageList = ArrayList<ImageItem>()
                    var emojiModelList = it.data.emojiList
                    emojiModelList.forEach {
                        var imageItem = ImageItem(it)
                        imageList.add(imageItem)
                    }
                    // A fresh list is posted each time, and the observer rebuilds the adapter from
                    // it. An empty emojiList posts an empty list, which hides the panel.
                    imageNotiList.value = imageList
                }, Consumer<Throwable> { })
        )
    }

}
