/*
 * Shows a full-screen dialog that pages through images, with a caption and an "n/total" counter
 * for each page, and can save the current image to external storage. Callers fill the parallel
 * lists with addImage or setImageList, pick the starting page with setIndex, and then show the
 * dialog. onCreateDialog binds the views and wires the adapter and listeners, and onShow hands the
 * list to the adapter and jumps to the starting page. Pager positions are reduced modulo the list
 * size before the lists are read. Tapping a page or the background dismisses the dialog, and
 * saving downloads the image's first URL through Fresco and writes it as a JPEG.
 */
package com.ss.android.ugc.live.detail.poi

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.util.Consumer
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.ies.uikit.viewpager.SSViewPager
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog.ImageDialog
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.core.utils.ToastUtils

import java.io.File
import java.io.FileOutputStream

class ImgPreviewDialogFragment : DialogFragment(), DialogInterface.OnShowListener, Consumer<Int>, ImageDialog {

    /**
     * These views are bound only in onCreateDialog, so reading them before the dialog is created
     * throws, because they are lateinit.
     */
    protected lateinit var mViewPager: SSViewPager
    protected lateinit var mImgTitle: TextView
    protected lateinit var mImgPosition: TextView
    protected lateinit var mDownloadTv: TextView
    /**
     * Kept so that onCreateDialog can apply the button visibility when enableDownload was called
     * before the views existed.
     */
    private var downloadEnabled: Boolean = false

    /**
     * The setter checks the value against the list size at the moment it is set. With an empty
     * list, setting 2 stores 0, so the lists must be filled before setIndex. onShow checks the
     * bounds again before using the value.
     */
    var currentPosition: Int = 0
        set(value) {
            field = if (value < 0 || value > imgList.size) 0 else value
        }

    /**
     * Entry i of titleList is the caption for image i, and addImage and setImageList keep the two
     * lists the same length.
     */
    @JvmField
    var imgList = ArrayList<ImageModel>()
    @JvmField
    var titleList = ArrayList<String>()

    /**
     * Created lazily on first use, which is after onCreateDialog has a non-null activity, because
     * the cast fails when the fragment is not attached.
     */
    protected val mAdapter : ImgPreviewPagerAdapter by lazy {
        ImgPreviewPagerAdapter(activity as Context)
    }

    /**
     * The adapter is reloaded from imgList only in onShow, so clearing the lists while the dialog
     * is visible does not refresh the pages.
     */
    fun clear() {
        imgList.clear()
        titleList.clear()
    }

    override fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * Index of the current page within imgList, or -1 when there are no images.
     */
    private fun getCurrentItemIndex(): Int {
        if (imgList.size <= 0 && mViewPager != null) {
            return -1
        }
        // Maps the pager position onto the list, e.g. position 7 with 3 images gives index 1.
        return mViewPager.currentItem % imgList.size
    }

    /**
     * Saves whichever image is on screen, and does nothing when the index is -1.
     */
    fun saveImage() {
        val index = getCurrentItemIndex()
        if (index >= 0) {
            val img = imgList[index]
            saveImage(img)
        }
    }

    /**
     * The adapter's view holders call this with the tapped index, which is ignored, so a tap on
     * any page closes the dialog.
     */
    override fun accept(t: Int) {
        dismiss()
    }

    override fun setIndex(index: Int) {
        currentPosition = index
    }

