/*
 * Shows a pop-up shop tag for media whose commerce service allows the POP_SHOP extra info, filling
 * in the shop text and opening the shop's schema when clicked. doOnViewCreated hides the tag and
 * subscribes to two events. A true enterprise phone widget visibility event hides the tag. Live
 * preview show events fade the tag out and back in. onBlockReady later waits for render, filters
 * on the commerce check, maps the Media to its PopUpShop on the main thread and shows the tag.
 * hideByLiveShow ties the two fades together so only a preview-caused fade-out is reversed.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.commerce.ICommerceService
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.PopUpShop
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.mainThread
import com.ss.android.ugc.live.commerce.PushRecheckDialogConfig
import com.ss.android.ugc.live.schema.SchemaHelper

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class DetailPopUpShopBlock : LightTagBlock() {
    /**
     * Set only when a live preview faded the tag out. A later false preview event fades the tag
     * back in only while this is set, so a tag hidden for other reasons stays hidden.
     */
    var hideByLiveShow: Boolean = false
    override fun getLayoutResource(): Int = R.layout.hjx

    override fun getTagType(): Int = 8

    override fun getBlockTag(): String = "DetailPopUpShopBlock"

    protected fun initBlock(): BlockType.DefaultBlockType = BlockType.DefaultBlockType

    override fun getBlockType(): BlockType = initBlock()

    override fun doOnViewCreated() {
        super.doOnViewCreated()
        // The tag starts hidden and is shown only once a matching Media passes the commerce
        // filter, or when a preview-caused fade-out is reversed.
        hideTag()
        // Only true values of this event hide the tag; false values are filtered out and change
        // nothing.
        autoDispose(getObservableNotNull(
                "enterprise_phone_widget_visibility_change", Boolean::class.java)
                .filter(BooleanTruePredicate)
                .exec { hideTag() })
        register(getObservableNotNull(
                "detail_live_preview_show", Boolean::class.java).subscribe(Consumer { show ->
            // Fade the shop tag out while the live preview shows, and back in once it hides
            if (getData("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java) != false) {
                // The fade-out runs only if the tag is currently visible. Alpha is reset to 1 so
                // the 500 ms animation starts fully opaque, and hideTag runs when it ends.
                if (show && mView.visibility == View.VISIBLE) {
                    hideByLiveShow = true
                    mView.alpha = 1F
                    mView.animate().alpha(0F).setDuration(500)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    hideTag()
                                }

                                override fun onAnimationCancel(animation: Animator?) {
                                }

                                override fun onAnimationStart(animation: Animator?) {
                                }
                            }).start()
                } else if (!show && hideByLiveShow) {
                    // The flag is cleared first. The tag is shown at alpha 0 so it is visible
                    // before animating to fully opaque over 500 ms.
                    hideByLiveShow = false
                    showTag()
                    mView.alpha = 0F
                    mView.animate().alpha(1F).setDuration(500)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    showTag()
                                }

                                override fun onAnimationCancel(animation: Animator?) {
                                }

                                override fun onAnimationStart(animation: Animator?) {
                                }
                            }).start()
                }
            }
        }))
    }

    override fun onBlockReady() {
        // The filter reads Media again through getData rather than using the emitted value, and
        // passes only when the POP_SHOP extra info may be shown.
        val commerceService = GraphProvider.combinationGraph().provideICommerceService()
        autoDispose(getObservableNotNull(Media::class.java)
                .waitForRender()
                .filter { commerceService.isShowCommerceExtraInfo(getData(Media::class.java), ICommerceService.CommerceExtraInfo.POP_SHOP) }
                .mainThread()
                .map(MediaToPopUpShopFunction)
                .exec { shop ->
                    initializeBlock()
                    showTag()
                    // A null shop or empty shop text falls back to the R.string.ltg string
                    // resource.
                    if (!TextUtils.isEmpty(shop?.text)) {
                        mView.findViewById<TextView>(R.id.fkp)?.run {
                            text = shop?.text
                        }
                    } else {
                        mView.findViewById<TextView>(R.id.fkp)?.text = com.ss.android.ugc.core.utils.ResourceUtils.getString(R.string.ltg)
                    }
                    // An othershow event is logged each time the tag is shown for an emitted
                    // Media.
                    PushRecheckDialogConfig.popUpShopEvent(activity, "draw_ad", "othershow", -1L, shop, "link")
                    // The listener is replaced on every emission, so a click always uses the
                    // latest shop.
                    mView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Without a network connection only a toast appears; no click event is
                            // logged and the schema is not opened.
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                IESUIUtils.displayToast(mContext, R.string.k0t)
                            } else {
                                PushRecheckDialogConfig.popUpShopEvent(activity, "draw_ad", "click", -1L, shop, "link")
                                SchemaHelper.openScheme(getContext(), shop?.schemaUrl, "")
                            }
                        }
                    })
                })
    }

    /**
     * Maps each Media to its popUpShop field, which may be null.
     */
    private object MediaToPopUpShopFunction : io.reactivex.functions.Function<Media, PopUpShop?> {
        @Throws(Exception::class)
        override fun apply(media: Media): PopUpShop? {
            return media.popUpShop
        }

    }

    /**
     * Passes only true values, so the widget visibility subscription acts just on true.
     */
    private object BooleanTruePredicate : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean = t
    }

    companion object
}
