/*
 * Rewrites outgoing intents and notification builds through Lancet hooks: Origin.call runs the
 * intercepted method and This.get returns the object it was called on. On API 24 and above,
 * dealWithIntent and the ActivityHook methods pass file-scheme Uris through getFileProviderUri,
 * which turns them into FileUriUtils content Uris. They do this for intent data, the "output"
 * extra, the extras named in ReflectionCache.TARGET_26_ACTIONS and intents nested in extras, and
 * add read/write grant flags. build sets the notification channel on API 26 and above before the
 * original build runs. The ContentResolver hooks swallow any throwable from the original call.
 */
package com.ss.android.ugc.live.lancet;

import android.app.Notification;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.utils.FileUriUtils;
import com.ss.android.ugc.core.utils.NotificationChannelHolder;

import java.io.File;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class ContextHook {

    public Notification build() {
        printStackTrace("Notification -> build");
        try {
            // This.get is the builder whose build was intercepted, so the channel is set on it
            // before Origin.call builds; a failure here is swallowed and the original build still
            // runs.
            Notification.Builder builder = (Notification.Builder) This.get();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(NotificationChannelHolder.getChannel().getId());
            }
        } catch (Throwable e) {
        }
        return (Notification) Origin.call();
    }

    public static void log(String tag) {
    }

    public static void printStackTrace(String tag) {
    }

    public static void dealWithIntent(Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // replace file:// uris in data, extras and nested intents with FileProvider uris
                intent.setDataAndType(ActivityHook.getFileProviderUri(intent.getData()), intent.getType());
                // Crop intents keep their "output" extra exactly as given; other intents get it
                // converted when it holds a Uri.
                if (intent.hasExtra("output") && intent.getParcelableExtra("output") instanceof Uri) {
                    if (!ActivityHook.isCropIntent(intent)) {
                        intent.putExtra("output", ActivityHook.getFileProviderUri((Uri) intent.getParcelableExtra("output")));
                    }
                }
                // Only extras under these three names, and only when they hold a Uri, are
                // converted; other extras pass through untouched.
                for (String action : ReflectionCache.TARGET_26_ACTIONS) {
                    if (intent.hasExtra(action) && intent.getParcelableExtra(action) instanceof Uri) {
                        intent.putExtra(action, ActivityHook.getFileProviderUri((Uri) intent.getParcelableExtra(action)));
                    }
                }

                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Intent-valued extras go through the same rules recursively, flags included.
                    for (String key : bundle.keySet()) {
                        if (bundle.get(key) instanceof Intent) {
                            Intent intent1 = (Intent) bundle.get(key);
                            dealWithIntent(intent1);
                        }
                    }
                }
                // Flags are added on API 24+ whenever no earlier step threw, whether or not
                // anything was converted; a throw earlier skips them but keeps conversions already
                // made.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } catch (Throwable ex) {
            //do nothing
        }
    }


    public void notifyChange(Uri uri, ContentObserver observer) {
        log("ContentResolver -> notifyChange");
        try {
            // Any throwable from the original call is swallowed, so callers never see it.
            Origin.callVoid();
        } catch (Throwable e) {
            printStackTrace("ContentResolver -> notifyChange");
        }
    }


    public final void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        log("ContentResolver -> registerContentObserver");
        try {
            Origin.callVoid();
        } catch (Throwable e) {
            printStackTrace("ContentResolver -> registerContentObserver");
        }
    }

    public static class ActivityHook {

        /**
         * The intent is rewritten before the original call, so the launched activity receives the
         * converted Uris; startActivity2 and startActivityForResult follow the same order.
         */
        public void startActivity1(Intent intent) {
            dealWithIntent(intent);
            Origin.callVoid();
        }

        public void startActivity2(Intent intent) {
            dealWithIntent(intent);
            Origin.callVoid();
        }

        public Intent setData(Uri uri) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileProviderUri = getFileProviderUri(uri);
                // Reference comparison works because getFileProviderUri returns the same instance
                // when it converts nothing: a content Uri goes on to the original setData, while a
                // file Uri is set directly and the original call is skipped.
                if (fileProviderUri != uri) {
                    Intent intent = (Intent) This.get();
                    intent.setData(fileProviderUri);
                    return intent;
                }
            }
            return (Intent) Origin.call();
        }

        public static boolean isCropIntent(Intent intent) {
            return "com.android.camera.action.CROP".equals(intent.getAction());
        }

        public static Uri getFileProviderUri(Uri uri) {
            if (uri == null) {
                return uri;
            }
            String path = uri.getPath();

            if (!TextUtils.isEmpty(path) && TextUtils.equals("file", uri.getScheme())) {
                printStackTrace("Intent -> getFileProviderUri");
                File file = new File(path);
                uri = FileUriUtils.getUriForFile(Graph.combinationGraph().context(), file);
            }
            return uri;
        }

        public Intent setDataAndType(Uri uri, String type) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileProviderUri = getFileProviderUri(uri);
                if (fileProviderUri != uri) {
                    Intent intent = (Intent) This.get();
                    intent.setDataAndType(fileProviderUri, type);
                    // Unlike setData, this path also adds grant flags to the converted intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    return intent;
                }
            }
            return (Intent) Origin.call();
        }

        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
            dealWithIntent(intent);
            Origin.callVoid();
        }
    }
}
