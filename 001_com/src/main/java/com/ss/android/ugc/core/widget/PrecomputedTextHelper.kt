/*
 * Measures text off the UI thread so a TextView can show it later. Each request wraps a callable
 * in a FutureTask and queues it on a shared executor, and setText passes the returned future to
 * AppCompatTextView.setTextFuture. Text metrics params are read from the view when the request is
 * made, so text style and maxLines must already be set. The callable can pull text lazily from a
 * provider and uses an empty string when none is found. With a null view, no future is made, and
 * below Lollipop setText assigns the text directly.
 */
package com.ss.android.ugc.core.widget

import android.annotation.SuppressLint
import android.os.Build
import android.support.v4.text.PrecomputedTextCompat
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import com.ss.android.ugc.core.thread.GlobalThreadPools
import com.ss.android.ugc.core.thread.HSThreadPoolType
import com.ss.android.ugc.core.thread.ThreadPoolConfig
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class PrecomputedTextHelper {

    /**
     * The future's result is the precomputed text, and the work starts only when an executor runs
     * this task.
     */
    private class PrecomputedTextFuture(params: PrecomputedTextCompat.Params, text: CharSequence?, provider: TextProvider?) : FutureTask<PrecomputedTextCompat>(PrecomputedTextFuture.PrecomputeCallable(params, text, provider)) {

        private class PrecomputeCallable(private val params: PrecomputedTextCompat.Params, private var text: CharSequence?, private val provider: TextProvider?) : Callable<PrecomputedTextCompat> {

            @SuppressLint("NewApi")
            override fun call(): PrecomputedTextCompat {
                // On the provider path the text starts as null, so the provider is called here on
                // the executor thread rather than on the caller's thread.
                if (TextUtils.isEmpty(text)) {
                    text = provider?.getCharSequence()
                }
                // Null or empty text becomes "" so create never gets null; for example, a provider
                // returning null yields an empty precomputed text.
                return PrecomputedTextCompat.create(if (TextUtils.isEmpty(text)) "" else text!!, params)
            }
        }
    }

    /**
     * Supplies text lazily: it is called on the measuring thread when a future is made, but on the
     * caller's thread in setText's direct branches.
     */
    interface TextProvider {
        fun getCharSequence(): CharSequence?
    }

    companion object {
        /**
         * Built as a fixed pool named "TextMeasure" with one core thread, and shared by both
         * getTextFuture overloads.
         */
        @JvmField
        val TEXT_MEASURE_EXECUTOR: Executor = GlobalThreadPools.createThreadPool(
                ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "TextMeasure").setCorePoolSize(1).setKeepAliveTime(15).build())

        /**
         * 预测量文案text
         * 注意：AppCompatTextView 为文本控件，textStyle,maxLines 需要设置好。
         */
        @SuppressLint("NewApi")
        @JvmStatic
        fun getTextFuture(provider: TextProvider?, textView: AppCompatTextView?): Future<PrecomputedTextCompat>? {
            // The params are taken from the view now, on the calling thread, so style changes made
            // to the view later are not in this measurement.
            return if (textView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PrecomputedTextFuture(TextViewCompat.getTextMetricsParams(textView), null, provider).apply {
                    // apply returns the future itself after queuing it, so callers can hand it to
                    // the view; get() blocks until the executor has run it.
                    TEXT_MEASURE_EXECUTOR.execute(this)
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun setText(textView: AppCompatTextView, provider: TextProvider?) {
            // A null provider leaves the view's text unchanged.
            provider?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val future = getTextFuture(provider, textView)
                    if (future != null) {
                        // The view applies the precomputed result when it next measures, which
                        // avoids measuring the text on the UI thread.
                        textView.setTextFuture(future)
                    } else {
                        textView.text = provider.getCharSequence()
                    }
                } else {
                    // Below Lollipop there is no precomputation, so the provider is read and set
                    // synchronously.
                    textView.text = provider.getCharSequence()
                }
            }
        }

        /**
         * 预测量文案text
         * 注意：AppCompatTextView 为文本控件，textStyle,maxLines 需要设置好。
         */
        @SuppressLint("NewApi")
        @JvmStatic
        fun getTextFuture(charSequence: CharSequence?, textView: AppCompatTextView?): Future<PrecomputedTextCompat>? {
            return if (textView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The text is given directly, so the provider is null and empty text is measured
                // as "".
                PrecomputedTextFuture(TextViewCompat.getTextMetricsParams(textView), charSequence, null).apply {
                    TEXT_MEASURE_EXECUTOR.execute(this)
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun setText(textView: AppCompatTextView, text: CharSequence) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val future = getTextFuture(text, textView)
                if (future != null) {
                    textView.setTextFuture(future)
                } else {
                    textView.text = text
                }
            } else {
                textView.text = text
            }
        }
    }
}
