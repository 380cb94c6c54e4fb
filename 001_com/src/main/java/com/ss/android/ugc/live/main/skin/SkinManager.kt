/*
 * Keeps a downloaded skin archive unpacked under the external skin directory and publishes the
 * unpacked image paths to observers. checkNeedChangeSkinInner chooses between reusing the unpacked
 * res folder, unzipping an existing skin.zip, or downloading again when the configured URL differs
 * from the last downloaded one. Each successful scan of the res folder pushes a name-to-path map
 * into drawableSubject, and both observeDrawable methods decode those paths into drawables. The
 * folder's modification time is stored after each unzip and must match on later checks for the
 * folder to be reused.
 */
package com.ss.android.ugc.live.main.skin

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.flame.group.MediaImageHelper
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.share.download.ShareDownloader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class SkinManager : SkinService {

    /**
     * Holds the latest name-to-path map; as a BehaviorSubject it replays that map to each later
     * subscriber.
     */
    private val drawableSubject = BehaviorSubject.create<Map<String, String>>()
    private var skinZipFile: File? = null
    var skinFile: File? = null
    var skinResFile: File? = null

    init {
        // May be null here; checkNeedChangeSkinInner repeats the lookup before relying on it.
        skinFile = StorageFileUtils.getExternalSkinDir()
    }

    override fun checkNeedChangeSkin(): Observable<Boolean> {
        // Runs the check on an IO thread when subscribed, with downstream callbacks delivered on
        // the main thread.
        return Observable.create<Boolean> { checkNeedChangeSkinInner() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun downloadSkin() {
        skinZipFile = File(skinFile?.absolutePath, "skin.zip")
        // Deletes any earlier archive so the download writes a fresh skin.zip.
        StorageFileUtils.removeFile(skinZipFile!!.absolutePath)
        val url = SettingKeys.DOWNLOAD_SKIN_URL.value
        ShareDownloader.downloadNew(ResourceUtils.getContext(), url, skinFile?.absolutePath,
            "skin.zip", object : ShareDownloader.DownloadListener2 {
            override fun onDownloadStart(url: String) {
            }

            override fun onDownloadSuccess(url: String) {
                // Records the URL so the next check reuses this archive instead of downloading
                // again.
                Properties.LAST_DOWNLOAD_SKIN_URL.value = SettingKeys.DOWNLOAD_SKIN_URL.value
                // Replace the unpacked resources with the freshly downloaded archive
                Observable.create<Boolean> {
                    if (skinResFile == null) {
                        skinResFile = File(skinFile?.absolutePath, "res")
                    }
                    // Removing the old res folder first keeps files from a previous skin out of
                    // the new map; checkZipAvailable then unzips and emits.
                    StorageFileUtils.removeDir(skinResFile)
                    checkZipAvailable()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BooleanIgnoreConsumer, ThrowableIgnoreConsumer)
            }

            override fun onDownloadFailed(url: String, e: Exception, canceled: Boolean) {
            }

            override fun onDownloadProgress(url: String, percent: Int) {
            }
        })
    }

    fun checkNeedChangeSkinInner(): Boolean {
        // Skins are skipped entirely for I18N builds or when no download URL is configured.
        if (AppConfig2.IS_I18N || TextUtils.isEmpty(SettingKeys.DOWNLOAD_SKIN_URL.value))
            return false
        if (skinFile == null) {
            skinFile = StorageFileUtils.getExternalSkinDir()
        }
        if (skinFile == null) {
            ALogWrapper.d("SkinManager", "checkNeedChangeSkinInner skinFile null return ")
            return false
        }
        val url = SettingKeys.DOWNLOAD_SKIN_URL.value
        val lastUrl = Properties.LAST_DOWNLOAD_SKIN_URL.value
        // Same URL as last time: try the unpacked folder, then the archive, and download only if
        // both fail; a new URL always downloads.
        if (url == lastUrl) {
            if (isUnzippedResAvailable()) {
                return true
            }
            if (checkZipAvailable()) {
                return true
            }
            downloadSkin()
        } else {
            downloadSkin()
        }

        // Also true right after starting a download, although the drawables only arrive once the
        // download finishes.
        return true
    }

    private fun isUnzippedResAvailable(): Boolean {
        skinResFile = File(skinFile?.absolutePath, "res")
        if (skinResFile!!.exists() && skinResFile!!.isDirectory) {
            val files = skinResFile!!.listFiles()
            val drawables = ConcurrentHashMap<String, String>()
            // An empty or unreadable folder falls through to the warning and returns false.
            if (files == null || files.isEmpty()) {
            } else {
                val lastModify = skinResFile!!.lastModified()
                // The unpacked folder is only trusted if it was not touched since unzipping
                if (lastModify == Properties.SKIN_RES_FOLDER_MODIFY_TIME.value) {
                    for ((index, file) in files.withIndex()) {
                        if (!file.isDirectory) {
                            // index counts directories too, so only plain files at listing
                            // positions 0 through 10 are kept; with 15 plain files, 11 reach the
                            // map.
                            if (index > 10) {
                                break
                            }
                            // Keys are file names without extension, for example bg.png becomes
                            // key bg.
                            drawables.put(file.nameWithoutExtension, file.absolutePath)
                        }
                    }
                    drawableSubject.onNext(drawables)
                    return true
                }
            }
            Log.w("SkinManager","isUnZipedResAvaiable ${files?.size} lastmodify: ${skinResFile?.lastModified()}")
        }

        return false
    }

    fun checkZipAvailable(): Boolean {
        skinZipFile = File(skinFile?.absolutePath, "skin.zip")
        if (skinResFile == null) {
            skinResFile = File(skinFile?.absolutePath, "res")
        }

        if (skinZipFile!!.exists()) {
            StorageFileUtils.unZipFolder(skinZipFile?.absolutePath, skinResFile?.absolutePath)
            // Saving the folder time right after unzipping is what lets isUnzippedResAvailable
            // accept this folder now and on later checks.
            Properties.SKIN_RES_FOLDER_MODIFY_TIME.value = skinResFile?.lastModified()
            Log.w("SkinManager","checkZipAvailable lastmodify: ${skinResFile?.lastModified()}")
            if (isUnzippedResAvailable()) {
                return true
            }
        }

        return false
    }

    fun getDrawable(path: String?): Drawable? {
        return if (TextUtils.isEmpty(path)) {
            null
        } else {
            val file = path
            // Called inside the observeDrawable map steps before observeOn, so decoding runs on
            // whichever thread emitted the map.
            val bitmap = MediaImageHelper.decodeBitmapFromFile(file, 250, 250)
            BitmapDrawable(ResourceUtils.getResources(), bitmap)
        }
    }

    override fun observeDrawable(vararg paths: String): Observable<HashMap<String, Drawable>> {
        return drawableSubject.map {
            val map = HashMap<String, Drawable>()
            // Keys missing from the emitted map give a null path, so getDrawable returns null and
            // the key is left out of the result.
            for (key in paths) {
                val drawable = getDrawable(it[key])
                if (drawable != null) {
                    map[key] = drawable
                }
            }
            map
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeDrawable(name: String): Observable<Drawable> {
        // The filter drops maps lacking this key before getDrawable is called.
        return drawableSubject.filter(NameKeyPredicate(name)).map {
            getDrawable(it[name])!!
        }.observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}
