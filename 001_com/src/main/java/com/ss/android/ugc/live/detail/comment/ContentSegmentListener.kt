/*
 * Turns WordSplitMonitor's word-split result into a click analytics event that pairs the raw
 * comment text with its segmented form.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor

internal class ContentSegmentListener(private val rawContent: String): WordSplitMonitor.WordsMonitorListener{
    /**
     * Content is passed to put even when null, and position is always comment.
     */
    override fun spliteWordsMoniterString(content: String?) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "")
            .put("raw_content", rawContent)
            .put("content", content)
            .put("position", "comment")
            .submit("content_input_segment")
    }
}
