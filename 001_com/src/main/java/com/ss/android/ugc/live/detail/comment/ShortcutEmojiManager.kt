/*
 * Keeps a per-user list of recently used shortcut emojis and stores it as JSON in a preference
 * whose key ends with the current user id. Every read goes through currentUserData, which reloads
 * from storage when the list was never loaded or the signed-in user id has changed.
 * recordLastUsedEmoji changes the list in memory and marks it dirty. saveShortcutEmojiListToLocal
 * writes only while it is dirty, so callers must call it for changes to be stored. The panel list
 * is padded with unused defaults up to eight entries.
 */
package com.ss.android.ugc.live.detail.comment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.core.utils.convert
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ShortcutEmojiManager: ShortcutEmojiStore {

    companion object {
        private const val SHORTCUT_EMOJI_PANEL_LIST_STRING_KEY_PREFIX = "shortcut_emoji_panel_list_string"
        private const val MAX_SHORTCUT_EMOJI_COUNT = 8
    }

    /**
     * Read once from a string array resource on first use; the padding loop reads entries by index
     * from the start of this list.
     */
    private val mDefaultShortcutEmojiList: List<String> by lazy {
        val context = GlobalContext.getContext()
        context.resources.getStringArray(R.array.default_shortcut_emoji_values).toList()
    }

    private val currentUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser()

    private var currentUserId: Long = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()

    lateinit var mCurrentUserData: LinkedList<String>

    private val gson = Gson()

    private val dataType = object : TypeToken<LinkedList<String>>() {}.type

    /**
     * Set by each recordLastUsedEmoji and cleared after a write, so a save with no change since
     * the last one does nothing.
     */
    private val needsSave = AtomicBoolean(false)

    private val storageKey: String
        get() = SHORTCUT_EMOJI_PANEL_LIST_STRING_KEY_PREFIX + currentUserId

    private val oldUserStorageKey: String
        get() = SHORTCUT_EMOJI_PANEL_LIST_STRING_KEY_PREFIX + currentUser.oldUserId

    /**
     * Built again on each access from the current key; convert also gets the key built from
     * oldUserId, with an empty default.
     */
    private val storage: PreferenceItem<String>
        get() {
            val newKey = PreferenceItem(storageKey, "")
            return newKey.convert(currentUser, oldUserStorageKey, "")
        }


    override fun saveShortcutEmojiListToLocal() {
        if (needsSave.get()) {
            storage.value = gson.toJson(currentUserData, dataType)
            needsSave.set(false)
        }
    }

    private val currentUserData: LinkedList<String>
        get() {
            loadUserData()
            return mCurrentUserData
        }

    /**
     * Null or empty stored data gives an empty list, and any exception while parsing is caught and
     * also gives an empty list, so bad JSON clears the history instead of throwing.
     */
    private fun loadUserData() {
        if (!::mCurrentUserData.isInitialized
                || currentUserId != GraphProvider.combinationGraph().provideIUserCenter().currentUserId()) {
            currentUserId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId()
            val data = storage.value
            mCurrentUserData = try {
                if (data.isNullOrEmpty()) LinkedList() else gson.fromJson<LinkedList<String>>(data, dataType)
            } catch (e: Exception) {
                LinkedList<String>()
            }

        }
    }

    /**
     * Example: stored [a, b] with defaults [a, c, d, e, f, g, h, i]: a is skipped because it is
     * already present, then c through h are added to make eight. Padding works on a copy, so the
     * stored list is left unchanged.
     */
    override fun getShortcutEmojiPanelList(): List<String> {
        return if (currentUserData.size >= MAX_SHORTCUT_EMOJI_COUNT) {
            currentUserData.take(MAX_SHORTCUT_EMOJI_COUNT)
        } else {
            // Fill up the panel with default emojis not used yet
            val currentList = ArrayList(currentUserData)
            var position = 0
            // position moves only when the current default is already present; after an add, the
            // next pass finds that emoji and moves on.
            while (currentList.size < MAX_SHORTCUT_EMOJI_COUNT && position < MAX_SHORTCUT_EMOJI_COUNT) {
                val emoji = mDefaultShortcutEmojiList[position]
                if (currentList.contains(emoji)) {
                    position++
                    continue
                }
                currentList.add(emoji)
            }
            currentList
        }

    }

    /**
     * Example: [a, b, c] with b recorded becomes [b, a, c]; a new x on a full list of eight goes
     * to the front and the last, least recent entry is dropped.
     */
    override fun recordLastUsedEmoji(emojiString: String) {
        needsSave.set(true)
        if (currentUserData.contains(emojiString)) {
            currentUserData.remove(emojiString)
            currentUserData.addFirst(emojiString)
        } else {
            currentUserData.addFirst(emojiString)
            if (currentUserData.size > MAX_SHORTCUT_EMOJI_COUNT) {
                currentUserData.removeLast()
            }
        }
    }

}
