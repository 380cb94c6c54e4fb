/*
 * Reads encoded images from one of two buffered disk caches, falls back to the input producer, and
 * writes what that producer returns back to disk. produceResults builds the cache key and looks it
 * up. When a positive size threshold is set it searches both caches in turn; otherwise it searches
 * only the cache the request names. onFinishDiskReads then delivers a hit directly. A miss, a
 * fault or a partial TempEncodedImage sends the request to the input producer through a
 * DiskCacheConsumer, which stores final results with put and partial ones with onTempResultImpl.
 * One AtomicBoolean, set when the request is cancelled, is passed to every lookup.
 */
package com.facebook.imagepipeline.producers;

import bolts.Continuation;
import bolts.Task;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.TTBufferedDiskCache;
import com.facebook.cache.disk.TempEncodedImage;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 默认大图缓存与小图缓存同时开启时抽象出来的中间缓存层
 */
public class TTDiskCacheProducer extends DiskCacheReadProducer {

    public final BufferedDiskCache mDefaultBufferedDiskCache;
    public final BufferedDiskCache mSmallImageBufferedDiskCache;
    public final int mForceSmallCacheThresholdBytes;

    private final CacheKeyFactory mCacheKeyFactory;
    private final Producer<EncodedImage> mInputProducer;

    public final boolean mChooseCacheByImageSize;

    public TTDiskCacheProducer(
            BufferedDiskCache defaultBufferedDiskCache,
            BufferedDiskCache smallImageBufferedDiskCache,
            CacheKeyFactory cacheKeyFactory,
            Producer<EncodedImage> inputProducer,
            int forceSmallCacheThresholdBytes) {
        super(defaultBufferedDiskCache, smallImageBufferedDiskCache, cacheKeyFactory, inputProducer);
        mDefaultBufferedDiskCache = defaultBufferedDiskCache;
        mSmallImageBufferedDiskCache = smallImageBufferedDiskCache;
        mCacheKeyFactory = cacheKeyFactory;
        mInputProducer = inputProducer;
        mForceSmallCacheThresholdBytes = forceSmallCacheThresholdBytes;
        // Any positive threshold switches both lookup and storage to size-based choice between the
        // two caches; zero or a negative value keeps the per-request cache choice.
        mChooseCacheByImageSize = mForceSmallCacheThresholdBytes > 0;
    }

    /**
     * Treats a task as cancelled when it was cancelled outright or when it faulted with a
     * CancellationException, so both cases take the cancellation path rather than the failure
     * path.
     */
    public static boolean isTaskCancelled(Task<?> task) {
        return task.isCancelled()
                || (task.isFaulted() && task.getError() instanceof CancellationException);
    }

