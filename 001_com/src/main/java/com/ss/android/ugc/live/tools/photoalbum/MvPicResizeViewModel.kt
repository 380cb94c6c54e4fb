/*
 * Builds resized copies of a work's pictures on background threads and writes the chosen paths
 * back into the WorkModel. Each public resize method first rebuilds its targets list from the
 * pictures whose source files exist, pairing each picture's position with an output path, then
 * hands off to a private save method. That method wraps every target in a Single running on an io
 * thread, zips them, sorts the results by position and stores them in the work model. The returned
 * Single is subscribed on io and delivers its result on the main thread.
 */
package com.ss.android.ugc.live.tools.photoalbum

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.photoalbum.likesplit.MaskImageManager
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

class MvPicResizeViewModel : RxViewModel() {
    companion object {
        private const val TAG_BLOCK_BUSTER = "CameraBlockBuster"
        private const val TAG_FLOW_MEMORY = "CameraFlowMemory"
    }

    /**
     * Each entry holds the picture's position in busterModel.pics and a pair of the resized output
     * path and the picture model; resizeBlockBusterPics rebuilds it and the Singles built by
     * saveBlockBusterPics read it by index.
     */
    val mBlockBusterTargets = CopyOnWriteArrayList<Pair<Int, Pair<String, BlockBusterPhotoModel>>>()
    /**
     * Rebuilt by resizeFlowMemoryPics and read by index when the Singles from saveFlowMemoryPics
     * run.
     */
    val mFlowMemoryTargets = CopyOnWriteArrayList<Pair<Int, Pair<String, String>>>() // index to (outpath, inpath)
    private val defaultPicSize = 100

    val logService = EnvUtils.graph().logService

    /**
     * Maps the template's fill mode string to the integer mode passed to
     * BitmapHelper.saveBitImgBitmap; for example "AspectFit" gives 3, while any unlisted value,
     * including null, falls back to 1 like "AspectFill".
     */
    fun getResizeMode(mvModel: TemplateModel): Int {
        return if (mvModel.picFillMode == "AspectFill") {
            1
        } else if (mvModel.picFillMode == "AspectWidth") {
            2
        } else if (mvModel.picFillMode == "AspectFit") {
            3
        } else if (mvModel.picFillMode == "FreeMode") {
            4
        } else {
            1
        }
    }

