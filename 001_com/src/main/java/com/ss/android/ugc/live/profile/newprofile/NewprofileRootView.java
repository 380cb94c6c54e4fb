/*
 * Profile root layout that adds nothing to TouchInterceptLayout; its three constructors forward to
 * the parent's so it can be built in code or inflated from XML with attributes and a default
 * style.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.ugc.core.lightblock.TouchInterceptLayout;

public class NewprofileRootView extends TouchInterceptLayout {
    public NewprofileRootView(Context context) {
        super(context);
    }

    public NewprofileRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewprofileRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
