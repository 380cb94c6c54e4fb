/*
 * Clickable span that opens a stored scheme string. On click it first logs a live-remind event
 * carrying the current user's id, then hands the scheme to SchemaHelper with the context captured
 * at construction.
 */
package com.ss.android.ugc.live.notice.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class SchemeSpan extends ClickableSpan {
    private Context context;
    private String scheme;

    public SchemeSpan(Context context, String scheme) {
        this.scheme = scheme;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Does not call super, so the text keeps its own colour; only the underline is cleared.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        // The event is submitted before navigation, so it is logged even if opening the scheme
        // does not lead anywhere.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "live_function", "other_profile").put("anchor_id", GraphProvider.combinationGraph().provideIUserCenter().currentUserId()).put("_staging_flag", 1).submit("author_live_take_remind");
        SchemaHelper.openScheme(this.context, this.scheme, "");
    }
}
