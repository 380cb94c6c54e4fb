/*
 * Streams a network response into a pooled buffer and emits encoded images, first copying in any
 * partial bytes the disk stage found for the same key. produceResults creates a fetch state and
 * routes the fetcher's response, failure and cancellation callbacks to this class's handlers.
 * onResponse reads the stream chunk by chunk and updates progress. After each chunk it either
 * emits an intermediate image or only hands a snapshot to the disk consumer for partial caching.
 * handleFinalResult then emits the whole buffer as the last result. When the consumer is a
 * TTDiskCacheProducer.DiskCacheConsumer, each snapshot is a TempEncodedImage tagged with an
 * offset.
 */
package com.facebook.imagepipeline.producers;

import android.os.SystemClock;

import com.facebook.cache.disk.TempEncodedImage;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 将磁盘缓存中的部分图片数据与网络数据拼接的网络拉取Producer
 */
public class TTNetworkFetchProducer extends NetworkFetchProducer {

    private final PooledByteBufferFactory mPooledByteBufferFactory;
    private final ByteArrayPool mByteArrayPool;
    private final NetworkFetcher mNetworkFetcher;

    public TTNetworkFetchProducer(PooledByteBufferFactory pooledByteBufferFactory, ByteArrayPool byteArrayPool, NetworkFetcher networkFetcher) {
        super(pooledByteBufferFactory, byteArrayPool, networkFetcher);
        mPooledByteBufferFactory = pooledByteBufferFactory;
        mByteArrayPool = byteArrayPool;
        mNetworkFetcher = networkFetcher;
    }

    private boolean shouldPropagateIntermediateResults(FetchState fetchState) {
        if (!fetchState.getContext().getImageRequest().getProgressiveRenderingEnabled()) {
            return false;
        }
        // Progressive rendering must be enabled on the request, and the fetcher must also agree.
        return mNetworkFetcher.shouldPropagate(fetchState);
    }

    /**
     * 满足条件时通知中间结果，否则只写入临时缓存
     */
    private void maybeHandleIntermediateResult(PooledByteBufferOutputStream pooledOutputStream, FetchState fetchState, int byteCount) {
        long thisTime = SystemClock.uptimeMillis();
        if (shouldPropagateIntermediateResults(fetchState)
                && thisTime - fetchState.getLastIntermediateResultTimeMs() >= 100) {
            fetchState.setLastIntermediateResultTimeMs(thisTime);
            fetchState.getListener().onProducerEvent(fetchState.getId(), "TTNetworkFetchProducer", "intermediate_result");

            notifyConsumer(pooledOutputStream, false, fetchState.getConsumer(), byteCount, false);
        } else {
            // With cacheOnly set, notifyConsumer still builds a snapshot and passes it to
            // onTempResultImpl but sends no result to the consumer.
            notifyConsumer(pooledOutputStream, false, fetchState.getConsumer(), byteCount, true);
        }
    }

    /**
     * 重写该方法，先写入磁盘缓存中的临时数据再写入网络数据
     */
    @Override
    protected void onResponse(
            final FetchState fetchState,
            InputStream responseData,
            int responseContentLength) throws IOException {
        // One pooled scratch buffer serves both the cached bytes and the network bytes and goes
        // back to the pool in the finally block.
        final byte[] ioArray = mByteArrayPool.get(16384); // 16KiB
        final PooledByteBufferOutputStream pooledOutputStream;
        int nread;

        // Cached bytes are prepended only when the response length is known; otherwise the stream
        // starts empty and holds network bytes alone.
        if (responseContentLength > 0) {
            EncodedImage tempEncodedImage;
            if (fetchState.getConsumer() instanceof TTDiskCacheProducer.DiskCacheConsumer
                    && ((TTDiskCacheProducer.DiskCacheConsumer) fetchState.getConsumer()).getTempEncodedImage() != null) {
                tempEncodedImage = ((TTDiskCacheProducer.DiskCacheConsumer) fetchState.getConsumer()).getTempEncodedImage();
                // 总长度包含已缓存的部分数据
                if (EncodedImage.isValid(tempEncodedImage)) {
                    // For example, a 30000-byte response after 10000 cached bytes sizes the stream
                    // at 40000, and progress is measured against 40000.
                    responseContentLength += tempEncodedImage.getSize();
                }
            } else {
                tempEncodedImage = null;
            }
            pooledOutputStream = mPooledByteBufferFactory.newOutputStream(responseContentLength);

            if (tempEncodedImage != null) {
                try {
                    InputStream tempEncodedImageStream = tempEncodedImage.getInputStream();
                    if (tempEncodedImageStream != null) {
                        // Copying stops on a read of 0 or -1; an exception while copying is
                        // ignored, and network bytes are appended to whatever was already copied.
                        while ((nread = tempEncodedImageStream.read(ioArray)) > 0) {
                            pooledOutputStream.write(ioArray, 0, nread);
                        }
                    }
                } catch (Exception ioe) {
                    // 忽略读取临时数据时的异常
                }
            }
        } else {
            pooledOutputStream = mPooledByteBufferFactory.newOutputStream();
        }

        try {
            // Loops until end of stream; zero-byte reads are skipped without notifying anyone.
            while ((nread = responseData.read(ioArray)) >= 0) {
                if (nread > 0) {
                    pooledOutputStream.write(ioArray, 0, nread);
                    // Passes the size before this chunk, for example 10000 when a first 4096-byte
                    // chunk lands on 10000 cached bytes; it becomes the snapshot's offset.
                    maybeHandleIntermediateResult(pooledOutputStream, fetchState, pooledOutputStream.size() - nread);

                    float progress = calculateProgress(
                            pooledOutputStream.size(),
                            responseContentLength);

                    fetchState.getConsumer().onProgressUpdate(progress);
                }
            }
            // Completion is reported to the fetcher before the final result is delivered.
            mNetworkFetcher.onFetchCompletion(fetchState, pooledOutputStream.size());
            handleFinalResult(pooledOutputStream, fetchState);
        } finally {
            // Runs on success and on an IOException from the read, so the scratch buffer is
            // released and the stream closed either way.
            mByteArrayPool.release(ioArray);
            pooledOutputStream.close();
        }
    }

