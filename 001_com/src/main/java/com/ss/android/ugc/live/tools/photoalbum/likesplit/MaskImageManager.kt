/*
 * Prepares and stores image masks for an MV work. getImagesRequest and getImageRequest load images
 * into a VEEditor, read its server algorithm config, and build one MaskData per
 * image-and-algorithm pair that needs the server, plus one MaskRequestData per photo.
 * filterToServerHandleList looks each MaskData up in DiskBitmapCache, writes the hits to PNG files
 * and returns only the misses. saveBitmapToFile decodes a base64 mask, caches it and writes it to
 * a file. Both methods key the cache with getMemoryKey, so a mask saved once is found by later
 * filtering.
 */
package com.ss.android.ugc.live.tools.photoalbum.likesplit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Base64

import com.bytedance.common.utility.DigestUtils
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.MaskData
import com.ss.android.ugc.live.shortvideo.model.MaskRequestData
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.vesdk.VEEditor

import java.io.File
import java.io.IOException

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 图片蒙版相关的功能
 */
object MaskImageManager {

    /**
     * Maps an origin path to the path of another image file. getminMaskArea decodes the mapped
     * file, and nothing in this object adds entries.
     */
    val PATH_MAP = HashMap<String, String>()


    /**
     * 获得图片的像素个数
     */
    fun getPicSize(picPath: String?): Int {
        val bitmap = BitmapFactory.decodeFile(picPath)
        val w = bitmap.width
        val h = bitmap.height
        // A 1080 × 1920 image gives 2,073,600.
        return w * h
    }

    /**
     * 获得认为合法的mask的最小面积
     */
    fun getminMaskArea(originPath: String): Int {
        // The result stays 0 when originPath has no entry in PATH_MAP.
        var min = 0
        if (PATH_MAP.containsKey(originPath)) {
            val bitmap = BitmapFactory.decodeFile(PATH_MAP[originPath])
            val w = bitmap.width
            val h = bitmap.height
            // A 400 × 300 mapped image gives 1,200 pixels.
            min = (w * h * 0.01f).roundToInt() // 总面积的1%
        }
        return min
    }

