/*
 * Inflates layouts off the main thread for one lifecycle owner, hands the results back on the main
 * thread, and keeps a per-resource cache of ready views. of() keeps one instance per owner in a
 * static map, and ON_DESTROY removes it. inflate and preloadView fill a pooled InflateTask and
 * submit it to the executor, which takes a cached view or inflates one. The task is then posted to
 * a main-looper Handler, whose callback inflates synchronously if no view arrived, delivers the
 * result and recycles the task. After destruction, inflate and preloadView do nothing.
 */
package com.bytedance.sdk.inflater.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.TextureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LifecycleAsyncInflater implements LifecycleObserver {
    /**
     * Filled by the constructor and cleared of an owner in onDestroy, so of() returns the same
     * instance until that owner is destroyed.
     */
    private static Map<LifecycleOwner, LifecycleAsyncInflater> instances = new HashMap<>();
    private LifecycleOwner owner;
    private LayoutInflater inflater;
    private ExecutorService executor;
    private Handler handler;
    private boolean destroyed;
    public ViewCacheViewModel viewCacheViewModel;
    private InflateCallback preloadCallback;
    /**
     * Each pool is per instance and keeps up to 10 idle objects; acquire returns null when it is
     * empty, so obtainTask and obtainExecutor then create new ones.
     */
    private Pools.SimplePool<InflateTask> taskPool = new Pools.SimplePool<>(10);
    private Pools.SimplePool<ExecutorService> executorPool = new Pools.SimplePool<>(10);

    /**
     * Runs on the main looper for each posted task. It inflates here only when the background step
     * left view null, for example after the inflate there threw. Returning true marks the message
     * as handled.
     */
    private Handler.Callback inflateHandlerCallback = msg -> {
        InflateTask task = (InflateTask) msg.obj;
        if (task.view == null) {
            task.view = task.inflater.inflater.inflate(task.resId, task.parent, false);
        }
        task.callback.onInflateFinished(task.view, task.resId, task.parent);
        // Recycling after the callback keeps the task's fields valid while the callback reads its
        // arguments.
        recycleTask(task);
        return true;
    };

    private InflateTask obtainTask() {
        InflateTask task = taskPool.acquire();
        if (task == null) {
            task = new InflateTask();
        }
        return task;
    }

    private ExecutorService obtainExecutor() {
        ExecutorService executor = executorPool.acquire();
        if (executor == null) {
            executor = new ReusableExecutor();
        }
        return executor;
    }

    /**
     * Removing the owner lets a later of() build a fresh instance. The executor goes back to the
     * pool even when the caller supplied it, and it is not shut down. The destroyed flag only
     * blocks new submissions, so tasks already queued still run and post their results.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        instances.remove(owner);
        owner = null;
        recycleExecutor(executor);
        viewCacheViewModel.onCleared();
        destroyed = true;
    }

    /**
     * Returns either the executor passed to of() or a pooled ReusableExecutor, which has one
     * thread.
     */
    public ExecutorService getSingleThreadExecutor() {
        return executor;
    }

    public View getView(int resId) {
        return viewCacheViewModel.get(resId);
    }

    /**
     * References are cleared before release so a pooled task holds no view, parent or callback;
     * resId goes back to 0.
     */
    private void recycleTask(InflateTask task) {
        task.inflater = null;
        task.parent = null;
        task.resId = 0;
        task.view = null;
        task.callback = null;
        taskPool.release(task);
    }

    /**
     * The executor is not shut down here; a ReusableExecutor's idle thread ends by its own
     * 5-second core timeout.
     */
    private void recycleExecutor(ExecutorService executor) {
        if (executor instanceof ReusableExecutor) {
            ((ReusableExecutor) executor).clearRemainingTask();
        }
        executorPool.release(executor);
    }

    /**
     * Several views may be queued per resource; getView and getOrCreateView hand them out oldest
     * first.
     */
    public void cacheView(int res, View view) {
        viewCacheViewModel.put(res, view);
    }

    /**
     * Synchronous path on the caller's thread. parent only supplies layout params, because
     * attachToRoot is false.
     */
    public View getOrCreateView(int res, ViewGroup parent) {
        View view = getView(res);
        if (view == null) {
            view = inflater.inflate(res, parent, false);
        }
        return view;
    }

    /**
     * Passing a null executor makes a new instance take a pooled ReusableExecutor.
     */
    public static LifecycleAsyncInflater of(Context context, LifecycleOwner owner) {
        return of(context, owner, null);
    }

    /**
     * The result goes into the cache instead of to a caller. One callback is created on first use
     * and shared by later preloads. A view already cached is taken by the background step and put
     * back, so the cache for res grows only when a new view is inflated.
     */
    public void preloadView(int res, ViewGroup parent) {
        if (!destroyed) {
            if (preloadCallback == null) {
                preloadCallback = new InflateCallback() {
                    @Override
                    public void onInflateFinished(View view, int resId, ViewGroup parent) {
                        viewCacheViewModel.put(resId, view);
                    }
                };
            }
            inflateAsync(res, parent, preloadCallback);
        }
    }

    /**
     * The null check runs only while not destroyed; after destruction even a null callback returns
     * silently.
     */
    public void inflate(int res, ViewGroup parent, InflateCallback callback) {
        if (!destroyed)
            if (callback == null) {
                throw new NullPointerException("callback argument may not be null!");
            } else {
                inflateAsync(res, parent, callback);
            }
    }

    /**
     * Runs on the executor thread, so with a single-threaded executor, tasks complete in
     * submission order. A cached view is polled first, which removes it from the cache for this
     * request.
     */
    private void inflateAsync(final int resId, final ViewGroup parent, final InflateCallback callback) {
        final InflateTask task = obtainTask();
        task.inflater = this;
        task.resId = resId;
        task.parent = parent;
        task.callback = callback;
        executor.submit(() -> {
            View view = viewCacheViewModel.get(resId);
            if (view != null) {
                task.view = view;
            } else {
                try {
                    task.view = task.inflater.inflater.inflate(task.resId, task.parent, false);
                } catch (Throwable throwable) {
                    // view stays null and is inflated on the main thread instead
                }
            }
            // Posting through the main-looper Handler means callbacks never run on the executor
            // thread; message what is 0 and is not read.
            Message.obtain(task.inflater.handler, 0, task).sendToTarget();
        });
    }

    /**
     * When an instance already exists for owner, context and executor are ignored. A new instance
     * registers itself in the map and as an observer inside its constructor.
     */
    public static LifecycleAsyncInflater of(Context context, LifecycleOwner owner, ExecutorService executor) {
        LifecycleAsyncInflater inflater = instances.get(owner);
        if (inflater == null) {
            inflater = new LifecycleAsyncInflater(context, owner, executor);
        }
        return inflater;
    }


    /**
     * A Fragment owner is checked before FragmentActivity. Either one gets the cache from its
     * ViewModel store, so the cache lives with that store. Any other owner gets a plain instance
     * that only onDestroy clears.
     */
    private LifecycleAsyncInflater(Context context, LifecycleOwner owner, ExecutorService executor) {
        this.owner = owner;
        this.owner.getLifecycle().addObserver(this);
        instances.put(owner, this);
        if (owner instanceof Fragment) {
            viewCacheViewModel = ViewModelProviders.of((Fragment) owner)
                    .get(ViewCacheViewModel.class);
        } else if (owner instanceof FragmentActivity) {
            viewCacheViewModel = ViewModelProviders.of((FragmentActivity) owner)
                    .get(ViewCacheViewModel.class);
        } else {
            viewCacheViewModel = new ViewCacheViewModel();
        }

        if (executor != null) {
            this.executor = executor;
        } else {
            this.executor = obtainExecutor();
        }
        this.inflater = new PrefixedLayoutInflater(context);
        this.handler = new Handler(Looper.getMainLooper(), inflateHandlerCallback);

    }

    /**
     * Mutable holder reused through taskPool; view stays null until the executor or the handler
     * fills it.
     */
    private static class InflateTask {
        LifecycleAsyncInflater inflater;
        int resId;
        View view;
        ViewGroup parent;
        InflateCallback callback;
    }

    public interface InflateCallback {
        void onInflateFinished(View view, int resId, ViewGroup parent);
    }

    /**
     * The concurrent map and queues let the executor thread poll views while the main thread adds
     * them.
     */
    public static class ViewCacheViewModel extends ViewModel {
        private Map<Integer, Queue<View>> views = new ConcurrentHashMap<>();

        @Override
        protected void onCleared() {
            views.clear();
            super.onCleared();
        }

        public View get(int resId) {
            Queue<View> queue = views.get(resId);
            // A missing or empty queue yields null; otherwise poll removes the head, so each
            // cached view is given out once.
            return queue == null || queue.size() < 1 ? null : queue.poll();
        }

        public void put(int resId, View view) {
            Queue<View> queue = views.get(resId);
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<>();
                views.put(resId, queue);
            }
            queue.add(view);
        }
    }

    /**
     * One core thread, one maximum thread and an unbounded queue make tasks run one at a time in
     * submission order. Because core timeout is allowed, the thread exits after 5 idle seconds and
     * is recreated on the next submit.
     */
    private static class ReusableExecutor extends ThreadPoolExecutor {
        private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

        ReusableExecutor() {
            super(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory());
            allowCoreThreadTimeOut(true);
        }

        public void clearRemainingTask() {
            int size = taskQueue.size();
            ArrayList<Runnable> tasks = new ArrayList<>(size);
            taskQueue.drainTo(tasks);
            size = taskQueue.size();
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            // A new Thread inherits daemon status and priority from its creator, so both are reset
            // to non-daemon and NORM_PRIORITY.
            Thread thread = new Thread(r);
            thread.setName("LifecycleAsyncInflater");
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        }
    }

    /**
     * Resolves unqualified tag names by trying each prefix in CLASS_PREFIXES in order before
     * falling back to the base class.
     */
    public static class PrefixedLayoutInflater extends LayoutInflater {

        private static final String[] CLASS_PREFIXES = {"android.widget.", "android.webkit.", "android.app."};
        /**
         * Read once per inflater instance, so a change to the setting affects only inflaters built
         * afterwards.
         */
        private boolean hookProgressBar = QualitySettingKeys.HOOK_PROGRESS_BAR_CREATE.getValue();

        public PrefixedLayoutInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            // Uses the one-argument constructor, so the clone starts without this inflater's
            // factories and rereads the ProgressBar setting.
            return new PrefixedLayoutInflater(newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            View view;
            // Only the bare tag ProgressBar is replaced when the setting is on; a fully qualified
            // name never reaches onCreateView.
            if (hookProgressBar && "ProgressBar".equals(name)) {
                view = TextureUtils.createProgressBar(getContext(), attrs, 0);
            } else {
                // Example: tag WebView fails as android.widget.WebView with
                // ClassNotFoundException, then succeeds as android.webkit.WebView and is returned.
                for (String prefix : CLASS_PREFIXES) {
                    try {
                        view = createView(name, prefix, attrs);
                        if (view != null) {
                            return view;
                        }
                    } catch (ClassNotFoundException e) {
                        // In this case we want to let the base class take a crack
                        // at it.
                    }
                }
                //处理android.view.***
                view = super.onCreateView(name, attrs);
            }

            return view;
        }
    }

}
