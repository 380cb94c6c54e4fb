/*
 * Bottom-anchored dialog that shows an author's avatar, nickname and country and province flame
 * ranks. It also hosts a FlashSendFragment in its content container. newInstance stores the ids in
 * the arguments bundle and sets author and mockMap directly on the fragment. onCreateView
 * configures the window before inflating. onViewCreated then reads the arguments, fills the rank
 * rows and attaches the child fragment. The child receives a FlashRankUpdater tied to this view,
 * so it can rewrite the two rank labels later.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

class FlashRankDialogFragment : BaseDialogFragment() {
    /**
     * Three fifths of the screen height, computed once when the fragment is constructed; for
     * example, a 2000 px screen gives 1200.0f.
     */
    private val dialogHeight = 3 * ResourceUtils.getScreenHeight() / 5.0f

    /**
     * author and mockMap are assigned only by newInstance and are not stored in the arguments, so
     * both must be set before onViewCreated reads them.
     */
    lateinit var author: User
    lateinit var mockMap: Map<String, String>
    /**
     * Assigned in onViewCreated to the child fragment placed into the h69 container.
     */
    lateinit var frag: FlashSendFragment

    /**
     * Makes the dialog window fill the screen and sit at the bottom with no decor padding, so the
     * sized container and background span the full width.
     */
    private fun setupWindow() {
        val window = dialog.window
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)

        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.windowAnimations = R.style.mha
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        window.setBackgroundDrawableResource(R.color.awy)
    }

    /**
     * Handed to the child fragment so it can overwrite the country and province rank labels.
     * Unlike onViewCreated, it always formats the given numbers and never shows the placeholder
     * string.
     */
    private class FlashRankUpdater(private val view: View) : FlashRankUpdaterInterface {
        override fun updateFlashRank(countryRank: Long, provinceRank: Long) {
            view.findViewById<AutoRTLTextView>(R.id.ahp).text = ResourceUtils.getString(R.string.chf, countryRank)
            view.findViewById<AutoRTLTextView>(R.id.b6n).text = ResourceUtils.getString(R.string.chf, provinceRank)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0 or an empty string before being passed to the child
        // fragment.
        val userId = arguments?.getLong("user_id") ?: 0L
        val mediaId = arguments?.getLong("media_id") ?: 0L
        val followStatus = arguments?.getInt(FOLLOW_STATUS) ?: 0
        val encryptedId = arguments?.getString("encryptedId") ?: ""
        // The same container is resized to dialogHeight and later receives the child fragment.
        val layout = view.findViewById<FrameLayout>(R.id.h69)
        val params = layout.layoutParams
        if (params != null) {
            params.height = dialogHeight.toInt()
            layout.layoutParams = params
        }

        view.findViewById<AutoRTLTextView>(R.id.ful).text = author.nickName
        FrescoImages.bindAvatar(view.findViewById<HSImageView>(R.id.aby), author.avatarThumb)
        view.findViewById<HSImageView>(R.id.aby).onClick {
            UserProfileActivity.startActivity(context, author.id, "", "", "", "")
        }
        // The country row is filled only when its name is present. A rank of 0 or above 1000 shows
        // the cgf placeholder; for example, rank 1500 gives cgf, while rank 42 is formatted into
        // chf.
        if (author.flashInfo?.countryRankInfo?.name != null) {
            if (author?.flashInfo?.countryRankInfo?.rank == 0L || author.flashInfo?.countryRankInfo?.rank!! > 1000L) {
                view.findViewById<AutoRTLTextView>(R.id.ahp).text = ResourceUtils.getString(R.string.cgf)
            } else {
                view.findViewById<AutoRTLTextView>(R.id.ahp).text = ResourceUtils.getString(R.string.chf, author.flashInfo?.countryRankInfo?.rank)
            }
            view.findViewById<AutoRTLTextView>(R.id.aho).text = author.flashInfo?.countryRankInfo?.name
            FrescoImages.bindImage(view.findViewById<HSImageView>(R.id.at5), author.flashInfo?.countryRankInfo?.icon)
        }
        // The province row starts hidden and is shown only when a province name exists.
        view.findViewById<RelativeLayout>(R.id.b6o).visibility = View.GONE
        if (author.flashInfo?.provinceRankInfo?.name != null) {
            // Here only ranks above 1000 take the placeholder; a province rank of 0 is formatted
            // like any other number.
            if (author.flashInfo?.provinceRankInfo?.rank!! > 1000L) {
                view.findViewById<AutoRTLTextView>(R.id.b6n).text = ResourceUtils.getString(R.string.cgf)
            } else {
                view.findViewById<AutoRTLTextView>(R.id.b6n).text = ResourceUtils.getString(R.string.chf, author.flashInfo?.provinceRankInfo?.rank)
            }
            view.findViewById<AutoRTLTextView>(R.id.b6m).text = author.flashInfo?.provinceRankInfo?.name
            FrescoImages.bindImage(view.findViewById<HSImageView>(R.id.atg), author.flashInfo?.provinceRankInfo?.icon)
            view.findViewById<RelativeLayout>(R.id.b6o).visibility = View.VISIBLE
        }
        frag = FlashSendFragment.getInstance(userId, mediaId, followStatus, encryptedId, mockMap ?: mutableMapOf(), FlashRankUpdater(view))
        // commitAllowingStateLoss lets the transaction proceed even after the host's state has
        // been saved, instead of throwing.
        childFragmentManager?.beginTransaction()?.replace(R.id.h69, frag)?.commitAllowingStateLoss()
        // Both the egu image and the al5 view close the dialog.
        view.findViewById<ImageView>(R.id.egu).onClick {
            dismiss()
        }
        view.findViewById<View>(R.id.al5).onClick {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window setup runs here because the dialog and its window already exist by the time
        // onCreateView is called.
        setupWindow()
        return inflater.inflate(R.layout.bsa, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Shared key for writing and reading the follow status argument.
         */
        val FOLLOW_STATUS = "follow_status"
        @JvmStatic
        fun newInstance(media: Media, mockMap: Map<String, String> = mutableMapOf()): FlashRankDialogFragment {
            val args = Bundle()
            val author = media.author
            args.putLong("user_id", author.id)
            args.putLong("media_id", media.id)
            args.putInt(FOLLOW_STATUS, author.followStatus)
            args.putString("encryptedId", author.encryptedId)
            val fragment = FlashRankDialogFragment()
            fragment.arguments = args
            fragment.mockMap = mockMap
            fragment.author = author
            return fragment
        }
    }
}