    @Override
    public void produceResults(
            final Consumer<EncodedImage> consumer,
            final ProducerContext producerContext) {
        ImageRequest imageRequest = producerContext.getImageRequest();
        // With disk caching off, no listener events are sent and the plain consumer goes to the
        // input producer, so nothing from this request is written to disk.
        if (!imageRequest.isDiskCacheEnabled()) {
            maybeStartInputProducer(consumer, consumer, producerContext);
            return;
        }

        // 获取ProducerId
        String producerId = producerContext.getId();
        ProducerListener listener = producerContext.getListener();
        listener.onProducerStart(producerId, "DiskCacheProducer");

        final CacheKey cacheKey = mCacheKeyFactory.getEncodedCacheKey(
                imageRequest,
                producerContext.getCallerContext());

        // This cache is used for the lookup only when size-based choice is off, but it is always
        // the cache handed to onFinishDiskReads and so to any DiskCacheConsumer built there.
        final BufferedDiskCache cache =
                imageRequest.getCacheChoice() == ImageRequest.CacheChoice.SMALL ?
                        mSmallImageBufferedDiskCache :
                        mDefaultBufferedDiskCache;

        // Set by the callback registered at the end of this method and passed into every cache
        // read.
        final AtomicBoolean isCancelled = new AtomicBoolean(false);
        Task<EncodedImage> diskLookupTask;
        if (mChooseCacheByImageSize) {
            // Both checks run synchronously on the calling thread before any lookup task is
            // started.
            final boolean containsSmallCache = mSmallImageBufferedDiskCache.containsSync(cacheKey);
            final boolean containsDefaultCache = mDefaultBufferedDiskCache.containsSync(cacheKey);
            final BufferedDiskCache firstCache;
            final BufferedDiskCache secondCache;
            // The default cache is searched first only when it alone holds the key; if both hold
            // it, or neither does, the small cache goes first.
            if (!containsSmallCache && containsDefaultCache) {
                firstCache = mDefaultBufferedDiskCache;
                secondCache = mSmallImageBufferedDiskCache;
            } else {
                firstCache = mSmallImageBufferedDiskCache;
                secondCache = mDefaultBufferedDiskCache;
            }

            Task<EncodedImage> firstLookupTask;
            // A TTBufferedDiskCache is read through its three-argument get; any other cache uses
            // the plain get.
            if (firstCache instanceof TTBufferedDiskCache) {
                firstLookupTask = ((TTBufferedDiskCache) firstCache).get(cacheKey, isCancelled, false);
            } else {
                firstLookupTask = firstCache.get(cacheKey, isCancelled);
            }

            diskLookupTask = firstLookupTask
                    .continueWithTask(new Continuation<EncodedImage, Task<EncodedImage>>() {
                        @Override
                        public Task<EncodedImage> then(Task<EncodedImage> task) throws Exception {
                            // Stops after the first cache on cancellation or on any non-null
                            // result, including a partial TempEncodedImage; a null result or a
                            // non-cancellation fault falls through to the second cache.
                            if (isTaskCancelled(task) || !task.isFaulted() && task.getResult() != null) {
                                return task;
                            } else {
                                if (secondCache instanceof TTBufferedDiskCache) {
                                    return ((TTBufferedDiskCache) secondCache).get(cacheKey, isCancelled, false);
                                } else {
                                    return secondCache.get(cacheKey, isCancelled);
                                }
                            }
                        }
                    });
        } else {
            Task<EncodedImage> currentLookupTask;
            if (cache instanceof TTBufferedDiskCache) {
                currentLookupTask = ((TTBufferedDiskCache) cache).get(cacheKey, isCancelled, false);
            } else {
                currentLookupTask = cache.get(cacheKey, isCancelled);
            }

            diskLookupTask = currentLookupTask;
        }

        // The outcome of whichever lookup ran is handled in onFinishDiskReads once the task
        // completes.
        diskLookupTask.continueWith(onFinishDiskReads(consumer, cache, cacheKey, producerContext));
        subscribeTaskForRequestCancellation(isCancelled, producerContext);
    }

    private void subscribeTaskForRequestCancellation(
            final AtomicBoolean isCancelled,
            ProducerContext producerContext) {
        producerContext.addCallbacks(
                new BaseProducerContextCallbacks() {
                    @Override
                    public void onCancellationRequested() {
                        isCancelled.set(true);
                    }
                });
    }

    /**
     * consumer用于直接返回结果，producer参数交给输入producer使用
     */
    public void maybeStartInputProducer(
            Consumer<EncodedImage> consumer,
            Consumer<EncodedImage> producer,
            ProducerContext producerContext) {
        // When the lowest permitted request level is DISK_CACHE or higher, the input producer is
        // not run and the consumer receives a null last result, ending the request with no image.
        if (producerContext.getLowestPermittedRequestLevel().getValue() >=
                ImageRequest.RequestLevel.DISK_CACHE.getValue()) {
            consumer.onNewResult(null, Consumer.IS_LAST);
        } else {
            // Results go to producer, which after a disk read is a DiskCacheConsumer, so they pass
            // through the disk write before reaching consumer.
            mInputProducer.produceResults(producer, producerContext);
        }
    }

    /**
     * 磁盘读取结束后的处理，未命中或只有临时数据时继续走输入producer
     */
    private Continuation<EncodedImage, Void> onFinishDiskReads(
            final Consumer<EncodedImage> consumer,
            final BufferedDiskCache cache,
            final CacheKey cacheKey,
            final ProducerContext producerContext) {
        final String requestId = producerContext.getId();
        final ProducerListener listener = producerContext.getListener();
        return new Continuation<EncodedImage, Void>() {
            @Override
            public Void then(Task<EncodedImage> task) throws Exception {
                // A cancelled lookup ends the request here, with no fallback to the input
                // producer.
                if (isTaskCancelled(task)) {
                    listener.onProducerFinishWithCancellation(requestId, "DiskCacheProducer", null);
                    consumer.onCancellation();
                } else if (task.isFaulted()) {
                    // A read fault is reported as a failure but still falls back to the input
                    // producer, with no partial data carried over.
                    listener.onProducerFinishWithFailure(requestId, "DiskCacheProducer", task.getError(), null);
                    DiskCacheConsumer diskCacheConsumer = new DiskCacheConsumer(consumer, cache, cacheKey, null);
                    maybeStartInputProducer(consumer, diskCacheConsumer, producerContext);
                } else {
                    EncodedImage cachedReference = task.getResult();
                    // Only a complete image counts as a hit; a TempEncodedImage holds partial
                    // bytes and is handled like a miss.
                    if (cachedReference != null && !(cachedReference instanceof TempEncodedImage)) {
                        listener.onProducerFinishWithSuccess(
                                requestId,
                                "DiskCacheProducer",
                                getExtraMap(listener, requestId, true, cachedReference.getSize()));

                        consumer.onProgressUpdate(1f);
                        consumer.onNewResult(cachedReference, Consumer.IS_LAST);
                        // This method's reference is closed once the consumer has been given the
                        // image.
                        cachedReference.close();
                    } else {
                        // Reported as a miss with the size of any partial data found, for example
                        // 10000 for 10000 cached bytes, or 0 when nothing was found.
                        listener.onProducerFinishWithSuccess(
                                requestId,
                                "DiskCacheProducer",
                                getExtraMap(listener, requestId, false,
                                        cachedReference != null ? cachedReference.getSize() : 0));
                        // Carrying the partial image lets the network stage read it through
                        // getTempEncodedImage and prepend its bytes.
                        DiskCacheConsumer diskCacheConsumer = new DiskCacheConsumer(consumer, cache, cacheKey, cachedReference);
                        maybeStartInputProducer(consumer, diskCacheConsumer, producerContext);
                    }
                }

                return null;
            }
        };
    }

