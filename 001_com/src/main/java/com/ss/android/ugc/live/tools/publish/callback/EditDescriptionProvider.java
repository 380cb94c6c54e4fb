/*
 * Hands out the mention-aware text field that holds the post description.
 */
package com.ss.android.ugc.live.tools.publish.callback;

import com.ss.android.ugc.live.shortvideo.widget.MentionEditText;

public interface EditDescriptionProvider {
    MentionEditText getEditDescription();
}
