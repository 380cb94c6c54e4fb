/*
 * Starts activities through a fluent Launcher and closes them with back. A Launcher comes from
 * from() with an activity, fragment or context. It then collects a target class, extras, an
 * optional request code and a slide flag, and start or slide builds the Intent and launches it
 * through whichever host was given. Hosts are held only weakly, so a launcher whose host has been
 * collected does nothing and raises no error. back finishes an activity. When asked to go up from
 * the task root, it then starts the package's launch intent.
 */
package com.ss.android.ugc.livemobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.boom.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class Navigation {

    public static final class Launcher {
        private Bundle extras = new Bundle();
        private Class<? extends Activity> targetActivity;
        /**
         * 0 means a plain launch; request rejects 0, so any non-zero value here means a for-result
         * launch.
         */
        private int requestCode;
        /**
         * 1 after slide() has been called, which makes start apply the slide transition after
         * launching; otherwise 0.
         */
        private int animateSlide;
        /**
         * Each private constructor sets exactly one of these three references, and every dispatch
         * below checks them in the order activity, fragment, context.
         */
        private WeakReference<Activity> activityRef;
        private WeakReference<Fragment> fragmentRef;
        private WeakReference<Context> contextRef;

        public void slide() {
            this.animateSlide = 1;
            start();
        }

        /**
         * For a fragment host this is the fragment's activity, which is null while the fragment is
         * detached; a null result makes start do nothing. A set but cleared activity reference
         * also gives null, without falling through to the other branches.
         */
        private Context resolveContext() {
            Context context = null;
            if (this.activityRef != null) {
                context = this.activityRef.get();
            } else if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                context = this.fragmentRef.get().getActivity();
            } else if (this.contextRef != null) {
                context = this.contextRef.get();
            }
            return context;
        }

        /**
         * Nothing is launched unless a context resolves and to() has set a target class.
         */
        public void start() {
            Context context = resolveContext();
            if (context != null) {
                boolean isTarget = false;
                Intent intent = new Intent();
                if (this.targetActivity != null) {
                    intent.setClass(context, this.targetActivity);
                    isTarget = true;
                }
                if (isTarget) {
                    // Extras are attached only if some arg or args call added an entry.
                    if (!this.extras.isEmpty()) {
                        intent.putExtras(this.extras);
                    }
                    if (this.requestCode == 0) {
                        if (this.activityRef != null && this.activityRef.get() != null) {
                            this.activityRef.get().startActivity(intent);
                        } else if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                            this.fragmentRef.get().startActivity(intent);
                        } else if (this.contextRef != null && this.contextRef.get() != null) {
                            // FLAG_ACTIVITY_NEW_TASK, required when starting from a non-activity context
                            intent.addFlags(268435456);
                            this.contextRef.get().startActivity(intent);
                        }
                    } else if (this.activityRef != null && this.activityRef.get() != null) {
                        // With a request code, the result is delivered to the host activity's or
                        // fragment's onActivityResult.
                        this.activityRef.get().startActivityForResult(intent, this.requestCode);
                    } else if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                        this.fragmentRef.get().startActivityForResult(intent, this.requestCode);
                    } else if (this.contextRef != null && this.contextRef.get() != null) {
                        // a plain context cannot deliver results, so the activity is just started
                        intent.addFlags(268435456);
                        this.contextRef.get().startActivity(intent);
                    }
                    // The transition is overridden right after startActivity so that it applies to
                    // this launch; a context host gets no animation because only an activity can
                    // override transitions.
                    if (this.animateSlide == 1) {
                        if (this.activityRef != null && this.activityRef.get() != null) {
                            this.activityRef.get().overridePendingTransition(R.anim.cf, R.anim.cj);
                        } else if (this.fragmentRef != null && this.fragmentRef.get() != null && this.fragmentRef.get().getActivity() != null) {
                            this.fragmentRef.get().getActivity().overridePendingTransition(R.anim.cf, R.anim.cj);
                        }
                    }
                }
            }
        }

        public Launcher to(Class<? extends Activity> target) {
            this.targetActivity = target;
            return this;
        }

        public static Launcher from(Activity from) {
            return new Launcher(from);
        }

        /**
         * Copies every entry of the bundle into the extras, overwriting entries with the same key;
         * a null bundle is ignored.
         */
        public Launcher args(Bundle bundle) {
            if (bundle != null) {
                this.extras.putAll(bundle);
            }
            return this;
        }

        public static Launcher from(Context from) {
            return new Launcher(from);
        }

        public Launcher request(int code) {
            // 0 is refused because start reads a request code of 0 as a plain launch with no
            // result.
            if (code == 0) {
                throw new IllegalArgumentException("not support 0 as requestCode");
            }
            this.requestCode = code;
            return this;
        }

        private Launcher(Activity from) {
            this.activityRef = new WeakReference<>(from);
        }

        public static Launcher from(Fragment from) {
            return new Launcher(from);
        }

        private Launcher(Context from) {
            this.contextRef = new WeakReference<>(from);
        }

        /**
         * Only String values are copied. Null or empty keys are skipped, and a later arg with the
         * same key overwrites an earlier one.
         */
        public Launcher arg(Map<String, String> args) {
            if (args != null) {
                for (String k : args.keySet()) {
                    if (!TextUtils.isEmpty(k)) {
                        this.extras.putString(k, args.get(k));
                    }
                }
            }
            return this;
        }

        private Launcher(Fragment from) {
            this.fragmentRef = new WeakReference<>(from);
        }

        public Launcher arg(String key, int defValue) {
            this.extras.putInt(key, defValue);
            return this;
        }

        public Launcher arg(String key, String defValue) {
            this.extras.putString(key, defValue);
            return this;
        }

        public Launcher arg(String key, boolean defValue) {
            this.extras.putBoolean(key, defValue);
            return this;
        }
    }

    /**
     * Does nothing for a null or already finishing activity. With upToTaskRoot set and the
     * activity as the task root, it finishes the activity and starts the package's launch intent
     * without the exit animation. Otherwise, or when no launch intent is found, animate decides
     * whether the closing transition is applied.
     */
    public static void back(Activity activity, boolean animate, boolean upToTaskRoot) {
        if (activity != null && !activity.isFinishing()) {
            Intent upIntent = null;
            if (upToTaskRoot && activity.isTaskRoot()) {
                upIntent = ToolUtils.getLaunchIntentForPackage(activity, activity.getPackageName());
            }
            activity.finish();
            if (upIntent != null) {
                activity.startActivity(upIntent);
            } else if (animate) {
                activity.overridePendingTransition(R.anim.c_, R.anim.cl);
            }
        }
    }
}
