/*
 * A bottom-anchored dialog that hosts a rank panel fragment in one frame container. By default the
 * container is four fifths of the screen height, unless the shared string map supplies a nonzero
 * height. newInstance packs the ids into arguments and fills defaults into the mutable map, which
 * is handed on to the panel together with the callback. onCreateView sets up the window before
 * inflating, and onDestroy writes the saved soft input mode back. Full-screen notifications switch
 * the container between match-parent and the panel height.
 */
package com.ss.android.ugc.flame.rank

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.ui.DraggableRelativeLayout
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.flame.fullscreen.FullScreenListener
import com.ss.android.ugc.flame.util.NumberParser
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.util.FlameConstants

class RankDialogFragment : BaseDialogFragment(), FullScreenListener {

    /**
     * Computed once at construction, so a 2000px screen gives 1600f, truncated to Int wherever it
     * is applied.
     */
    private val panelHeight = 4f * ResourceUtils.getScreenHeight() / 5
    var iFlameSend: FlameCallback? = null
    var oldInputMode: Int = 0
    /**
     * Passed by reference to the panel fragment, so entries written here or in newInstance are
     * visible to it. A panel height entry must parse as an Int, or toInt throws.
     */
    var mockMap: MutableMap<String, String> = LinkedHashMap()
    var contentFragment: Fragment? = null

    private fun setBackKeyListener() {
        // Only back key events that are not ACTION_DOWN reach the hook. An ACTION_UP is forwarded
        // to the content fragment when it implements OnBackPressed.Hook, and the hook's result
        // decides whether the dialog consumes the key. Down events and other keys return false.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                    return@OnKeyListener if (event != null && KeyEvent.ACTION_UP == event.action) {
                        if (contentFragment is OnBackPressed.Hook) {
                            (contentFragment as OnBackPressed.Hook).onBackPressed()
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            }
            false
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the callback once the view is gone, although the map still holds its entries.
        iFlameSend = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Applies the mode captured in configureWindow to the host activity's window.
        activity?.window?.setSoftInputMode(oldInputMode)
    }

