/*
 * Opens FindFriendActivity with a source label taken from the link parameters.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;

public class FindFriendSchemaHandler extends SchemaAction {

    public FindFriendSchemaHandler() {
    }

    @Override
    public boolean act(Context context, String s, SchemaParams schemaParams) {
        String from = schemaParams.getString("from");
        // The label is looked up as "from", then as "source", and falls back to "push" when both
        // are empty.
        if (TextUtils.isEmpty(from)) {
            from = schemaParams.getString("source");
        }

        from = TextUtils.isEmpty(from) ? "push" : from;
        FindFriendActivity.startActivity(context, "", from, true);
        return true;
    }
}
