/*
 * Simple photo picker built on the shared album base: tapping an image looks it up in
 * MediaSelectManager's list for that folder and emits it on photoSubject. The finish click does
 * nothing, and back hides the fragment. Callers receive picks by setting photoSubject before the
 * user taps.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import android.os.Bundle
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.newalbum.base.AbsPhotoAlbumFragment
import com.ss.android.ugc.live.tools.newalbum.base.AbsPhotoAlbumFragment.AlbumConfig
import io.reactivex.subjects.PublishSubject

class PhotoAlbumFragment : AbsPhotoAlbumFragment() {

    /**
     * Nothing is emitted while this is null, because the tap handler uses a safe call.
     */
    var photoSubject: PublishSubject<LocalImage>? = null

    override val fragmentCode: Int
        get() = 10110

    override fun onSelectFinishClick() {

    }

    /**
     * Hides the fragment instead of passing back navigation to the activity.
     */
    override fun onBackPressed(): Boolean {
        hide(true)
        return true
    }

    override fun configAlbum(): AlbumConfig {
        return AlbumConfig.Builder()
                .setSelectType(0)
                .setShowSuggest(false)
                .build()
    }

    override fun onImgClick(folderId: String, position: Int, selectType: Int) {
        // The list is fetched twice; the second lookup indexes by the tapped position, so folder 3
        // at position 2 emits that folder's third image.
        if (MediaSelectManager.getPhotoList(folderId) != null) {
            val photo =  MediaSelectManager.getPhotoList(folderId)[position] as LocalImage?
            if (photo != null) {
                photoSubject?.onNext(photo)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Packs the same argument keys as NewMvAlbumFragment2.newInstance.
         */
        @JvmStatic
        fun newInstance(templateModel: TemplateModel?, music: CameraMusic?, workModel: WorkModel?): PhotoAlbumFragment {
            return PhotoAlbumFragment().also {
                val args = Bundle()
                args.putSerializable("template_data", templateModel)
                args.putParcelable("camera_music", music)
                args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                it.arguments = args
            }
        }
    }
}
