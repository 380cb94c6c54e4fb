/*
 * Holds 26 boolean switches that Gson can fill from a JSON object, each matched by the key string
 * in its @SerializedName annotation rather than by the Kotlin property name. Because every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * uses, so any key absent from the JSON keeps its default instead of falling to false. Callers
 * read the flags as plain properties, and nothing here reads or writes shared state.
 */
package com.ss.android.ugc.core.setting

import com.google.gson.annotations.SerializedName

/**
 * All properties are val, so an instance never changes after construction. A variant with one flag
 * altered comes from copy(), and equals compares all 26 flags. Every default is true except
 * bottomVideoDescSpan, which is false, so MemoryLeakFixOption() or an empty JSON object {} yields
 * 25 flags on and that one off. Renaming a Kotlin property leaves JSON matching intact, but
 * editing a key string means JSON sent under the old key is ignored and the default applies. Gson
 * skips JSON keys that are not declared here.
 */
data class MemoryLeakFixOption(@SerializedName("session_view_holder_disposable")
                               val sessionViewHolderDisposable: Boolean = true,
                               @SerializedName("mention_edit_text_remove")
                               val mentionEditTextRemove: Boolean = true,
                               @SerializedName("comment_input_listener_null")
                               val commentInputListenerNull: Boolean = true,
                               @SerializedName("comment_input_send_enable")
                               val commentInputSendEnable: Boolean = true,
                               @SerializedName("main_fragment_plugin_listener")
                               val mainFragmentPluginListener: Boolean = true,
                               @SerializedName("hash_tag_record_download")
                               val hashTagRecordDownload: Boolean = true,
                               @SerializedName("detail_player_layout_listener")
                               val detailPlayerLayoutListener: Boolean = true,
                               @SerializedName("chat_view_holder_disposable")
                               val chatViewHolderDisposable: Boolean = true,
                               @SerializedName("live_lottie_listener")
                               val likeLottieListener: Boolean = true,
                               @SerializedName("main_pager_adapter_null")
                               val mainPagerAdapterNull: Boolean = true,
                               @SerializedName("main_fragment_activity")
                               val mainFragmentActivity: Boolean = true,
                               @SerializedName("bottom_video_desc_span")
                               val bottomVideoDescSpan: Boolean = false,
                               @SerializedName("comment_list_scroll")
                               val commentListScroll: Boolean = true,
                               @SerializedName("ad_bottom_play_progress")
                               val adBottomPlayProgress: Boolean = true,
                               @SerializedName("dialog_block_anim_listener")
                               val dialogBlockAnimListener: Boolean = true,
                               @SerializedName("bottom_action_sticker")
                               val bottomActionSticker: Boolean = true,
                               @SerializedName("download_manager_map")
                               val downloadManagerMap: Boolean = true,
                               @SerializedName("video_client_chat_record")
                               val videoClientChatRecord: Boolean = true,
                               @SerializedName("comment_input_global_layout")
                               val commentInputGlobalLayout: Boolean = true,
                               @SerializedName("comment_input_view_state")
                               val commentInputViewState: Boolean = true,
                               @SerializedName("detail_title_text")
                               val detailTitleText: Boolean = true,
                               @SerializedName("comment_list_recycler_listener")
                               val commentListRecyclerListener: Boolean = true,
                               @SerializedName("base_operator")
                               val baseOperator: Boolean = true,
                               @SerializedName("mention_span_click_listener")
                               val mentionSpanClickListener: Boolean = true,
                               @SerializedName("dialog_block_poxy_null")
                               val dialogBlockPoxyNull: Boolean = true,
                               @SerializedName("im_chat_user_emitter")
                               val imChatUserEmitter: Boolean = true)