    /**
     * 写入磁盘缓存的consumer，可携带已缓存的部分图片数据
     */
    public class DiskCacheConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {

        private final BufferedDiskCache mCache;
        private final CacheKey mCacheKey;
        /**
         * Partial cached data from the disk read, or null; it is only exposed through
         * getTempEncodedImage.
         */
        private EncodedImage mTempEncodedImage;

        public EncodedImage getTempEncodedImage() {
            return mTempEncodedImage;
        }

        /**
         * 重写
         */
        @Override
        protected void onNewResultImpl(EncodedImage newResult, @Consumer.Status int status) {
            // Only final, non-null results are stored here, and a TempEncodedImage is never
            // written through put.
            if (newResult != null && isLast(status)) {
                if (!(newResult instanceof TempEncodedImage)) {
                    if (mChooseCacheByImageSize) {
                        int imageSize = newResult.getSize();
                        // With a threshold of 20000, a 15000-byte image goes to the small cache,
                        // while 20000 bytes or a size of 0 goes to the default cache.
                        if (imageSize > 0 && imageSize < mForceSmallCacheThresholdBytes) {
                            mSmallImageBufferedDiskCache.put(mCacheKey, newResult);
                        } else {
                            mDefaultBufferedDiskCache.put(mCacheKey, newResult);
                        }
                    } else {
                        mCache.put(mCacheKey, newResult);
                    }
                }
            }
            // Every result, stored or not, is forwarded unchanged with its status.
            getConsumer().onNewResult(newResult, status);
        }

        /**
         * Called directly by the network stage with each partial snapshot; only TempEncodedImage
         * input is stored, synchronously, and only into a TTBufferedDiskCache.
         */
        public void onTempResultImpl(EncodedImage newResult, boolean isLast) {
            if (newResult instanceof TempEncodedImage) {
                if (mChooseCacheByImageSize) {
                    int imageSize = newResult.getSize();
                    // Same size rule as for final results, except that a qualifying image goes to
                    // the default cache when the small cache is not a TTBufferedDiskCache, and
                    // nothing is stored when the default cache is not one either.
                    if (imageSize > 0 && imageSize < mForceSmallCacheThresholdBytes
                            && mSmallImageBufferedDiskCache instanceof TTBufferedDiskCache) {
                        ((TTBufferedDiskCache) mSmallImageBufferedDiskCache).putTempSync(
                                mCacheKey, (TempEncodedImage) newResult, isLast);
                    } else if (mDefaultBufferedDiskCache instanceof TTBufferedDiskCache) {
                        ((TTBufferedDiskCache) mDefaultBufferedDiskCache).putTempSync(
                                mCacheKey, (TempEncodedImage) newResult, isLast);
                    }
                } else if (mCache instanceof TTBufferedDiskCache) {
                    ((TTBufferedDiskCache) mCache).putTempSync(mCacheKey, (TempEncodedImage) newResult, isLast);
                }
            }
        }

        /**
         * Private, so instances are created only by code in this file, in onFinishDiskReads.
         */
        private DiskCacheConsumer(
                Consumer<EncodedImage> consumer,
                BufferedDiskCache cache,
                CacheKey cacheKey,
                EncodedImage tempEncodedImage) {
            super(consumer);
            mCache = cache;
            mCacheKey = cacheKey;
            mTempEncodedImage = tempEncodedImage;
        }
    }
}
