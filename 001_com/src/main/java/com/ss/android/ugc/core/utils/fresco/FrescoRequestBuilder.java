package com.ss.android.ugc.core.utils.fresco;

import android.content.Context;

/**
 * {@link FrescoLoader} under the name that some callers use.
 */
public class FrescoRequestBuilder extends FrescoLoader {

    protected FrescoRequestBuilder(Context context) {
        super(context);
    }
}
