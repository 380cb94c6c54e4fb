/*
 * Opens the profile editor through EditProfileActivity.newInstance, ignoring the link and its
 * params, and always reports the link as handled.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;

public class EditProfileSchemaHandler extends SchemaAction{

    @Override
    public boolean act(Context context, String s, SchemaParams params) {
        EditProfileActivity.newInstance(context);
        return true;
    }
}
