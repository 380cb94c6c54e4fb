/*
 * Trims the short-video tool caches on disk: draft folders that no current draft uses, sticker
 * effect folders beyond a size limit, and music files beyond a size limit. clearCacheFile is the
 * entry point; it returns at once if a recording, editing or publish screen is on the activity
 * stack or there is no network, and otherwise starts the remote filter load and registers
 * listeners that run the three clear steps once the effect filters have loaded. The steps share
 * state: getCurrentDraftPathNames, called in the record step, refills draftPairs, which the effect
 * and music steps read through isDraftUsing and isMusicDraftUsing. getMusicFileList recomputes
 * totalMusicCacheSize before the music step compares it with its limit. Candidates are deleted
 * least recently accessed first.
 */
package com.ss.android.ugc.live.tools.utils

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.system.Os
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.draft.NewDraftDbHelper
import com.ss.android.ugc.live.shortvideo.draft.SerializableUtil
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider
import com.ss.android.ugc.live.shortvideo.filter.FilterManager
import com.ss.android.ugc.live.shortvideo.model.DraftDynamicExtra
import com.ss.android.ugc.live.shortvideo.model.DraftKeepExtra
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity
import com.ss.android.ugc.live.tools.edit.EditorActivity
import com.ss.android.ugc.live.tools.publish.PublishActivity
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity
import com.ss.android.ugc.live.tools.window.RecorderActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Arrays
import java.util.Comparator

object CacheManager {
    /**
     * Built on first use, with the context from EnvUtils, so no database helper exists until a
     * draft query needs one.
     */
    private val draftDbHelper: NewDraftDbHelper by lazy<NewDraftDbHelper> {
        NewDraftDbHelper(
            EnvUtils.context()
        )
    }

    /**
     * Set only by getMusicFileList, which resets it to 0 first, so it only holds a current value
     * right after that call.
     */
    private var totalMusicCacheSize: Long = 0

    /**
     * The current user's drafts from the last getCurrentDraftPathNames call; it is cleared and
     * refilled there and read by the two draft-usage checks.
     */
    private val draftPairs = mutableListOf<Pair<DraftDynamicExtra, DraftKeepExtra>>()

    /**
     * Returns null instead of throwing when the database cannot be opened, and the query step then
     * just finds no cursor.
     */
    private fun openWritableDatabase(): SQLiteDatabase? {
        var sqLiteDatabase: SQLiteDatabase? = null
        try {
            sqLiteDatabase = draftDbHelper.writableDatabase
        } catch (e: Exception) {
        }

        return sqLiteDatabase
    }


    /**
     * Deletes unused sticker subfolders, oldest access first, until the counted size is at or
     * below the configured limit.
     */
    fun clearEffectCacheFile(): Observable<Int> {
        return toCacheObservable {
            val stickerDir =
                EnvUtils.graph().fileOperation.getExternalStickerDir(EnvUtils.graph().liveStreamService.applicationContext)
            var curSize = StorageFileUtils.getDirSize(stickerDir.absolutePath)
            // The setting is in megabytes; a value of 50 gives 50 * 1024 * 1024 = 52,428,800
            // bytes.
            val maxCacheSize = ShortVideoSettingKeys.CAMERA_MAX_EFFECT_CACHE_SIZE.value * 1024 * 1024

            if (curSize > maxCacheSize) {
                val files = stickerDir.listFiles()
                CacheManager.orderFileByAccessTimeIncre(files)
                new_sum@ for (file in files) {
                    if (CacheManager.isDirectory(file) && !CacheManager.isDraftUsing(file)) {
                        val childDirSize = StorageFileUtils.getDirSize(file.absolutePath)
                        // The folder's size is subtracted before the camera-page check, so the
                        // loop can reach the limit and stop even if that check skipped the
                        // deletion.
                        curSize -= childDirSize
                        // Checked for each folder, so deletion stops as soon as a recording or
                        // editing screen opens during the loop.
                        if (!CacheManager.isCameraPageAlive()) {
                            ToolFileUtil.deleteDirectory(file.absolutePath + "/")
                        }
                    }
                    // Checked after every entry, so the loop also stops on plain files or
                    // draft-used folders that did not lower the size.
                    if (curSize <= maxCacheSize) {
                        break@new_sum
                    }
                }

            }

            0
        }
    }