    @Synchronized
    fun resizeFlowMemoryPics(workModel: WorkModel): Single<WorkModel> {
        // Clearing first means only this call's pictures are resized; entries from an earlier call
        // would otherwise be zipped again.
        mFlowMemoryTargets.clear()

        val imgList = workModel.memoryModel.imgs
        val size = imgList.size
        for (i in 0 until size) {
            val path = imgList[i]
            // Pictures whose file is missing get no target, so their positions are absent from the
            // list and the result count can be smaller than imgs.
            if (EnvUtils.fileOperation().checkFileExists(path)) {
                mFlowMemoryTargets.add(Pair(i, Pair(MaskImageManager.getMemoryResizePathByOrigin(path), path)))
            }
        }
        // Memory pictures always use a 720x1280 target with mode 4, the same code getResizeMode
        // returns for "FreeMode".
        return saveFlowMemoryPics(workModel, 720, 1280)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun resizeBlockBusterPics(workModel: WorkModel): Single<WorkModel> {
        mBlockBusterTargets.clear()

        // Defaults apply unless the template sets both dimensions: picWidth 540 with picHeight 960
        // gives 540x960, but 540 with height 0 keeps 720x1280.
        var outWidth = 720
        var outHeight = 1280
        val templateModel = workModel.busterModel.templateModel
        if (templateModel.picWidth != 0 && templateModel.picHeight != 0) {
            outHeight = templateModel.picHeight
            outWidth = templateModel.picWidth
        }

        val picList = workModel.busterModel.pics
        val size = picList.size
        for (i in 0 until size) {
            val picModel = picList[i]
            if (!EnvUtils.fileOperation().checkFileExists(picModel.path)) continue
            // The output path is derived from the picture's path when the work has no mask data,
            // otherwise from its unprocessedPath.
            mBlockBusterTargets.add(Pair(i, Pair(
                if (CollectionUtils.isEmpty(workModel.maskData))
                    MaskImageManager.getMvResizePathByOrigin(picModel.path, workModel) else MaskImageManager.getMvResizePathByOrigin(
                    picModel.unprocessedPath, workModel), picModel)))
        }

        // The template is passed along so each target can compute its resize mode from it.
        return saveBlockBusterPics(workModel, outWidth, outHeight, templateModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Resizes every block buster target on io threads, then writes the results back into workModel ordered by index
    private fun saveBlockBusterPics(workModel: WorkModel, outWidth: Int, outHeight: Int, templateModel: TemplateModel): Single<WorkModel> {
        val emitters = ArrayList<Single<Pair<Int, BlockBusterPhotoModel>>>()
        val size = mBlockBusterTargets.size
        for (i in 0 until size) {
            emitters.add(Single
                .create<Pair<Int, BlockBusterPhotoModel>> {
                    // Values are read from mBlockBusterTargets when the Single is subscribed, not
                    // when it is built, so the list must still hold the same entries at that
                    // point.
                    val index = mBlockBusterTargets[i].first
                    val targetPath = mBlockBusterTargets[i].second.first
                    val blockBusterPhotoModel = mBlockBusterTargets[i].second.second
                    // An existing output file is reused as is, skipping the resize; a failed
                    // resize still succeeds but returns the model unchanged, so no single picture
                    // makes the zip fail.
                    if (EnvUtils.fileOperation().checkFileExists(targetPath)) {
                        it.onSuccess(Pair(index, blockBusterPhotoModel.setProcessPath(targetPath)))
                    } else {
                        if (BitmapHelper.saveBitImgBitmap(blockBusterPhotoModel.path, targetPath, outWidth, outHeight, getResizeMode(templateModel))) {
                            it.onSuccess(Pair(index, blockBusterPhotoModel.setProcessPath(targetPath)))
                        } else {
                            it.onSuccess(Pair(index, blockBusterPhotoModel))
                        }
                    }
                    // The logged i is the position in the targets list, which can differ from the
                    // picture index when files were skipped.
                    logService.onALogEvent(TAG_BLOCK_BUSTER, "resize index $i path :$targetPath")
                }
                .subscribeOn(Schedulers.io()))
        }

        // zip subscribes to every emitter, each on its own io thread, and calls the function once
        // all of them have succeeded, passing their values as an Object array.
        return Single
            .zip<Any, WorkModel>(object : Iterable<SingleSource<Pair<Int, BlockBusterPhotoModel>>> {
                override fun iterator(): MutableIterator<SingleSource<Pair<Int, BlockBusterPhotoModel>>> {
                    logService.onALogEvent(TAG_BLOCK_BUSTER, "resize all")
                    return emitters.iterator()
                }
            }, Function { objArray ->
                //sort pics;
                objArray.sortWith(Comparator { o1, o2 ->
                    val first = (o1 as Pair<Int, BlockBusterPhotoModel>).first
                    val second = (o2 as Pair<Int, BlockBusterPhotoModel>).first
                    if (first > second) 1 else -1
                })

                logService.onALogEvent(TAG_BLOCK_BUSTER, "resize success :${objArray.size}")

                if (objArray.isNotEmpty()) {
                    val sortPic = workModel.busterModel.pics
                    for (i in objArray.indices) {
                        val index = (objArray[i] as Pair<Int, BlockBusterPhotoModel>).first
                        val blockBusterPhotoModel = (objArray[i] as Pair<Int, BlockBusterPhotoModel>).second
                        // Results go into consecutive slots starting at 0, following their sorted
                        // place in the array rather than the stored index.
                        sortPic[i] = blockBusterPhotoModel
                        logService.onALogEvent(TAG_BLOCK_BUSTER, "resize sort index: $index path :${blockBusterPhotoModel.processPath}")
                    }
                    workModel.busterModel.pics = sortPic
                }
                workModel
            })
    }

    private fun saveFlowMemoryPics(workModel: WorkModel, outWidth: Int, outHeight: Int): Single<WorkModel> {
        val emitters = ArrayList<Single<Pair<Int, String>>>()
        val size = mFlowMemoryTargets.size
        for (i in 0 until size) {
            emitters.add(Single
                .create<Pair<Int, String>> {
                    val index = mFlowMemoryTargets[i].first
                    val targetPath = mFlowMemoryTargets[i].second.first
                    val originPath = mFlowMemoryTargets[i].second.second
                    // A failed resize falls back to the original path, so every target still
                    // yields one path.
                    if (BitmapHelper.saveBitImgBitmap(originPath, targetPath, outWidth, outHeight, 4)) {
                        it.onSuccess(Pair(index, targetPath))
                    } else {
                        it.onSuccess(Pair(index, originPath))
                    }
                    logService.onALogEvent(TAG_FLOW_MEMORY, "resize index $i path :$targetPath")
                }
                .subscribeOn(Schedulers.io()))
        }

        return Single
            .zip<Any, WorkModel>(object : Iterable<SingleSource<Pair<Int, String>>> {
                override fun iterator(): MutableIterator<SingleSource<Pair<Int, String>>> {
                    logService.onALogEvent(TAG_FLOW_MEMORY, "resize all")
                    return emitters.iterator()
                }
            }, Function { objArray ->
                objArray.sortWith(Comparator { o1, o2 ->
                    val first = (o1 as Pair<Int, String>).first
                    val second = (o2 as Pair<Int, String>).first
                    if (first > second) 1 else -1
                })

                logService.onALogEvent(TAG_FLOW_MEMORY, "resize success :${objArray.size}")

                if (objArray.isNotEmpty()) {
                    val sortPic = workModel.memoryModel.imgs
                    for (i in objArray.indices) {
                        val index = (objArray[i] as Pair<Int, String>).first
                        val picPath = (objArray[i] as Pair<Int, String>).second
                        sortPic[i] = picPath
                        logService.onALogEvent(TAG_FLOW_MEMORY, "resize sort index: $index path :$picPath")
                    }
                    // The paths are stored as resizeImgs; the loop above has already written them
                    // into the list obtained from imgs.
                    workModel.memoryModel.resizeImgs = sortPic
                }
                workModel
            })
    }

}
