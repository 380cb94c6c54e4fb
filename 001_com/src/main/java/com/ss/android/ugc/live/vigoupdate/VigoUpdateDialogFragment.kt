/*
 * Shows an update popup as a dialog whose texts, cover image, force flag and optional
 * personal-data button all come from the update data that newInstance copies into the arguments.
 * onCreate reads those arguments into fields. onCreateView logs the show for the scene and
 * inflates the layout. onViewCreated then fills the views, wires the close and confirm buttons,
 * and blocks dismissal by outside touch, cancel or the back key. The confirm button logs the click
 * and hands off to the helper's goUpgrade, while the close button logs and dismisses.
 */
package com.ss.android.ugc.live.vigoupdate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper

class VigoUpdateDialogFragment : BaseDialogFragment() {

    /**
     * Set only by newInstance and not saved in the arguments; while it is null, goDownload still
     * logs the click but starts no upgrade.
     */
    var vigoUpdateHelper: VigoUpdateHelper? = null

    private var forceUpgrade = false
    /**
     * These lateinit fields are assigned only in onCreate, and only when arguments exist; each
     * falls back to an empty string when its key is absent.
     */
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var confirmBtnText: String
    private lateinit var coverUrl: String
    private var allowShowDownloadDataBtn = false
    private lateinit var downloadDataBtnText: String
    private lateinit var downloadDataUrl: String
    private lateinit var scene: String

    override fun getTheme(): Int {
        return R.style.mhm
    }

    override fun onStart() {
        super.onStart()
        // Makes the window background transparent, so only the inflated layout is drawn behind the
        // dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Logs the confirm click for the current scene first, then asks the helper to upgrade using
     * the hosting activity, which is null once the fragment is detached.
     */
    fun goDownload() {
        VigoUpdateHelper.onClickDownloadForMoc(scene)
        vigoUpdateHelper?.goUpgrade(activity)
    }

    private fun initDownloadData() {
        // The personal-data button is hidden unless the update data allowed it; when shown, its
        // label and target URL both come from the arguments.
        if (!allowShowDownloadDataBtn) {
            requireView().findViewById<AutoRTLTextView>(R.id.akb).visibility = View.GONE
        } else {
            val btn = requireView().findViewById<AutoRTLTextView>(R.id.akb)
            btn.text = downloadDataBtnText
            btn.setOnClickListener {
                // A click after the fragment has lost its context opens nothing and logs nothing.
                if (context != null) {
                    SchemaHelper.openScheme(context, downloadDataUrl, "")
                    VigoUpdateHelper.onClickDownloadPersonalDataForMoc(scene)
                }
            }
        }
    }

    private fun initListeners(view: View) {
        requireView().findViewById<ImageView>(R.id.f7b).setOnClickListener {
            VigoUpdateHelper.onCloseForMoc(scene)
            dismiss()
        }

        requireView().findViewById<AutoRTLTextView>(R.id.f2_).setOnClickListener {
            goDownload()
        }
    }

    private fun bindViews(view: View) {
        // With a forced upgrade the close button becomes invisible but keeps its layout space, so
        // the user cannot close the popup that way.
        if (forceUpgrade) {
            requireView().findViewById<ImageView>(R.id.f7b).visibility = View.INVISIBLE
        }

        requireView().findViewById<AutoRTLTextView>(R.id.gzk).text = title
        requireView().findViewById<com.bytedance.android.live.uikit.rtl.AutoRTLTextView>(R.id.gtp).text = content
        requireView().findViewById<AutoRTLTextView>(R.id.f2_).text = confirmBtnText

        // An empty cover URL hides the image at once, and a failed load hides it afterwards, so
        // the image view does not stay on screen without a cover.
        if (coverUrl.isEmpty()) {
            requireView().findViewById<com.ss.android.ugc.core.widget.HSImageView>(R.id.el2).visibility =
                View.GONE
        } else {
            FrescoImages.load(coverUrl)
                .listener(object : ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                    override fun onLoadFailed(imageModel: ImageModel?, e: Exception?) {
                        super.onLoadFailed(imageModel, e)
                        requireView().findViewById<com.ss.android.ugc.core.widget.HSImageView>(R.id.el2).visibility =
                            View.GONE
                    }
                })
                .into(requireView().findViewById<com.ss.android.ugc.core.widget.HSImageView>(R.id.el2))
        }

        initDownloadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are missing none of these fields are set, so the fragment depends on
        // being built through newInstance.
        arguments?.apply {
            scene = getString("extra_scene", "")
            forceUpgrade = getBoolean("extra_force_upgrade", false)
            title = getString("extra_title", "")
            content = getString("extra_content", "")
            confirmBtnText = getString("extra_confirm_btn_text", "")
            coverUrl = getString("extra_cover_url", "")
            allowShowDownloadDataBtn = getBoolean("extra_allow_show_download_data_btn", false)
            downloadDataBtnText = getString("extra_download_data_btn_text", "")
            downloadDataUrl = getString("extra_download_data_url", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        initListeners(view)
        // Together with BackKeyListener, these settings mean the dialog goes away only through its
        // own buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Relies on onCreate having already assigned scene; since this runs on every view
        // creation, a recreated view logs another show.
        VigoUpdateHelper.onShowForMoc(scene)

        val view = inflater.inflate(R.layout.br0, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Captures the helper's current update data into arguments, so the dialog content is fixed
         * when it is created; the helper itself is assigned to the instance directly.
         */
        fun newInstance(vigoUpdateHelper: VigoUpdateHelper, scene: String): VigoUpdateDialogFragment {
            return VigoUpdateDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        val vigoUpdateData = vigoUpdateHelper.getVigoUpdateData()
                        putString("extra_scene", scene)
                        putBoolean("extra_force_upgrade", vigoUpdateData.isForceUpdate)
                        putString("extra_title", vigoUpdateData.title)
                        putString("extra_content", vigoUpdateData.content)
                        putString("extra_confirm_btn_text", vigoUpdateData.confirmBtnText)
                        putString("extra_cover_url", vigoUpdateData.coverUrl)
                        putBoolean(
                            "extra_allow_show_download_data_btn",
                            vigoUpdateData.downloadPersonalDataModel.allowShow()
                        )
                        putString(
                            "extra_download_data_btn_text",
                            vigoUpdateData.downloadDataBtnText
                        )
                        putString("extra_download_data_url", vigoUpdateData.downloadPersonalDataModel.url)
                    }
                    this.vigoUpdateHelper = vigoUpdateHelper
                }
        }
    }
}
