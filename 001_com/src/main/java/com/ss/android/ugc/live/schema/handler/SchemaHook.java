/*
 * A hook that inspects a url with a Context and answers true or false.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;

public interface SchemaHook {
    boolean checkHook(Context context, String url);
}