    /**
     * 把图片压缩到200000像素以内
     */
    fun compressImg(bitmap: Bitmap): Bitmap {
        val size = 200000
        // sqrt(200000) ≈ 447.2. Each side is capped at this length, which keeps width × height at
        // or under about 200000.
        val length = sqrt(size.toDouble())
        var newbitmap: Bitmap
        if (bitmap.width > length || bitmap.height > length) {
            val matrix = Matrix()
            // Taking the smaller ratio keeps the aspect ratio and fits both sides. For 1000 × 800
            // it is min(0.447, 0.559) = 0.447, giving about 447 × 358.
            val ratio = Math.min(length / bitmap.width, length / bitmap.height)
            matrix.postScale(ratio.toFloat(), ratio.toFloat())
            newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else {
            // An image that is small enough comes back as the same Bitmap instance, not a copy.
            newbitmap = bitmap
        }
        return newbitmap
    }


    private val MEMORY_RESIZE = "flow_memory_resize"

    fun getMemoryResizePathByOrigin(originPath: String): String {
        var memoryResizePath = ToolFileIniter.rootDir() + MEMORY_RESIZE
        EnvUtils.fileOperation().ensureDirExists(memoryResizePath)
        val file = File(originPath)
        val resizedName = file.name
        // Only the file name is hashed, so origin files with the same name in different folders
        // map to one path.
        memoryResizePath += DigestUtils.md5Hex(resizedName) + ".png"
        return memoryResizePath
    }


    /**
     * 把List转化成String类型供服务器使用
     */
    fun getRequestAlgorithmNames(nameList: List<String>?): String {
        // Joins with commas and adds no trailing comma: ["a", "b"] gives "a,b". A null or empty
        // list gives "".
        val sb = StringBuilder()
        if (nameList != null) {
            for ((index, algorithmName) in nameList.withIndex()) {
                if (index < nameList.size - 1) {
                    sb.append(algorithmName).append(",")
                } else {
                    sb.append(algorithmName)
                }
            }
        }
        return sb.toString()
    }

    /**
     * 生成所有图片的蒙版请求
     */
    fun getImagesRequest(workModel: WorkModel?): Pair<List<MaskData>?, List<MaskRequestData>?> {
        if (workModel == null) {
            // A null work model yields (null, null), the same as a failed editor init.
            return Pair(null, null)
        }
        val veEditor = VEEditor(workModel.workRoot)
        val buster = workModel.busterModel
        val imagePaths = buster.imageList
        // Every image is tagged "img" in an array that runs parallel to imagePaths.
        val algorithmList = arrayOfNulls<String>(imagePaths.size)
        val maskDataList = ArrayList<MaskData>()
        val maskRequestData = ArrayList<MaskRequestData>()
        try {
            for (i in imagePaths.indices) {
                algorithmList[i] = "img"
            }
            val ret = veEditor!!.initMV(workModel.mvSourcePath, imagePaths.toTypedArray(), algorithmList)
            // A non-zero initMV result returns (null, null) rather than empty lists, so callers
            // can tell a failure from having no server work.
            if (ret != 0) {
                return Pair(null, null) // 初始化失败
            }
            val infos = veEditor!!.serverAlgorithmConfig.infos
            if (infos != null) {
                for (info in infos) {
                    // A request is added for each photo even when none of its algorithms need the
                    // server, leaving its algorithList empty.
                    val tempMaskRequestData = MaskRequestData()
                    tempMaskRequestData.originPath = info.photoPath
                    val requestAlgorithms = ArrayList<String>()
                    val veWorkspacePhotoAlgorithmItems = info.items
                    if (veWorkspacePhotoAlgorithmItems != null) {
                        for (item in veWorkspacePhotoAlgorithmItems) {
                            // 只收集需要服务端处理的算法
                            if (item.isNeedServerExecute) {
                                val maskData = MaskData()
                                maskData.originPath = info.photoPath
                                maskData.algorithmName = item.algorithmName
                                maskDataList.add(maskData)
                                requestAlgorithms.add(item.algorithmName)
                            }
                        }
                    }
                    tempMaskRequestData.algorithList = requestAlgorithms
                    maskRequestData.add(tempMaskRequestData)
                }
            }
            return Pair(maskDataList, maskRequestData)
        } catch (e: Exception) {
            // On any exception the lists built so far are returned, so they may be partial.
            return Pair(maskDataList, maskRequestData)
        } finally {
            // This runs on every return path, including the early init failure, and releases the
            // editor.
            veEditor!!.destroy()
        }
    }

    /**
     * 把base64的蒙版存成文件
     */
    fun saveBitmapToFile(data: String, model: WorkModel?, originPath: String, maskInfo: MaskInfo): String {
        // Decoding into ARGB_8888 keeps an alpha channel for the mask.
        val decode = Base64.decode(data, Base64.DEFAULT)
        val bitmap = decodeBitmap(decode, Bitmap.Config.ARGB_8888)
        // The mask is stored under the same key that filterToServerHandleList reads, so a later
        // filter pass finds it without a server call.
        DiskBitmapCache.writeCacheToDisk(getMemoryKey(originPath, maskInfo.algorithm), bitmap)
        var imageSavePath = model?.workRoot + "mv" + "/"
        EnvUtils.fileOperation().ensureDirExists(imageSavePath)
        // A random file name gives each save its own file under workRoot + "mv/".
        imageSavePath = imageSavePath + ShortVideoConfig.getRandomFileName(".png")
        ShortVideoConfig.bitmap2File(imageSavePath, bitmap)
        return imageSavePath

    }

    /**
     * Returns null when bytes is null or when BitmapFactory cannot decode them.
     */
    private fun decodeBitmap(bytes: ByteArray?, config: Bitmap.Config): Bitmap? {
        var ret: Bitmap? = null
        if (bytes != null) {
            val opts = BitmapFactory.Options()
            opts.inPreferredConfig = config
            ret = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
            if (ret == null) {
                return ret
            }
        }
        return ret
    }

    /**
     * 取client生成的蒙版的key
     */
    fun getMemoryKey(path: String, type: String): String {
        val file = File(path)
        // Only the file name and the lowercased type count: "/a/photo.jpg" with "Hair" gives
        // md5("photo.jpg") + "_hair".
        return DigestUtils.md5Hex(file.name) + "_" + type.toLowerCase()
    }

    /**
     * 根据文件名，在buster model 里获取文件的完整目录
     */
    fun getFilePathByName(name: String, workModel: WorkModel?): String {
        // Returns the first image path whose file name equals name. It returns "" when nothing
        // matches or the model has no image list.
        if (workModel != null && workModel.busterModel != null && workModel.busterModel.imageList != null) {
            for (path in workModel.busterModel.imageList) {
                if (path != null && TextUtils.equals(name, File(path).name)) {
                    return path
                }
            }
        }
        return ""
    }

    fun getMvResizePathByOrigin(originPath: String, workModel: WorkModel?): String {
        var resizePath = ToolFileIniter.rootDir() + "mv_resize/"
        EnvUtils.fileOperation().ensureDirExists(resizePath)
        // The picFillMode is appended after the hash, so one image gets a separate file for each
        // fill mode.
        resizePath += DigestUtils.md5Hex(File(originPath).name) + workModel?.busterModel?.templateModel?.picFillMode + ".png"
        return resizePath

    }

    /**
     * 磁盘缓存里已有的蒙版直接存成文件，返回仍需服务端处理的列表
     */
    @Throws(IOException::class)
    fun filterToServerHandleList(list: List<MaskData>?, workModel: WorkModel?): List<MaskData> {
        // Cached masks are written to new PNG files and their maskPath is set in place; only
        // uncached entries are returned. Each entry's originPath and algorithmName must be
        // non-null.
        val ret = ArrayList<MaskData>()
        if (list != null) {
            for (tempMaskData in list) {
                val bitmap = DiskBitmapCache.readCacheFromDisk(getMemoryKey(tempMaskData.originPath!!, tempMaskData.algorithmName!!))
                if (bitmap != null) {
                    var imageSavePath = workModel?.workRoot + "mv" + "/"
                    EnvUtils.fileOperation().ensureDirExists(imageSavePath)
                    imageSavePath = imageSavePath + ShortVideoConfig.getRandomFileName(".png")
                    ShortVideoConfig.bitmap2File(imageSavePath, bitmap)
                    tempMaskData.maskPath = imageSavePath
                } else {
                    ret.add(tempMaskData)
                }
            }
        }
        return ret
    }

    /**
     * 获取单张图片的mask请求
     */
    fun getImageRequest(workModel: WorkModel?, img: String): Pair<List<MaskData>?, List<MaskRequestData>?> {
        if (workModel == null) {
            return Pair<List<MaskData>?, List<MaskRequestData>?>(null, null)
        }
        // Follows the same flow as getImagesRequest, with img as the only source image.
        val veEditor = VEEditor(workModel.workRoot)
        val sourcePaths = arrayOf(img)
        val algorithmList = arrayOfNulls<String>(sourcePaths.size)
        val maskDataList = ArrayList<MaskData>()
        val maskRequestData = ArrayList<MaskRequestData>()
        try {
            for (i in algorithmList.indices) {
                algorithmList[i] = "img"
            }
            val ret = veEditor!!.initMV(workModel.mvSourcePath, sourcePaths, algorithmList)
            if (ret != 0) {
                return Pair<List<MaskData>?, List<MaskRequestData>?>(null, null) // 初始化失败
            }
            val infos = veEditor!!.serverAlgorithmConfig.infos
            if (infos != null) {
                for (info in infos) {
                    val tempMaskRequestData = MaskRequestData()
                    tempMaskRequestData.originPath = info.photoPath
                    val requestAlgorithms = ArrayList<String>()
                    val veWorkspacePhotoAlgorithmItems = info.items
                    if (veWorkspacePhotoAlgorithmItems != null) {
                        for (item in veWorkspacePhotoAlgorithmItems) {
                            // 只收集需要服务端处理的算法
                            if (item.isNeedServerExecute) {
                                val maskData = MaskData()
                                maskData.originPath = info.photoPath
                                maskData.algorithmName = item.algorithmName
                                maskDataList.add(maskData)
                                requestAlgorithms.add(item.algorithmName)
                            }
                        }
                    }
                    tempMaskRequestData.algorithList = requestAlgorithms
                    maskRequestData.add(tempMaskRequestData)
                }
            }
            return Pair(maskDataList, maskRequestData)
        } catch (e: Exception) {
            return Pair(maskDataList, maskRequestData)
        } finally {
            // The editor is destroyed on every exit path, as in getImagesRequest.
            veEditor!!.destroy()
        }
    }

    fun getMaskDataByPath(path: String, algorithm: String, list: List<MaskData>?): MaskData? {
        if (list != null) {
            for (maskData in list) {
                // Returns the first entry that matches both path and algorithm. It returns null
                // when none does or the list is null.
                if (TextUtils.equals(path, maskData.originPath) && TextUtils.equals(algorithm, maskData.algorithmName)) {
                    return maskData
                }
            }
            return null
        }
        return null
    }



}
