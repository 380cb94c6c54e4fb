/*
 * Process-wide holder of the host's LarkSSODepend and SSOCallback that decides whether to open
 * LarkSSOActivity. Both must be set through init or the setters before sso, which otherwise
 * throws, and before the activity is created, since it copies them. sso checks the host's flags
 * and may probe the network through doHttpGet. Every launching path ends in doSSO, which also
 * requires an expired login and no validation marker file.
 */
package com.bytedance.sso.lark;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LarkSSOManager {

    /**
     * The holder class delays creating the instance until the first getInstance, and JVM class
     * initialisation makes that creation happen only once.
     */
    private static class SingletonHolder {
        public static final LarkSSOManager instance = new LarkSSOManager();
    }

    public LarkSSODepend mLarkSSODepend;
    public SSOCallback mCallback;

    private LarkSSOManager() {
    }

    public static LarkSSOManager getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isSSOExpired() {
        long timestamp = mLarkSSODepend.getLastSSOTimestamp();
        // Zero means no recorded sign-on. Otherwise expiry needs strictly more than 30 days
        // (2,592,000,000 ms), so a sign-on exactly 30 days old still counts as valid.
        return timestamp == 0 || System.currentTimeMillis() - timestamp > TimeUnit.DAYS.toMillis(30);
    }

    public void setCallback(SSOCallback callback) {
        this.mCallback = callback;
    }

    public void setLarkSSODepend(LarkSSODepend larkSSODepend) {
        this.mLarkSSODepend = larkSSODepend;
    }

    public void doSSO(final Activity activity) {
        if (isSSOExpired() && !hasValidationMarker(activity)) {
            // Posting to the main looper lets doSSO run from the HTTP callback's thread; the
            // activity starts 500 ms later.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(new Intent(activity, LarkSSOActivity.class));
                        }
                    }, 500L);
        }
    }

    public void sso(final Activity activity) {
        if (mLarkSSODepend == null || mCallback == null) {
            throw new IllegalStateException("You must set BaseSSODepend and BaseSSOCallback before invoke this method");
        }
        // Nothing happens unless debug mode is off and the local-test flag is on.
        if (!mLarkSSODepend.isDebugMode(activity) && mLarkSSODepend.isLocalTest(activity)) {
            if (!mLarkSSODepend.skipInIntranet()) {
                doSSO(activity);
                return;
            }
            mLarkSSODepend.doHttpGet("https://sso.corp.example/api/v1/be/netstat", new LarkSSODepend.ResultCallback() {
                @Override
                public void onResult(String result) {
                    if (TextUtils.isEmpty(result)) {
                        doSSO(activity);
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            // Trace: an empty result, unparsable JSON, or a missing or true
                            // "is_outside" all launch. Only "is_outside": false, with
                            // skipInIntranet() still true when read again here, skips sign-on.
                            boolean isOut = json.optBoolean("is_outside", true);
                            if (isOut) {
                                doSSO(activity);
                            } else {
                                if (!mLarkSSODepend.skipInIntranet()) {
                                    doSSO(activity);
                                }
                            }
                        } catch (JSONException e) {
                            doSSO(activity);
                        }
                    }
                }
            });

        }
    }

    private boolean hasValidationMarker(Activity context) {
        FileInputStream input = null;
        try {
            File file = findValidationFile(context);
            if (file != null) {
                Properties prop = new Properties();
                input = new FileInputStream(file);
                prop.load(input);
                // The marker counts only when the property "message" equals "Achilles"; any read
                // or parse error returns false, and the stream is closed in finally either way.
                if (TextUtils.equals(prop.getProperty("message"), "Achilles")) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    private File findValidationFile(Activity context) {
        // Candidates are tried in order: the custom path, then validation.prop in the external
        // cache dir, then in the external files dir. Null or empty entries are skipped, and the
        // first existing, readable, regular file wins. If either external dir is null, the
        // exception reaches hasValidationMarker, which returns false.
        String[] pathList = {
                mLarkSSODepend.getCustomSecretPath(),
                context.getExternalCacheDir().getAbsolutePath() + File.separator + "validation.prop",
                context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "validation.prop"
        };

        for (String path : pathList) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.canRead() && file.isFile()) {
                    return file;
                }
            }
        }

        return null;
    }

    public void init(LarkSSODepend depend, SSOCallback cb) {
        this.mLarkSSODepend = depend;
        this.mCallback = cb;
    }
}