    private fun configureWindow() {

        val window = dialog.window
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.windowAnimations = R.style.mhq

        params.gravity = Gravity.BOTTOM
        // DIM_BRIGHTNESS is a mutable companion value, read each time a window is configured.
        params.dimAmount = DIM_BRIGHTNESS
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = params
        window.setBackgroundDrawableResource(R.color.awy)

        // Read after the new attributes are applied and before switching to ADJUST_NOTHING, under
        // which the window is not resized for the soft keyboard.
        oldInputMode = window.attributes.softInputMode
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun notifyFullScreen(result: Boolean) {
        resizeHeight(result)
    }

    /**
     * Does nothing while the fragment has no view. Outside full screen it follows the same rule as
     * onViewCreated: a map height of "900" yields 900, while "0" or a missing entry yields
     * panelHeight.
     */
    fun resizeHeight(isFullScreen: Boolean) {
        view?.let {
            val frameLayout = it.findViewById<FrameLayout>(R.id.h69)
            if (isFullScreen) {
                frameLayout.layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    frameLayout.layoutParams = it
                }
            } else {
                frameLayout.layoutParams?.let {
                    it.height = panelHeight.toInt()
                    // A non-zero height in the mock map overrides the default panel height
                    val height = (mockMap[FlameConstants.FLAME_RANK_PANNEL_HEIGHT] ?: "0").toInt()
                    if (height != 0) {
                        it.height = height
                    }
                    frameLayout.layoutParams = it
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written before the map reaches the panel, so the panel reads this page name.
        mockMap[FlameConstants.FLAME_PAGE_KEY] = FlameConstants.PageName.RANK_PANNEL_PAGE
        val encryptedId = arguments?.getString("encryptedId") ?: ""
        val topUserId = arguments?.getString("FLAME_RANK_TOP_USER_ID") ?: ""
        // getLong yields 0 for a missing key, and the elvis operator covers null arguments.
        val mediaId = arguments?.getLong("media_id", 0) ?: 0L

        // The panel receives the full arguments bundle as well as the values extracted from it.
        val fragment = FlameRankPannelFragment.getInstance(arguments, encryptedId, topUserId, mockMap, iFlameSend, mediaId)
        this.contentFragment = fragment

        val frameLayout = view.findViewById<FrameLayout>(R.id.h69)
        frameLayout.layoutParams?.let {
            it.height = panelHeight.toInt()
            val height = (mockMap[FlameConstants.FLAME_RANK_PANNEL_HEIGHT] ?: "0").toInt()
            if (height != 0) {
                it.height = height
            }
            frameLayout.layoutParams = it
        }
        // commitAllowingStateLoss lets the transaction go through even after the host state has
        // been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.h69, fragment)
            .commitAllowingStateLoss()
        // Missing map keys are put into the event as null values.
        V3Utils.newEvent().put("user_id",mockMap.get("user_id"))
            .put("enter_from",mockMap.get("enter_from"))
            .put("superior_page_from",mockMap.get("superior_page_from"))
            .submit("flame_give_board_show")
        view.findViewById<View>(R.id.al5).onClick {
            dismiss()
        }

        // Drag-to-dismiss is wired only when the inflated root is a DraggableRelativeLayout.
        if (view is DraggableRelativeLayout) {
            view.setOnDragEndListener(object : DraggableRelativeLayout.DragEndAdapter() {
                override fun onDragDismiss() {
                    dismiss()
                }
            })
        }
        setBackKeyListener()

        // Load and cache the user's profile when it is not cached yet
        if (NumberParser.parsePositiveLongValueString(mockMap["user_id"]) != -1L) {
            // A parse result of -1L is treated as no usable id, and the id is parsed a second time
            // here.
            val userId = NumberParser.parsePositiveLongValueString(mockMap["user_id"])
            if (GraphProvider.combinationGraph()
                    .provideIUserCenter().getCacheUser(userId) == null
            )
                // The fetched profile is passed to the user center's cache method.
                GraphProvider.combinationGraph()
                    .provideIUserCenter().queryProfileWithId(userId).subscribe(GraphProvider.combinationGraph()
                .provideIUserCenter()::cache)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window must be configured before inflation so the saved input mode is captured
        // first.
        configureWindow()
        return inflater.inflate(R.layout.hlm, container, false)
    }

    companion object {
        var DIM_BRIGHTNESS = 0.6f

        fun newInstance(
            eUid: String, eTopUserId: String = "",
            mockMap: MutableMap<String, String> = LinkedHashMap(),
            initPos: Int = 0,
            iFlameSend: FlameCallback? = null,
            mediaId: Long = 0L
        ): BaseDialogFragment {
            val bundle = Bundle()
            bundle.putString("encryptedId", eUid)
            bundle.putString("FLAME_RANK_TOP_USER_ID", eTopUserId)
            bundle.putInt(FlameConstants.FLAME_RANK_INIT_POS_KEY, initPos)
            bundle.putLong("media_id", mediaId)
            // The panel type is copied into the arguments only when it is non-empty.
            if (!mockMap[FlameConstants.FLAME_RANK_PANEL_TYPE].isNullOrEmpty()) {
                bundle.putString(FlameConstants.FLAME_RANK_PANEL_TYPE, mockMap[FlameConstants.FLAME_RANK_PANEL_TYPE])
            }
            val fragment = RankDialogFragment()
            fragment.arguments = bundle
            // Defaults the extra key to the media id text, for example "0" when no media id is
            // given. An existing value, even an empty one, is kept.
            if (mockMap["extra_key_id"] == null) {
                mockMap["extra_key_id"] = mediaId.toString()
            }
            if (TextUtils.isEmpty(mockMap["send_flame_from"])) {
                // Falls back to enter_from, or to an empty string when that is missing too.
                mockMap["send_flame_from"] = mockMap["enter_from"] ?: ""
            }
            fragment.mockMap = mockMap
            fragment.iFlameSend = iFlameSend
            return fragment
        }
    }
}
