/*
 * Deletes a media item through the detail repository and reports the deleted Media through
 * LiveData. On success the media is posted to deleteResult and the user center is marked out of
 * date. If the error yields a verification code above zero, the verification flow starts and the
 * whole delete is retried after it succeeds. Other errors go to ApiErrorHelper with the supplied
 * context.
 */
package com.ss.android.ugc.live.follow.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel

class DeleteVideoViewModel(val detailRepository: MediaDetailActionModel,
                           val userCenter: IUserCenter,
                           val safeVerifyCodeService: AccountVerifier) : RxViewModel() {

  @JvmField
  val deleteResult = MutableLiveData<Media>()

  fun getDeleteResult(): LiveData<Media> = deleteResult

  /**
   * A null media does nothing. Each failure that needs verification starts another check before
   * retrying.
   */
  fun delete(media: Media?, context: Context?) {
    if (media != null) {
      register(detailRepository.deleteMedia(media.id)
          .subscribe({
            deleteResult.value = media
            userCenter.markOutOfDate(true)
          }, { e ->
            val code = ApiErrorHelper.shouldShowSafeVerifyCode(e)
            if (code > 0) {
              safeVerifyCodeService.check(code, object : VerifyCallback {
                override fun onVerifySuccess(tips: String) {
                  delete(media, context)
                }
              })
            } else {
              ApiErrorHelper.handleException(context, e)
            }

          }))
    }
  }
}