    /**
     * Deletes every entry in the draft directory whose name is not the workRoot folder name of one
     * of the current user's drafts.
     */
    fun clearRecordCacheFile(): Observable<Int> {
        return toCacheObservable {
            val dirFiles = File(ToolFileIniter.draftDir()).listFiles()
            // Also refills draftPairs, which the effect and music steps read after this one.
            val currentDraftPathNames = CacheManager.getCurrentDraftPathNames()

            if (dirFiles != null) {
                for (subFilePath in dirFiles) {
                    if (!currentDraftPathNames.contains(subFilePath.name)
                        && !CacheManager.isCameraPageAlive()
                    ) {
                        ToolFileUtil.deleteDirectory(subFilePath.absolutePath)
                    }
                }
            }
            0
        }
    }


    /**
     * Once the music total exceeds the limit, removes every music file that no draft uses; it does
     * not stop when the total drops below the limit.
     */
    fun clearRecordMusicCacheFile(): Observable<Int> {
        return toCacheObservable {
            val musicFiles = CacheManager.getMusicFileList()
            // The total is compared with the setting value as it is, without the megabyte scaling
            // used for effects.
            if (CacheManager.totalMusicCacheSize > ShortVideoSettingKeys.CAMERA_MAX_MUSIC_CACHE_SIZE.value) {
                CacheManager.orderFileByAccessTimeIncre(musicFiles)
                for (file in musicFiles) {
                    if (!CacheManager.isMusicDraftUsing(file) && !CacheManager.isCameraPageAlive()) {
                        EnvUtils.fileOperation().removeFile(file.absolutePath)
                    }
                }
            }
            0
        }
    }

