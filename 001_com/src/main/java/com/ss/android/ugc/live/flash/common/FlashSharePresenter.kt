/*
 * Builds a clickable header for the share dialog that logs events, then shows a one-time web
 * popup, shares to WhatsApp, or copies text to the clipboard. The Share dependency is injected
 * during construction, so it is ready before any click. On click, the first-time preference is
 * checked first: if a popup URL exists, the web dialog opens and the click ends there. Otherwise
 * the presence of WhatsApp chooses between sharing and copying. The share dialog is dismissed on
 * every branch.
 */
package com.ss.android.ugc.live.flash.common

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment
import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.model.media.FlashShareInfo
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.ShareableMedia
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.flash.base.BaseFlashView
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor
import com.ss.android.ugc.live.setting2.PreferenceKeys
import dagger.MembersInjector
import javax.inject.Inject

class FlashSharePresenter
constructor(membersInjector: MembersInjector<FlashSharePresenter>) : BaseFlashView(), FlashShareHeadViewProcessor {

    @Inject
    lateinit var share: Share

    // Injecting in init sets the lateinit share before any header view can be clicked.
    init {
        membersInjector.injectMembers(this)
    }

    // Joins the description, the setting suffix and the onelink URL, each followed by a newline.
    // For example, "Hi", "S" and "u" give "Hi\nS\nu\n". Null info gives an empty string.
    fun getShareDes(flashInfo: FlashShareInfo?): String? {
        return if (flashInfo == null) "" else flashInfo.shareFlashDes + "\n" + CoreSettingKeys.SHARE_DESC_SUFFIX.value + "\n" + flashInfo.flashOnelinkUrl + "\n"
    }

    fun copyTextToClickBoard(context: FragmentActivity, clcikBoardDes: String) {
        ClipboardUtils.write(context, clcikBoardDes)
        ToastUtils.centerToast(context, ResourceUtils.getString(R.string.jc8))
    }

    // Submits a V3 event named eventName with video_id, and user_id only when an author exists. A
    // null media throws at the !! check.
    fun mockFlash(eventName: String, media: Media?) {

        val author = media!!.author
        val event = V3Utils.newEvent()
        if (author != null) {
            event.put("user_id", author.id)
        }
        event.put("video_id", media.id)
        event.submit(eventName)


    }


    override fun provideShareFlashHeadViewProcessor(activity: FragmentActivity,
                                                    shareDialog: ShareDialog2?, media: Media,
                                                    mockMap: MutableMap<String, String>): View? {

        // Outside i18n no header is built, so the caller gets null.
        if (!isI18n()) return null

        val headView = LayoutInflater.from(activity).inflate(R.layout.hm2, null)

        headView.setOnClickListener {
            mockFlash("flash_share_click", media)
            // The flag is cleared before the URL check, so the popup branch runs at most once. If
            // the URL is empty, that first click falls through to sharing.
            val isFirstTime = PreferenceKeys.FLASH_SHARE_IS_FIRST_TIME.value
            if (isFirstTime) {
                mockFlash("flash_share_popup_show", media)
                PreferenceKeys.FLASH_SHARE_IS_FIRST_TIME.value = false
                if (media.flashShareInfo != null && !TextUtils.isEmpty(media.flashShareInfo.shareFlashUrl)) {
                    val fragment = WebDialogFragment.newInstance(media.flashShareInfo.shareFlashUrl)
                    fragment!!.show(activity.supportFragmentManager, "web share des")
                    // A loading dialog is shown when the page starts and dismissed when it
                    // finishes or fails.
                    fragment!!.setPageLoadListener(object : AbstractBrowserFragment.PageLoadListener {
                        override fun onPageStarted() {
                            DialogManager.show(activity)
                        }

                        override fun onPageFinished() {
                            DialogManager.dismiss(activity)
                        }

                        override fun onPageReceivedError(errorCode: Int) {
                            DialogManager.dismiss(activity)
                        }
                    })
                    // Closes the share dialog and returns, so the first click shows only the
                    // popup.
                    shareDialog?.dismiss()
                    return@setOnClickListener
                }
            }
            if (ToolUtils.isInstalledApp(ResourceUtils.getContext(), "com.whatsapp")) {

                val shareDes = getShareDes(media.flashShareInfo)
                val flashReflowUrl = media.flashShareInfo?.flashReflowUrl ?: ""

                // The media's description and URL are swapped for the flash text and reflow URL
                // for this share call, then restored afterwards.
                val tempDesc = media.shareDesc
                val tempUrl = media.shareUrl
                media.shareDesc = shareDes
                media.shareUrl = flashReflowUrl

                val shareMedia = ShareableMedia(media, "")
                shareMedia.setForceUserMediaShareText(true)

                share!!.share(activity, "whatsapp", shareMedia, shareDes, "", null, null)

                media.shareDesc = tempDesc
                media.shareUrl = tempUrl

            } else {
                // Copies only when a flash description exists. The text is getShareDes output plus
                // the reflow URL.
                if (media.flashShareInfo != null && !TextUtils.isEmpty(media.flashShareInfo.shareFlashDes)) {
                    copyTextToClickBoard(activity, getShareDes(media.flashShareInfo) + "\n" + media.flashShareInfo?.flashReflowUrl)
                }
            }

            shareDialog?.dismiss()
        }
        return headView
    }


}
