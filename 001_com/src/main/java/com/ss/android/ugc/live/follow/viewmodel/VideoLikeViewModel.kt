/*
 * Toggles a like (digg) on a media item, and the isDigging flag keeps one request in flight at a
 * time. A userDigg of 0 sends digg; any other value sends undigg. Both send "hashtag_aggregation".
 * On success, both push the DetailAction into the event hub's likeObservable and mark the user
 * center out of date. Only digg errors can trigger the verification-code retry; undigg errors go
 * straight to ApiErrorHelper.
 */
package com.ss.android.ugc.live.follow.viewmodel

import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.media.DetailAction
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub
import io.reactivex.functions.Consumer

class VideoLikeViewModel(val detailRepository: MediaDetailActionModel,
                         val userCenter: IUserCenter,
                         val safeVerifyCodeService: AccountVerifier,
                         val commentAndLikeDataCenter: FollowVideoEventHub) : RxViewModel() {

  /**
   * Set true before the request and reset in every success and failure callback. Calls made while
   * it is true are dropped silently.
   */
  @JvmField
  var isDigging: Boolean = false

  fun digg(media: Media) {
    if (!isDigging) {
      // Marked out of date both before the request and again on success.
      userCenter.markOutOfDate(true)
      isDigging = true
      // This method never changes userDigg itself, so the next toggle direction depends on the
      // media being updated elsewhere.
      if (media.userDigg == 0) {
        val disposable = detailRepository.digg(media.id, "hashtag_aggregation", null)
            .subscribe(object : Consumer<DetailAction> {
              override fun accept(t: DetailAction?) {
                isDigging = false
                commentAndLikeDataCenter.likeObservable.onNext(t)
                userCenter.markOutOfDate(true)
              }
            }, object : Consumer<Throwable> {
              override fun accept(t: Throwable?) {
                // Reset before verification so that the retrying digg(media) call passes the
                // guard.
                isDigging = false
                val code = ApiErrorHelper.shouldShowSafeVerifyCode(t)
                if (code > 0) {
                  safeVerifyCodeService.check(code, object : VerifyCallback {
                    override fun onVerifySuccess(tips: String) {
                      digg(media)
                    }
                  })
                } else {
                  // No Context is passed in, so the error is reported with
                  // ResourceUtils.getContext().
                  ApiErrorHelper.handleException(ResourceUtils.getContext(), t)
                }
              }
            })
        register(disposable)
      } else {
        val disposable = detailRepository.undigg(media.id, "hashtag_aggregation", null)
            .subscribe(object : Consumer<DetailAction> {
              override fun accept(t: DetailAction?) {
                isDigging = false
                commentAndLikeDataCenter.likeObservable.onNext(t)
                userCenter.markOutOfDate(true)
              }
            }, object : Consumer<Throwable> {
              override fun accept(t: Throwable?) {
                isDigging = false
                ApiErrorHelper.handleException(ResourceUtils.getContext(), t)
              }
            })
        register(disposable)
      }
    }
  }
}
