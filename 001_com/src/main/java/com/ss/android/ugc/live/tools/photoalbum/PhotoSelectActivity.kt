/*
 * Hosts the photo selection screen for a template: it reads the template, music, source path and
 * work model from the launching intent, hands them to NewMvAlbumFragment2 shown in this activity's
 * container, and passes certain results back to its caller. Entry and exit transitions are set
 * around creation and finish, and lifecycle callbacks are bracketed by ActivityAgent.onTrace start
 * and end calls.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.newalbum.usage.NewMvAlbumFragment2

class PhotoSelectActivity : ShortVideoSSActivity() {

    private var templateModel: TemplateModel? = null
    private var cameraMusic: CameraMusic? = null
    private var mvSourcePath: String? = null

    private var workModel: WorkModel? = null

    /**
     * After finishing, the closing transition is replaced by R.anim.v with no animation for the
     * screen coming back.
     */
    override fun finish() {
        super.finish()
        superOverridePendingTransition(0, R.anim.v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.photoalbum.PhotoSelectActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        superOverridePendingTransition(R.anim.u, R.anim.t)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.boc)

        val bundle = this.intent
        mvSourcePath = bundle.getStringExtra("template_mv_source_path")
        val templateExtra = bundle.getSerializableExtra("template_data")
        // The template is required: without it the trace is closed first and onCreate throws, so
        // the album is never shown.
        if (templateExtra == null) {
            val exception = TypeCastException("null cannot be cast to non-null type com.ss.android.ugc.live.shortvideo.model.TemplateModel")
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.photoalbum.PhotoSelectActivity", "onCreate", false)
            throw exception
        }
        templateModel = templateExtra as TemplateModel
        cameraMusic = bundle.getParcelableExtra("camera_music")
        // The work model is optional; the source path is copied onto it only when it is present.
        workModel = bundle.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel?

        workModel?.mvSourcePath = mvSourcePath

        // Music and work model may be null here; the fragment is placed into the R.id.fzy
        // container.
        NewMvAlbumFragment2.newInstance(templateModel,
            cameraMusic,
            workModel)
            .show(this, R.id.fzy, true)
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.photoalbum.PhotoSelectActivity", "onCreate", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 1, 2 and 276 are forwarded to this activity's caller before closing;
        // any other code leaves the screen open.
        if (resultCode == 1 ||
            resultCode == 2 ||
            resultCode == 276) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.photoalbum.PhotoSelectActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.photoalbum.PhotoSelectActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.photoalbum.PhotoSelectActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

}