    public void onCancellation(FetchState fetchState) {
        // Cancellation and failure both pass -1 as the byte size for the extra data.
        Map<String, String> extraMap = getExtraMap(fetchState, -1);
        fetchState.getListener().onProducerFinishWithCancellation(fetchState.getId(), "TTNetworkFetchProducer", extraMap);
        fetchState.getConsumer().onCancellation();
    }

    /**
     * With a known total, 20000 of 40000 bytes gives 0.5; with no total, 50000 bytes gives 1 minus
     * e to the minus 1, about 0.63, rising toward 1 as bytes grow.
     */
    protected static float calculateProgress(int downloaded, int total) {
        if (total > 0) {
            return (float) downloaded / total;
        } else {
            // If total is not known then base progress on downloaded size.
            return 1 - (float) Math.exp(-downloaded / 50000d);
        }
    }

    private Map<String, String> getExtraMap(
            FetchState fetchState,
            int byteSize) {
        // Returns null when the listener wants no extra data for this request, so the fetcher is
        // not asked to build it.
        if (!fetchState.getListener().requiresExtraMap(fetchState.getId())) {
            return null;
        }
        return mNetworkFetcher.getExtraMap(fetchState, byteSize);
    }

    public void onFailure(FetchState fetchState, Throwable throwable) {
        Map<String, String> extraMap = getExtraMap(fetchState, -1);
        ProducerListener listener = fetchState.getListener();
        listener.onProducerFinishWithFailure(fetchState.getId(), "TTNetworkFetchProducer", throwable, extraMap);
        // The failure goes to the consumer as it is, with no cache write or fallback here.
        fetchState.getConsumer().onFailure(throwable);
    }

    /**
     * 重写图片的返回逻辑
     */
    @Override
    protected void handleFinalResult(PooledByteBufferOutputStream pooledOutputStream, FetchState fetchState) {
        Map<String, String> extraMap = getExtraMap(fetchState, pooledOutputStream.size());
        ProducerListener listener = fetchState.getListener();
        listener.onProducerFinishWithSuccess(fetchState.getId(), "TTNetworkFetchProducer", extraMap);
        // The final snapshot has isFinal set and cacheOnly cleared, and its offset is the full
        // buffer size.
        notifyConsumer(pooledOutputStream, true, fetchState.getConsumer(), pooledOutputStream.size(), false);
    }

    @Override
    public void produceResults(final Consumer<EncodedImage> consumer, final ProducerContext context) {
        ProducerListener listener = context.getListener();
        listener.onProducerStart(context.getId(), "TTNetworkFetchProducer");
        final FetchState fetchState = mNetworkFetcher.createFetchState(consumer, context);
        mNetworkFetcher.fetch(
                fetchState,
                new NetworkFetcher.Callback() {
                    @Override
                    public void onResponse(InputStream response, int responseLength) throws IOException {
                        // Each callback forwards to the instance handler with the fetch state
                        // captured above.
                        TTNetworkFetchProducer.this.onResponse(fetchState, response, responseLength);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        TTNetworkFetchProducer.this.onFailure(fetchState, throwable);
                    }

                    @Override
                    public void onCancellation() {
                        TTNetworkFetchProducer.this.onCancellation(fetchState);
                    }
                });
    }

    private void notifyConsumer(PooledByteBufferOutputStream pooledOutputStream, boolean isFinal, Consumer<EncodedImage> consumer, int byteCount, boolean cacheOnly) {
        // toByteBuffer captures every byte written so far, so each snapshot spans from the first
        // cached byte to the current chunk.
        CloseableReference<PooledByteBuffer> result = CloseableReference.of(pooledOutputStream.toByteBuffer());
        EncodedImage encodedImage = null;
        try {
            if (consumer instanceof TTDiskCacheProducer.DiskCacheConsumer) {
                // Even the final image is a TempEncodedImage here, so DiskCacheConsumer skips put
                // for it and stores it only through putTempSync with isLast set.
                encodedImage = new TempEncodedImage(result);
                ((TempEncodedImage) encodedImage).setOffset(byteCount);
            } else {
                encodedImage = new EncodedImage(result);
            }
            encodedImage.parseMetaData();
            // The disk write happens before the consumer is notified, even when cacheOnly is set.
            if (consumer instanceof TTDiskCacheProducer.DiskCacheConsumer) {
                ((TTDiskCacheProducer.DiskCacheConsumer) consumer).onTempResultImpl(encodedImage, isFinal);
            }
            if (!cacheOnly) {
                consumer.onNewResult(encodedImage, isFinal ? Consumer.IS_LAST : Consumer.NO_FLAGS);
            }
        } finally {
            // Both the image and its buffer reference are closed once delivery returns.
            EncodedImage.closeSafely(encodedImage);
            CloseableReference.closeSafely(result);
        }
    }
}
