/*
 * Lets the user place a photo inside a crop box sized from the template picture, then returns the
 * photo model and work model to the caller. onCreate reads both models from the intent, binds the
 * views and calls initView, which loads the unprocessed image into the scale view and, once the
 * view is laid out, sets the crop limit. The replace button opens an album fragment, and a photo
 * picked there resets the model and runs initView again. Finishing returns at once when the work
 * model has mask data; otherwise it first saves the scale view's target bitmap under the work
 * root.
 */
package com.ss.android.ugc.live.tools.blockbuster

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.view.IBackPressedView
import com.ss.android.ugc.live.tools.newalbum.usage.PhotoAlbumFragment
import io.reactivex.subjects.PublishSubject
import kotlin.math.min

/**
 * 抠图
 */
class BlockBusterCutActivity : ShortVideoSSActivity() {

    companion object {}

    override fun useImmerseMode(): Boolean = false
    /**
     * Replaced by a new model when a photo is picked from the album, so the result carries the
     * latest choice.
     */
    lateinit var model: BlockBusterPhotoModel
    /**
     * Created on the first tap of the replace button and reused after that.
     */
    var replaceAlbumFragment: com.ss.android.ugc.live.tools.newalbum.usage.PhotoAlbumFragment? = null
    /**
     * Its maskData decides whether editing is allowed and whether finishing saves a bitmap, and
     * its workRoot is where that bitmap goes.
     */
    lateinit var workModel:WorkModel

    private lateinit var replaceTv: TextView
    private lateinit var cancelTv: TextView
    private lateinit var finishTv: TextView
    lateinit var dragScaleView: BlockBusterScaleView

    /**
     * Given to the album fragment, which emits the picked image; the subscription in initFragment
     * reacts to it.
     */
    private val photoSubject = PublishSubject.create<LocalImage>()
    val logService: ILogService = EnvUtils.graph().logService

    /**
     * With mask data the model is returned unchanged; without it, the bitmap file is written first
     * and its path stored in processPath.
     */
    fun cutAndSetResult(){
        if(workModel.maskData != null){
            setResult()
        }else{
            saveTargetBitmap()
        }
    }

    private fun initClick() {
        onClick(replaceTv) {
            // The fragment is built only once, so later taps show the same instance again.
            if (replaceAlbumFragment == null) {
                initFragment()
            }
            replaceAlbumFragment?.show(mContext, R.id.ad2, true)
        }

        onClick(finishTv) {
            if(workModel.maskData != null){
                setResult()
            }else {
                cutAndSetResult()
            }
        }
        onClick(cancelTv) {
            finish()
        }
    }

    /**
     * Subscribes once here; each emitted photo hides the album, starts a fresh model with only
     * unprocessedPath set, and reloads the view.
     */
    fun initFragment() {

        workModel.let {
            replaceAlbumFragment = PhotoAlbumFragment.newInstance(null, null, workModel)
        }
        replaceAlbumFragment?.setPhotoSubject(photoSubject)
        photoSubject.subscribe {
            replaceAlbumFragment?.hide(true)
            model = BlockBusterPhotoModel()
            model.unprocessedPath = it.path
            initView()
        }

    }

    /**
     * Fragments get the back key first, and the activity handles it only if none of them consumes
     * it.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is IBackPressedView && fragment.onBackPressed()) {
                // 如果IBackPressedView的onBackPressed()方法返回true，
                // 则表明已经拦截了后退键，无需再传递至Activity处理，否则让Activity处理后退事件。
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Puts both models under the same keys that onCreate reads, sets result code 222 and closes
     * the screen.
     */
    fun setResult(){
        val intent = Intent()
        intent.putExtra("param",model)
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL",workModel)
        setResult(222,intent)
        finish()
    }

    /**
     * Writes to the mv folder under workRoot, using a file name from getRandomFileName with the
     * .bmp suffix; the folder is created first so the write has a place to go.
     */
    private fun saveTargetBitmap(){
        val path = dragScaleView.targetBitmap
        val folder ="${workModel.workRoot}mv/"
        EnvUtils.fileOperation().ensureDirExists(folder)
        var filePath = folder + ShortVideoConfig.getRandomFileName(".bmp")
        ShortVideoConfig.bitmap2File(filePath, path)
        model.processPath = filePath
        setResult()
    }

    /**
     * If there is no unprocessed path, or the scale view rejects the image, a toast is shown and
     * the screen closes, so it never stays open without a photo.
     */
    fun initView() {
        if (this.model.unprocessedPath != null) {
            var imagePath = model.unprocessedPath
            if (dragScaleView.setImage(imagePath)) {
                // Posted so the view has been measured before its width and height are compared
                // with the template size.
                dragScaleView.post {
                    var w = workModel.busterModel.templateModel.picWidth//模板导进来的大小
                    var h = workModel.busterModel.templateModel.picHeight
                    // Shrinks the template size by the smaller of the two fit ratios, keeping its
                    // aspect ratio, so the box fits in the view. For example, a 1080x1920 template
                    // in a 720x960 view gives multi = min(0.5, 0.667) = 0.5, which makes a 540x960
                    // box. A template that already fits keeps its size.
                    if (dragScaleView.width < w || dragScaleView.height < h) {
                        var multi = min((
                                (dragScaleView.height) * 1.0) / h ,
                            (
                                (dragScaleView.width) * 1.0) / w
                        )
                        h = (h * multi).toInt()
                        w = (w * multi).toInt()
                    }
                    logService.onALogEvent("CameraBlockBuster","cropWidth : $w cropHeight: $h")
                    dragScaleView.setLimitRect(w, h)
                    dragScaleView.setPhotoPath()
                }
                return
            }
        }
        UIUtils.displayToast(
            this@BlockBusterCutActivity,
            R.string.c_j
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The true and false onTrace calls bracket the method body, including the two throwing
        // exits below.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bna)

        // Both extras are required: if either one is missing, the trace is ended and an exception
        // is thrown before any view is bound.
        model = (intent.getSerializableExtra("param") ?: run {
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onCreate", false)
            throw TypeCastException(
                "null cannot be cast to non-null type com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel"
            )
        }) as com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
        workModel = (intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") ?: run {
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onCreate", false)
            throw TypeCastException(
                "null cannot be cast to non-null type com.ss.android.ugc.live.shortvideo.model.WorkModel"
            )
        }) as com.ss.android.ugc.live.shortvideo.model.WorkModel

        replaceTv = findViewById(R.id.b8c)
        cancelTv = findViewById(R.id.ed9)
        finishTv = findViewById(R.id.aml)
        dragScaleView = findViewById(R.id.akh)
        // When mask data is already present, image editing in the scale view is turned off.
        if(workModel.maskData != null){
            dragScaleView.editPicEnabled = false
        }
        initClick()

        // initClick and initView run only after every lateinit view above is bound, because both
        // of them use those views.
        initView()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.blockbuster.BlockBusterCutActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
