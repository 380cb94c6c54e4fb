/*
 * Shows a launch-time upgrade screen filled from the injected helper's update data and forwards
 * its button taps to that helper. onCreate sets the texts, hides the close button for forced
 * updates and loads an optional cover. It then sets up the personal-data link and reports the
 * show. close and goUpgrade each report an event before acting.
 */
package com.ss.android.ugc.live.vigoupdate

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import javax.inject.Inject

class VigoUpdateActivity : InjectableActivity() {
    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper

    /**
     * The back key does nothing here, so it does not dismiss this screen.
     */
    override fun onBackPressed() {}

    fun close() {
        VigoUpdateHelper.onCloseForMoc("app_launch")
        finish()
    }

    fun goUpgrade() {
        VigoUpdateHelper.onClickDownloadForMoc("app_launch")
        vigoUpdateHelper.goUpgrade(this)
    }

    /**
     * Hides the link entirely unless allowShow() is true. Otherwise the link gets its text, and a
     * tap opens the model's url through SchemaHelper and then reports the tap.
     */
    private fun initDownloadData(updateData: VigoUpdateData) {

        if (!updateData.downloadPersonalDataModel.allowShow()) {
            findViewById<AutoRTLTextView>(R.id.akb).visibility = View.GONE
            return
        }
        findViewById<AutoRTLTextView>(R.id.akb).text = updateData.downloadDataBtnText
        findViewById<AutoRTLTextView>(R.id.akb).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SchemaHelper.openScheme(this@VigoUpdateActivity, updateData.downloadPersonalDataModel.url, "")
                    VigoUpdateHelper.onClickDownloadPersonalDataForMoc("app_launch")
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmv)

        // vigoUpdateHelper is lateinit, so reading it before injection has happened throws.
        val updateData = vigoUpdateHelper.vigoUpdateData
        if (updateData.isLaunchForceUpdate) {
            // 强升时隐藏叉叉
            findViewById<ImageView>(R.id.f7b).visibility = View.INVISIBLE
        }
        findViewById<com.bytedance.android.live.uikit.rtl.AutoRTLTextView>(R.id.gzk).text = updateData.title
        findViewById<TextView>(R.id.gtp).text = updateData.content
        findViewById<AutoRTLTextView>(R.id.f2_).text = updateData.confirmBtnText
        findViewById<ImageView>(R.id.f7b).setOnClickListener { close() }
        findViewById<AutoRTLTextView>(R.id.f2_).setOnClickListener { goUpgrade() }
        // The cover view is hidden when no URL is given, and it is hidden again if loading fails.
        if (updateData.coverUrl.isEmpty()) {
            findViewById<HSImageView>(R.id.el2).visibility = View.GONE
        } else {
            FrescoImages.load(updateData.coverUrl).listener(object : ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                override fun onLoadFailed(imageModel: ImageModel?, e: Exception?) {
                    super.onLoadFailed(imageModel, e)
                    findViewById<HSImageView>(R.id.el2).visibility = View.GONE
                }
            }
            ).into(findViewById<HSImageView>(R.id.el2))
        }

        // The link is set up after the main views, and the show event is reported last with the
        // same app_launch argument as the other events.
        initDownloadData(updateData)
        VigoUpdateHelper.onShowForMoc("app_launch")

    }
}
