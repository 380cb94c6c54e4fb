/*
 * Backs the paged circle discovery feed. The first time the screen is visible it registers the
 * repository listing. Deleting a post calls the repository, then removes the matching item from
 * the local listing. If the error asks for a safe verification code, the delete is retried after
 * the user passes the check. Any other error is published through deleteException.
 */
package com.ss.android.ugc.live.community.discovery.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.account.AccountVerifier
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoverySource
import com.ss.android.ugc.live.community.model.api.domains.CommunityFeedItem

import io.reactivex.functions.Consumer

class CircleDiscoveryViewModel
(private val repository: CircleDiscoverySource,
 @JvmField val safeVerifyCodeService: AccountVerifier): PagingViewModel<WrapItem>() {
    private var queried: Boolean = false
    @JvmField
    val deleteException = MutableLiveData<Throwable>()

    fun deleteException(): LiveData<Throwable> {
        return deleteException
    }

    // The query is registered only on the first visible call. Later calls do nothing.
    fun startQueryData(visible:Boolean) {
        if (visible && !queried) {
            register(repository.circleDiscoveryItems)
            queried = true
        }
    }

    fun deleteFeedItem(feedItem: CommunityFeedItem) {
        // A post with no media is sent to the repository with id 0.
        register(repository.deleteFeedItem(feedItem.media?.id?:0)
                .subscribe(Consumer {
                    doDelete(feedItem)}, Consumer {
                    val errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(it)
                    if (errorCode > 0) {
                        //需要安全验证码验证
                        safeVerifyCodeService.check(errorCode, object : VerifyCallback {
                            override fun onVerifySuccess(tips: String) {
                                // Retries the whole delete after verification, which registers a
                                // new subscription.
                                deleteFeedItem(feedItem)
                            }
                        })
                    } else {
                        deleteException.value = it
                    }
                }))
    }

    fun doDelete(feedItem: CommunityFeedItem) {
        // Posts with a missing or zero media id are never removed from the local listing.
        val id = feedItem.media?.id ?:0
        if (id > 0) {
            listing()?.run {
                val index = indexOf(find(object : ItemMatcher<WrapItem> {
                    override fun test(item: WrapItem): Boolean {
                        // The type check comes before the cast, and && stops early, so only type-6
                        // items are cast to CommunityFeedItem. The elvis binds tighter than ==.
                        // For example, a type-6 item whose media id is 42 matches when id is 42.
                        return 6 == item.type && (item.`object` as CommunityFeedItem).media?.id ?: 0 == id
                    }

                }))
                // Nothing is removed when no matching index is found.
                if (index >= 0) {
                    remove(index)
                }
            }
        }
    }
}