    /**
     * Safe to call before or after the views exist, because the isInitialized check avoids
     * touching the lateinit view early.
     */
    override fun enableDownload(enable: Boolean) {
        downloadEnabled = enable
        if(::mDownloadTv.isInitialized){
            mDownloadTv.visibility = if (downloadEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * 放在show之后，手动设置第一次展示的图片
     */
    override fun onShow(dialog: DialogInterface?) {
        mAdapter.setList(imgList)
        mAdapter.notifyDataSetChanged()
        if (currentPosition >= 0 && currentPosition < imgList.size) {
            mViewPager.setCurrentItem(currentPosition, true)
            // The counter is one-based, so index 0 of 3 images reads "1/3".
            mImgPosition.text = (currentPosition + 1).toString() + "/" + imgList.size.toString()
            mImgTitle.text = titleList[currentPosition]
        }
    }


    /**
     * First asks for the write-storage permission, and a denial does nothing. Once granted, it
     * downloads the first URL as a bitmap and writes it as a JPEG into the external app directory.
     * A missing or empty URL shows one toast. A null bitmap, a missing directory, a write
     * exception or a download failure shows a second toast, and a successful save shows a third.
     */
    fun saveImage(imgModel: ImageModel) {
        PermissionRequest.with(activity)
                .neverAskDialog(PermissionRequest.NeverAskDialog())
                .request(object : PermissionCallback {
                    override fun onPermissionsGrant(vararg permissions: String) {
                        val url = imgModel.getUrls()
                        if (url != null && url.isNotEmpty()) {
                            // Only the first URL is tried, and later URLs are never used as a
                            // fallback.
                            if (TextUtils.isEmpty(url.get(0))) {
                                IESUIUtils.displayToast(context, R.string.co9)
                            } else {
                                var callback = object : BaseBitmapDataSubscriber() {
                                    override fun onNewResultImpl(bitmap: Bitmap?) {
                                        if (bitmap == null) {
                                            ToastUtils.centerToast(context, R.string.coa)
                                        } else {
                                            var fOutputStream: FileOutputStream? = null
                                            try {
                                                var imagePath = ""
                                                val sDcardPath = StorageFileUtils.getExternalAppDir()
                                                if (sDcardPath == null) {
                                                    ToastUtils.centerToast(context, R.string.coa)
                                                } else {
                                                    imagePath = sDcardPath.absolutePath
                                                    // The file name is the current time in milliseconds
                                                    // followed by ".jpg".
                                                    imagePath = imagePath + File.separator + System.currentTimeMillis() + ".jpg"
                                                    val file = File(imagePath)
                                                    fOutputStream = FileOutputStream(file)
                                                    // Quality 100 is the highest JPEG quality. The
                                                    // stream is flushed and closed before the existence
                                                    // check, so the file is complete when the media scan
                                                    // is requested.
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream)
                                                    fOutputStream.flush()
                                                    fOutputStream.close()
                                                    if (StorageFileUtils.checkFileExists(imagePath)) {
                                                        // let the media scanner pick up the saved image
                                                        context!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)))
                                                    }
                                                    ToastUtils.centerToast(context, R.string.cob)
                                                }
                                            } catch (e: Exception) {
                                                ToastUtils.centerToast(context, R.string.coa)
                                            }
                                        }
                                    }

                                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                        ToastUtils.centerToast(context, R.string.coa)
                                    }
                                }
                                FrescoImages.downloadImage(url.get(0), callback)
                            }
                        } else {
                            IESUIUtils.displayToast(context, R.string.co9)
                        }
                    }

                    override fun onPermissionDenied(vararg permissions: String) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * When there is no activity, it falls back to the base dialog and none of the views are bound.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog: Dialog

        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val fragmentView = fragmentActivity.layoutInflater.inflate(R.layout.bqw, null)

            dialog = Dialog(activity, R.style.mcg)

            mViewPager = fragmentView.findViewById(R.id.auj)
            mImgTitle = fragmentView.findViewById(R.id.aui)
            mImgPosition = fragmentView.findViewById(R.id.aud)

            mDownloadTv = fragmentView.findViewById(R.id.au9)
            mDownloadTv.visibility = if (downloadEnabled) View.VISIBLE else View.GONE
            mDownloadTv.setOnClickListener {
                saveImage()
            }

            mViewPager.adapter = mAdapter

            // Tapping any page therefore calls accept, which dismisses the dialog.
            mAdapter.itemClickConsumer = this

            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Keeps the counter and caption in step with swipes, and uses the same modulo
                // mapping as getCurrentItemIndex.
                override fun onPageSelected(position: Int) {
                    val pos = position % imgList.size
                    mImgPosition.text = (pos + 1).toString() + "/" + imgList.size.toString()
                    mImgTitle.text = titleList[pos]
                }
            })
            // Clicks on the layout outside the page views close the dialog.
            fragmentView.setOnClickListener {
                dismiss()
            }

            // Registered before showing, so onShow runs on the first display and sets the initial
            // page.
            dialog.setOnShowListener(this)
            dialog.setContentView(fragmentView)

            // Makes the window fill the screen in both directions.
            val win = dialog.window
            win.attributes.let {
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                win.attributes = it
            }
        } else {
            dialog = super.onCreateDialog(savedInstanceState)
        }
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {
    }

    /**
     * Returns the new size, which is the one-based number of the image just added.
     */
    fun addImage(imgModel: ImageModel, title: String): Int {
        imgList.add(imgModel)
        titleList.add(title)
        return imgList.size
    }


    override fun setImageList(imgList: List<ImageModel>, titleList: List<String>) {
        // Mismatched lengths are ignored and the current content is kept, e.g. 3 images with 2
        // titles changes nothing.
        if (imgList.size == titleList.size) {
            this.imgList.clear()
            this.titleList.clear()
            this.imgList.addAll(imgList)
            this.titleList.addAll(titleList)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