    fun clearCacheFile() {
        if (CacheManager.isCameraPageAlive() || !NetworkUtils.isNetworkAvailable(EnvUtils.context())) {
            return
        }

        // 梳理缓存，将最久未使用的删除，删除原则：
        // 1. 正在进行着草稿，不要删除：草稿数据库，草稿文件夹
        // 2. 视图无打开进行着的草稿：视图文件夹删除，未有文件夹使用：拍视频缓存删除，编辑视频缓存删除
        FilterManager.inst().addRemoteFilterGetListener(
            FilterManager.RemoteFilterGetListener {
                FilterEffectProvider.inst().loadRemoteEffectFilter()
            })

        // clean the caches once the remote effect filters have finished loading
        FilterEffectProvider.inst().addOnLoadOverListener(FilterEffectProvider.OnLoadOverListener {
            // concatArray subscribes to each source only after the previous one completes, so the
            // record step fills draftPairs before the effect and music steps read it.
            Observable.concatArray(
                clearRecordCacheFile(),
                clearEffectCacheFile(),
                clearRecordMusicCacheFile()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe()
        })

        FilterManager.inst().loadRemoteFilter()

    }

    /**
     * Returns true if any activity on the stack is one of the five camera, editor, publish, chat
     * recorder or karaoke screens; a null stack counts as empty.
     */
    fun isCameraPageAlive(): Boolean {
        for (activity in EnvUtils.liveStreamService().activityStackList.orEmpty()) {
            if (activity is RecorderActivity
                || activity is EditorActivity
                || activity is PublishActivity
                || activity is ChatRecorderActivity
                || activity is NewKaraokeActivity
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Collects only regular files ending in .mp3 or .tmp directly inside sDir, and adds each
     * file's size to totalMusicCacheSize.
     */
    fun getMusicFileList(): Array<File> {
        totalMusicCacheSize = 0
        val musicFiles = mutableListOf<File>()
        val cacheFiles = File(ShortVideoConfig.sDir).listFiles()
        if (cacheFiles != null) {
            for (f in cacheFiles) {
                if (f.isFile) {
                    if (f.getName().endsWith(".mp3") || f.getName().endsWith(".tmp")) {
                        musicFiles.add(f)
                        totalMusicCacheSize += EnvUtils.fileOperation().getFileSize(f)
                    }
                }
            }
        }
        return musicFiles.toTypedArray()
    }

    /**
     * Reads the current user's drafts newest first, stores each pair of extras in draftPairs and
     * returns the last path segment of each workRoot, e.g. "a/b/draft_12" gives "draft_12".
     */
    fun getCurrentDraftPathNames(): List<String> {
        var cursor: Cursor? = null
        draftPairs.clear()
        val filePathNames = mutableListOf<String>()
        val sqLiteDatabase = openWritableDatabase()
        val sql = ("SELECT * FROM "
                + "new_table_video_draft"
                + " WHERE user_id = " + EnvUtils.liveStreamService().curUserId
                + " ORDER BY id DESC")


        // A failing query leaves the cursor null, and the method then returns an empty list with
        // draftPairs empty.
        try {
            cursor = sqLiteDatabase?.rawQuery(sql, null)
        } catch (e: Exception) {
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val userId = cursor.getLong(cursor.getColumnIndex("user_id"))
                // Each row's user id is checked again against the current user before its blobs
                // are decoded.
                if (userId == EnvUtils.liveStreamService().curUserId) {
                    val blob1 = cursor.getBlob(cursor.getColumnIndex("common_draft_model"))
                    val blob2 = cursor.getBlob(cursor.getColumnIndex("draft_keep_extra"))
                    val dynamicExtra =
                        SerializableUtil.bytesToObject(blob1) as DraftDynamicExtra
                    if (dynamicExtra != null) {
                        val draftKeepExtra =
                            SerializableUtil.bytesToObject(blob2) as DraftKeepExtra
                        draftPairs.add(Pair(dynamicExtra, draftKeepExtra))
                        // Only the folder name is kept, because clearRecordCacheFile compares it
                        // with the names of entries in the draft directory.
                        filePathNames.add(File(dynamicExtra.workRoot).name)
                    }
                }
            }
            cursor.close()
        }

        if (sqLiteDatabase != null) {
            sqLiteDatabase.close()
        }
        return filePathNames
    }

    fun isDirectory(file: File): Boolean {
        return file.isDirectory()
    }

    /**
     * Sorts in place in ascending access time, so the least recently used entries come first.
     */
    fun orderFileByAccessTimeIncre(files: Array<File>) {
        Arrays.sort(files, FileAccessTimeComparator())
    }

    /**
     * Runs the block on the io scheduler and delivers its result on the main thread; every clear
     * block returns 0, so only completion matters.
     */
    private fun toCacheObservable(function: () -> Int): Observable<Int> {
        return Observable.fromCallable(CallableAdapter(function))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns true as soon as any stored draft claims the file; with draftPairs empty, nothing
     * counts as in use.
     */
    fun isDraftUsing(file: File): Boolean {
        if (draftPairs.size > 0) {
            for (pair in draftPairs) {
                val result = DraftFileChecker.isCurPathDraftUsing(file, pair.first, pair.second)
                if (result) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun isMusicDraftUsing(file: File): Boolean {
        if (draftPairs.size > 0) {
            for (pair in draftPairs) {
                if (DraftFileChecker.isMusicDraftUsing(file, pair.first)) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Reads st_atime through lstat, by the public Os API from API 21 and through libcore by
     * reflection below it, and falls back to lastModified when that time is 0.
     */
    fun getFileLastAccessTime(file: File?): Long {
        var lAccessTime: Long = 0
        if (Build.VERSION.SDK_INT >= 21) {
            val mStructStat = Os.lstat(file?.absolutePath)
            lAccessTime = mStructStat.st_atime
        } else {
            // below API 21, reach libcore's lstat through reflection
            val mLibcore = Class.forName("libcore.io.Libcore")
            val mOs = mLibcore.getDeclaredField("os")
            if (!mOs.isAccessible) {
                mOs.isAccessible = true
            }
            val `object` = mOs.get(null)
            val mLstat = `object`.javaClass.getMethod("lstat", String::class.java)
            val mStructStat = mLstat.invoke(`object`, file?.absolutePath)

            val mStAtime = mStructStat.javaClass.getDeclaredField("st_atime")
            if (!mStAtime.isAccessible) {
                mStAtime.isAccessible = true
            }
            lAccessTime = mStAtime.getLong(mStructStat)
        }
        if (lAccessTime == 0L) {
            lAccessTime = file?.lastModified() ?: 0L
        }
        return lAccessTime
    }

    class FileAccessTimeComparator : Comparator<File> {
        override fun compare(f1: File, f2: File): Int {
            // The Long difference is turned into its sign instead of being cast to Int, so a large
            // gap cannot overflow and flip the order.
            val diff = CacheManager.getFileLastAccessTime(f1) - CacheManager.getFileLastAccessTime(f2)
            return if (diff > 0) 1 else if (diff == 0L) 0 else -1
        }

        /**
         * Equality and hash stay identity-based, because the comparator has no state.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }
    }
}
