/*
 * Keeps a shared, lock-guarded list of image URLs reported as not served from cache, so callers
 * can later ask whether an image model's URLs came from the network. Additions and removals are
 * handed to a pool of size one, while isFromNetwork reads the list directly under the same lock. A
 * query made right after addNoCacheUrl may therefore not yet see that URL.
 */
package com.bytedance.android.live.core.utils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.Lists;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ImageNetworkUrlTracker {
    private static ImageNetworkUrlTracker instance = new ImageNetworkUrlTracker();
    /**
     * Mutations run on this pool, not on the caller's thread.
     */
    private ExecutorService executor = ExecutorFactory.createFixedPool(1);
    public final Object lock = new Object();
    /**
     * A LinkedList allows duplicates. The removeAll call in onFinalImageSet drops every copy of
     * any URL it matches.
     */
    public List<String> mUrls = new LinkedList();

    private ImageNetworkUrlTracker() {
    }

    public static ImageNetworkUrlTracker getInstance() {
        return instance;
    }

    public void addNoCacheUrl(final String str) {
        this.executor.execute(new Runnable() {
            public void run() {
                synchronized (ImageNetworkUrlTracker.this.lock) {
                    ImageNetworkUrlTracker.this.mUrls.add(str);
                }
            }
        });
    }

    public void onFinalImageSet(ImageModel imageModel) {
        if (imageModel != null) {
            final List urls = imageModel.getUrls();
            // A null model or an empty URL list schedules no task.
            if (urls != null && !urls.isEmpty()) {
                this.executor.execute(new Runnable() {
                    public void run() {
                        synchronized (ImageNetworkUrlTracker.this.lock) {
                            ImageNetworkUrlTracker.this.mUrls.removeAll(urls);
                        }
                    }
                });
            }
        }
    }

    public boolean isFromNetwork(ImageModel imageModel) {
        if (imageModel == null || Lists.isEmpty(imageModel.getUrls())) {
            return false;
        }
        synchronized (this.lock) {
            // Returns true as soon as any one of the model's URLs is in the tracked list.
            for (String url : imageModel.getUrls()) {
                if (this.mUrls.contains(url)) {
                    return true;
                }
            }
            return false;
        }
    }
}
