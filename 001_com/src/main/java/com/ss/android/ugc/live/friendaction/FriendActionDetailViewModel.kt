/*
 * Paging view model for the friend-action list. It takes its list and extra bundle from the
 * FriendActionDetailRepository singleton instead of loading them, and exposes a showCommentStatus
 * signal that showComment() sets to true.
 */
package com.ss.android.ugc.live.friendaction

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Bundle
import com.ss.android.ugc.core.model.media.FriendAction
import com.ss.android.ugc.core.paging.cache.SimpleCachedPagingController
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel

class FriendActionDetailViewModel : PagingViewModel<FriendAction>() {

  private val _showCommentStatus = MutableLiveData<Boolean>()
  val showCommentStatus: LiveData<Boolean>
    get() = _showCommentStatus

  fun showComment() {
    _showCommentStatus.value = true
  }
  val extraBundle: Bundle
    get() = FriendActionDetailRepository.getInstance().extraBundle

  fun queryActionList() {
    val friendActionData = FriendActionDetailRepository.getInstance().friendActionData
    // Each call registers a new controller built from the repository's current list.
    register(SimpleCachedPagingController<FriendAction>().setList(friendActionData).build())
  }
}
