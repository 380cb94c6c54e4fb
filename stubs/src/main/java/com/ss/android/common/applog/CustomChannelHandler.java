// Stand-in for the app log library's pre-install channel reader (not served by any registry).
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.AppContext;

public class CustomChannelHandler {
    private static final String PREFS = "applog_custom_channel";
    private static volatile CustomChannelHandler sInstance;

    private final Context mContext;
    private volatile String mChannel;

    private CustomChannelHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CustomChannelHandler inst(Context context) {
        if (sInstance == null) {
            synchronized (CustomChannelHandler.class) {
                if (sInstance == null) {
                    sInstance = new CustomChannelHandler(context);
                }
            }
        }
        return sInstance;
    }

    public boolean hasGetChannels() {
        return mChannel != null;
    }

    public void loadInfoFromSp() {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channel = sp.getString("channel", null);
        if (channel != null) {
            mChannel = channel;
        }
    }

    public String getAppChannel(AppContext appContext) {
        if (mChannel == null && appContext != null) {
            mChannel = appContext.getChannel();
            if (mChannel != null) {
                mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("channel", mChannel).apply();
            }
        }
        return mChannel;
    }
}
