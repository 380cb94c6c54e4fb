/*
 * Drives duration tracking from a boolean event. True calls markStartTime; false calls
 * uploadDuration with media and recorder from the list state; a null event does nothing.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.jedi.Event

object UploadDurationHandler : (JediCommentItemViewHolder, Event<Boolean>?) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, event: Event<Boolean>?) {
        if (event != null) {
            event.peekContent().let {
                if (it) {
                    holder.itemViewModel.markStartTime()
                } else {
                    // Inside this lambda, it is the list state and shadows the event's boolean.
                    holder.withState(holder.listViewModel) {
                        holder.itemViewModel.uploadDuration(it.media, it.recorder)
                    }
                }
            }
        }

    }
}
