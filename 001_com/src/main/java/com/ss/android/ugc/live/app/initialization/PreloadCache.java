/*
 * Prepares objects during startup so later code finds them ready. Inflated views are kept per
 * integer key until getLayoutCache hands them out. Drawables and reflectively built instances are
 * held in lists, and SharedPreferences files are read ahead of use. PreloadTasks builds Runnables
 * that capture a Context and a PreloadCache and call these methods only when run, on whatever
 * thread runs them. View storage is guarded by one lock, while the other two lists are
 * copy-on-write. After clean() the cache stays disabled and new views are dropped.
 */
package com.ss.android.ugc.live.app.initialization;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.reflect.JavaCalls;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.feed.FeedViewCreator;
import com.ss.android.ugc.live.main.fragment.MainFragmentViewCreator;
import com.ss.android.ugc.live.main.fragment.DiscoveryViewCreator;
import com.ss.android.ugc.live.main.tab2.TabIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 如果有需要，请到这个预加载Cache中添加接口.
 *
 * 需要扩展的话，可以自己在这里补充，需要使用
 * {@link PreloadCache#cacheView(View, int)} 和 {@link #getLayoutCache(int, int)}方法
 */
public class PreloadCache {
    public static final PreloadTasks tasks = new PreloadTasks();

    /**
     * Maps a key, usually a layout resource id but sometimes a view id, to views in the order they
     * were cached. It is read and written only while holding lock.
     */
    private final HashMap<Integer, List<View>> viewCache = new HashMap<>();
    /**
     * These lists only hold references so preloaded objects stay alive. Copy-on-write lets them
     * take adds from several threads without lock.
     */
    private final List<Drawable> drawableCache = new CopyOnWriteArrayList<>();
    private final List<Object> instanceCache = new CopyOnWriteArrayList<>();

    /**
     * Clears the views and disables caching under the same lock, so a concurrent cacheView either
     * lands before the clear or is dropped. enabled is set to false only here and never back to
     * true, so caching stays off for good.
     */
    public void clean() {
        synchronized (lock) {
            viewCache.clear();
            enabled = false;
        }
        drawableCache.clear();
        instanceCache.clear();
    }

    /**
     * Starts true and is also read inside lock by cacheView.
     */
    private volatile boolean enabled = true;

    public void preLoadDrawable(int id, Context context) {
        // Loads the drawable now and stores it. A bad resource id throws
        // Resources.NotFoundException to the caller.
        drawableCache.add(context.getResources().getDrawable(id));
    }

    public void preloadClassInstance(Class clz, Object... arg) {
        // Creates an instance through JavaCalls.newInstance by class name with the given
        // constructor arguments and keeps it, so the class is loaded and initialized here.
        instanceCache.add(JavaCalls.newInstance(clz.getName(), arg));
    }


    public interface ViewCreator {
        View create(Context context);
    }

    /**
     * Empty array used only as the monitor for viewCache and enabled.
     */
    private final Object[] lock = new Object[0];

    /**
     * Appends to the key's list, creating an empty LinkedList the first time the key is seen. Does
     * nothing once clean() has disabled the cache.
     */
    private void cacheView(View view, int layoutId) {
        synchronized (lock) {
            if (enabled) {
                if (!viewCache.containsKey(layoutId)) {
                    viewCache.put(layoutId, new LinkedList<>());
                }
                viewCache.get(layoutId).add(view);
            }
        }
    }

    /**
     * Removes up to count views from the front of the key's list and returns them in a new list,
     * so each view is handed out once. With three views cached, count 2 returns two and leaves
     * one, while count 5 returns all three and drops the key. A missing key or a count of zero
     * gives an empty list.
     */
    public List<View> getLayoutCache(int layoutId, int count) {
        List<View> views = new ArrayList<>();
        synchronized (lock) {
            if (viewCache.containsKey(layoutId)) {
                List<View> layouts = viewCache.get(layoutId);
                for (int i = 0; i < count && !layouts.isEmpty(); i++) {
                    views.add(layouts.remove(0));
                }
                // Keeps the rule that every list stored in viewCache holds at least one view.
                if (layouts.isEmpty()) {
                    viewCache.remove(layoutId);
                }
            }
            return views;
        }
    }

    public void preloadSharedPreferences(Context context, String name, int mode) {
        // getSharedPreferences starts loading the file, and getAll() waits for that load, so the
        // disk read is paid on this thread instead of at first use.
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        preferences.getAll();
    }

    /**
     * Inflates count views with no parent and no attach, and caches each one under layoutResId. An
     * inflation that throws an Exception is skipped without retry, so count 4 with one failure
     * caches 3.
     */
    public void preInflateLayout(int layoutResId, int count, Context context) {
        LayoutInflater layoutInflater = LayoutInflaterProvider.createInflater(context);
        for (int i = 0; i < count; i++) {
            View view = null;
            try {
                view = layoutInflater.inflate(layoutResId, null, false);
            } catch (Exception e) {
                // a failed inflation is simply not cached
            }

            if (view != null) {
                cacheView(view, layoutResId);
            }
        }
    }

    /**
     * Same loop, but views come from creator and are cached under layoutResId, which callers may
     * set to any key, as the tasks below do with view ids. A null result or an Exception from
     * create is skipped.
     */
    public void preInflateLayout(int layoutResId, int count, Context context, ViewCreator creator) {
        for (int i = 0; i < count; i++) {
            View view = null;
            try {
                view = creator.create(context);
            } catch (Exception e) {
                // a failed creation is simply not cached
            }

            if (view != null) {
                cacheView(view, layoutResId);
            }
        }
    }

    /**
     * Factories for startup Runnables. Each captures the context and the cache and does no work
     * until it is run.
     */
    public static class PreloadTasks {
        /**
         * Returns true, so preloadSp always takes the preloadBaseSp branch.
         */
        private static boolean useMultiProcessSp() {
            return true;
        }

        private static final SettingKey<Boolean> detailUseXmlView = new InvariantSettingKey<>("detail_use_xml_view", false);

        /**
         * Inflates one view of each of the two main activity layouts.
         */
        public static Runnable preloadMainActivityLayout(final Context context, final PreloadCache cache) {
            return () -> {
                cache.preInflateLayout(R.layout.hsf, 1, context);
                cache.preInflateLayout(R.layout.hsg, 1, context);
            };
        }

        public static Runnable preloadMainActivityTab(final Context context, final PreloadCache cache) {
            // Builds four TabIndicatorView instances under the key i31. A consumer gets them back
            // only by calling getLayoutCache with that same key.
            return () -> cache.preInflateLayout(R.layout.i31, 4, context, new PreloadCache.ViewCreator() {
                @Override
                public View create(Context context) {
                    return new TabIndicatorView(context);
                }
            });
        }

        public static Runnable preloadMainFragmentLayout(final Context context, final PreloadCache cache) {
            return () -> cache.preInflateLayout(R.layout.hnr, 1, context, new MainFragmentViewCreator());
        }

        public static Runnable preloadMainFragmentViewPager(final Context context, final PreloadCache cache) {
            // Keyed by the view id h6k rather than a layout id, so getLayoutCache must be called
            // with that id.
            return () -> cache.preInflateLayout(R.id.h6k, 1, context, new DiscoveryViewCreator());
        }

        public static Runnable preloadFeedFragmentLayout(final Context context, final PreloadCache cache) {
            return () -> cache.preInflateLayout(R.layout.hoc, 1, context, new FeedViewCreator());
        }

        public static Runnable preloadDetailActivityLayout(final Context context, final PreloadCache cache) {
            return () -> {
                // Does nothing in the international build.
                if (!AppConfig2.IS_I18N) {
                    cache.preInflateLayout(R.id.enj, 1, context, new PreloadCache.ViewCreator() {
                        @Override
                        public View create(Context context) {
                            // Builds a full-size placeholder: -1 for both LayoutParams sizes is
                            // MATCH_PARENT, its id equals the cache key enj, and it starts
                            // invisible.
                            FrameLayout layout = new FrameLayout(context);
                            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                            layout.setId(R.id.enj);
                            layout.setVisibility(View.INVISIBLE);
                            return layout;
                        }
                    });
                }
            };
        }

        /**
         * Runs only outside the international build, and reads detailUseXmlView each time the
         * Runnable runs.
         */
        public static Runnable preloadDetailFragmentsLayout(final Context context, final PreloadCache cache) {
            return () -> {
                if (!AppConfig2.IS_I18N) {
                    if (detailUseXmlView.getValue()) {
                        cache.preInflateLayout(com.ss.android.ugc.live.R.layout.fragment_details_adapt_fullscreen, 1, context, new PreloadCache.ViewCreator() {
                            @Override
                            public View create(Context context) {
                                return null;
                            }
                        });
                    } else {
                        cache.preInflateLayout(com.ss.android.ugc.live.R.layout.fragment_details_adapt_fullscreen, 1, context, new PreloadCache.ViewCreator() {
                            @Override
                            public View create(Context context) {
                                return null;
                            }
                        });
                    }
                }
            };
        }

        /**
         * Loads nine drawables into drawableCache, only outside the international build.
         */
        public static Runnable preloadDetailFragmentDrawable(final Context context, final PreloadCache cache) {
            return () -> {
                if (!AppConfig2.IS_I18N) {
                    cache.preLoadDrawable(R.drawable.cye, context);
                    cache.preLoadDrawable(R.drawable.cyw, context);
                    cache.preLoadDrawable(R.drawable.uq, context);
                    cache.preLoadDrawable(R.drawable.cvf, context);
                    cache.preLoadDrawable(R.drawable.cva, context);
                    cache.preLoadDrawable(R.drawable.cvb, context);
                    cache.preLoadDrawable(R.drawable.tn, context);
                    cache.preLoadDrawable(R.drawable.cmx, context);
                    cache.preLoadDrawable(R.drawable.cmw, context);
                }
            };
        }

        public static Runnable preloadDetailFragmentsDrawable(final Context context, final PreloadCache cache) {
            return () -> {
                if (!AppConfig2.IS_I18N) {
                    cache.preLoadDrawable(R.drawable.ck5, context);
                    cache.preLoadDrawable(R.drawable.c2n, context);
                    cache.preLoadDrawable(R.drawable.bz_, context);
                }
            };
        }

        /**
         * This drawable task and the next run in every build.
         */
        public static Runnable preloadMainFragmentDrawable(final Context context, final PreloadCache cache) {
            return () -> {
                cache.preLoadDrawable(R.drawable.c9d, context);
                cache.preLoadDrawable(R.drawable.d4u, context);
                cache.preLoadDrawable(R.drawable.cae, context);
                cache.preLoadDrawable(R.drawable.c7n, context);
            };
        }

        public static Runnable preloadMainActivityDrawable(final Context context, final PreloadCache cache) {
            return () -> {
                cache.preLoadDrawable(R.drawable.d7v, context);
                cache.preLoadDrawable(R.drawable.d7t, context);
                cache.preLoadDrawable(R.drawable.d7y, context);
                cache.preLoadDrawable(R.drawable.d82, context);
            };
        }

        public static Runnable preloadSp(final Context context, final PreloadCache cache) {
            return () -> {
                if (useMultiProcessSp()) {
                    preloadBaseSp(context, cache);
                } else {
                    preloadExtraSp(context, cache);
                }
            };
        }

        public static Runnable warmUpSetting(final Context context, final PreloadCache cache) {
            // Creates a SettingUtil through reflection with no arguments and keeps it in
            // instanceCache.
            return () -> preloadSettingClass(context, cache);
        }

        public static Runnable warmUpProperty(final Context context, final PreloadCache cache) {
            return () -> {};
        }

        /**
         * Loads the base set, then one extra private preferences file.
         */
        private static void preloadExtraSp(final Context context, final PreloadCache cache) {
            preloadBaseSp(context, cache);
            cache.preloadSharedPreferences(context, "byte_ad_tracker_preferences", Context.MODE_PRIVATE);

        }

        private static void preloadSettingClass(final Context context, final PreloadCache cache) {
            cache.preloadClassInstance(SettingUtil.class);
        }


        private static void preloadBaseSp(final Context context, final PreloadCache cache) {
            // The two multi-process files are opened with MODE_MULTI_PROCESS and the rest with
            // MODE_PRIVATE. Each call blocks until its file has been read.
            cache.preloadSharedPreferences(context, "multi_process_config", Context.MODE_MULTI_PROCESS);
            cache.preloadSharedPreferences(context, "push_multi_process_config", Context.MODE_MULTI_PROCESS);
            cache.preloadSharedPreferences(context, "live-app-core", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "default_app_sp", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "sp_live_new_setting", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "enter_draw_disable", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "debug_go_detail", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "sp_enable_draw_vv", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "sp_live_new_setting", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "detail_visit_cache", Context.MODE_PRIVATE);

            cache.preloadSharedPreferences(context, "update_info", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "live_user", Context.MODE_PRIVATE);
            cache.preloadSharedPreferences(context, "tabs_cache", Context.MODE_PRIVATE);
        }
    }

}
