/*
 * Base class for blocks that can put off inflating and initializing their view. In lazy mode,
 * onCreateView returns an empty ViewStub. onViewCreated then schedules initializeBlock from a
 * visibility signal, a timer or a normal-state signal, sometimes with random delays. initBlock
 * inflates the real view into the stub's slot and runs doOnViewCreated. When lazy mode is off,
 * onCreateView inflates the view at once and onViewCreated runs doOnViewCreated immediately. Both
 * paths share the initialized flag, so a later initializeBlock call does nothing.
 */
package com.ss.android.ugc.core.lightblock

import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.mainThread
import com.ss.android.ugc.core.vm.ReusableView
import com.ss.android.ugc.core.vm.ViewStoreModel
import com.ss.android.ugc.live.detail.ui.block.NoLayoutBlock
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

abstract class LightBlock : InjectableBlock2() {

    /**
     * Read from block data in onViewCreated and false before that call; it is the only input that
     * turns on the longer first-fragment delays.
     */
    @JvmField
    var firstFragment: Boolean = false

    /**
     * Placeholder returned by onCreateView in lazy mode; inflate swaps it for the real view at the
     * same child index.
     */
    private var stub: ViewStub? = null

    /**
     * onCreateView and onViewCreated must get the same answer from overrides, or a lazy stub may
     * never be replaced by the real view.
     */
    protected open fun isLazyEnabled(): Boolean {
        return ENABLE_LAZY_BLOCK.value && getBlockType() != BlockType.AdBottomBlockType
    }

    override fun blockName() = getBlockTag()

    /**
     * Set before doOnViewCreated runs in both paths; initializeBlock and initBlock test it so lazy
     * setup happens at most once.
     */
    @JvmField
    var initialized = false

    /**
     * Hands the disposable to register and returns it, so a chain can end with .autoDispose().
     */
    fun Disposable.autoDispose(): Disposable {
        register(this)
        return this
    }

    public final override fun register(subscription: Disposable) {
        super.register(subscription)
    }

    protected open fun onBlockReady() {

    }

    protected open fun provideView(): View? = null

    protected fun observeVisible(): Observable<Boolean> = getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)

    protected open fun observeEnabled(): Observable<Boolean> = BehaviorSubject.just(true)

    // Holds each item back until the block is enabled, when the scroll-end setting is on
    fun <T> Observable<T>.untilEnable(): Observable<T> {
        return if (!LightBlockSettings.STOP_CREATE_BLOCK_UNTIL_SCROLL_END.value) {
            this
        } else {
            // Each item waits for its own first true from observeEnabled and is then re-emitted
            // unchanged.
            this.flatMap { data ->
                return@flatMap observeEnabled().filter { it }.firstElement().toObservable().map { data }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> Observable<T>.waitForNormal(): Observable<T> {
        // The prefix emits no items and completes once getNormalObservable emits, so concat
        // subscribes to this source only after that; the cast only restores the type lost by
        // concat<Any>.
        return Observable.concat<Any>(getNormalObservable().firstElement().filter { false }.toObservable(), this)
            .map { it as T }
            .untilEnable()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <T> Observable<T>.waitForVisible(untilEnable: Boolean = true): Observable<T> {
        // Same gating as waitForNormal, except that the source is subscribed only after the first
        // true visibility value.
        var un = Observable.concat<Any>(observeVisible().filter { it }.firstElement().filter { false }.toObservable(), this)
            .map { it as T }
        if (untilEnable) {
            un = un.untilEnable()
        }
        return un
    }

    final override fun onViewCreated() {
        firstFragment = getData(
            "__KEY_FIRST_FRAGMENT__",
            false
        )
        // Lazy path: this only schedules initializeBlock, and the view stays a stub until then.
        if (isLazyEnabled()) {
            if (getBlockType() == BlockType.AdBottomBlockType) {
                initializeBlock()
            } else if (getBlockType() == BlockType.DefaultBlockType2) {
                // Initialization starts on whichever comes first: the block becoming visible or a
                // 2 second timer.
                val observable = observeVisible().filter { it }
                val delay = Observable.just(true).delay(2L, TimeUnit.SECONDS)
                val maybe = Observable.merge(observable, delay)
                    .flatMap {
                        // When enabled it emits at once, or after a random delay for the first
                        // fragment with the setting on; for example, visible = 200 gives 200 to
                        // 799 ms. When disabled it still emits after less than 300 ms, so the
                        // block gets initialized either way.
                        observeEnabled().flatMap { e ->
                            if (e) {
                                var result = Observable.just(e)
                                if (firstFragment && LAZY_FOR_FIRST_FRAGMENT.value) {
                                    val minDelay = MIN_DELAY_CONFIG.value.visible
                                    result = result.randomDelay(minDelay + 600, minDelay)
                                }
                                result
                            } else {
                                Observable.just(e).randomDelay(300)
                            }
                        }
                    }
                    .firstElement()
                maybe.mainThread().exec {
                    initializeBlock()
                }.autoDispose()
            } else if (getBlockType() == BlockType.LightBlockTypeDefault) {
                // Adds an extra minimum delay only for the first fragment; for example, normal =
                // 300 gives a random 300 to 899 ms after the normal signal, and 0 otherwise gives
                // 0 to 599 ms.
                val debounce = if (firstFragment && LAZY_FOR_FIRST_FRAGMENT.value) MIN_DELAY_CONFIG.value.normal else 0
                // Order of steps: normal signal, enable gate, random delay, enable gate again in
                // case the state changed during the delay, then first visibility and a final gate.
                val maybe = getNormalObservable()
                    .untilEnable()
                    .randomDelay(debounce + 600, debounce)
                    .untilEnable()
                    .waitForVisible()
                    .firstElement()
                maybe.mainThread().exec {
                    initializeBlock()
                }.autoDispose()
            } else if (getBlockType() == BlockType.DefaultBlockType) {
            }
        } else {
            // Non-lazy path: onCreateView has already inflated the view, so doOnViewCreated runs
            // now and its time in ms is logged.
            val cost = SystemClock.elapsedRealtime()
            traceSection({ doOnViewCreated() }, "created")
            val costCreated = SystemClock.elapsedRealtime() - cost
            ALog.i("ALog_Detail", "${getBlockTag()}.onViewCreated: $costCreated")
        }
        // Runs in both paths; in lazy mode it runs before initialization, while the view is still
        // the stub.
        onBlockReady()
    }

    protected abstract fun doOnViewCreated()

    abstract fun getLayoutResource(): Int

    protected abstract fun getBlockTag(): String

    protected abstract fun getBlockType(): BlockType

    protected abstract fun getNormalObservable(): Observable<Boolean>

    // Wraps the block in a system trace section when tracing is enabled
    protected fun <T> traceSection(block: () -> T, section: String): T {
        return if (LightBlockSettings.ENABLE_SYSTEM_TRACE.value) {
            val tag = "${getBlockTag()}_$section"
            // Trace needs API 18, so older devices run the block without a section; the block's
            // return value is passed through either way.
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.beginSection(tag)
            }
            val ret = block()
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.endSection()
            }
            ret
        } else {
            block()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // The view store is fetched before either path so inflateView can hand back a cached view.
        if (this is ReusableView) {
            if (this.enableReuseView()) {
                viewModelStore = getViewModelActivity(ViewStoreModel::class.java)
            }
        }

        // Non-lazy mode marks the block initialized now, so a later initializeBlock does nothing;
        // a NoLayoutBlock returns null in both modes.
        return if (!isLazyEnabled()) {
            initialized = true
            if (this is NoLayoutBlock) {
                return null
            }
            traceSection({ inflateView(parent) }, "inflate")
        } else {
            if (this is NoLayoutBlock) {
                return null
            }
            // In lazy mode, an empty ViewStub holds the block's place in the parent until inflate
            // replaces it.
            stub = ViewStub(context)
            stub
        }
    }

    private var viewModelStore: ViewStoreModel? = null
    /**
     * Tries a view cached in the store for a ReusableView first, then provideView, then the layout
     * resource inflated unattached against parent. It returns null when none of these applies, for
     * example with no provided view and a NO_ID layout.
     */
    fun inflateView(parent: ViewGroup): View? {
        val cost = SystemClock.elapsedRealtime()
        val view: View? = if (this is ReusableView) {
            viewModelStore?.getView(this)
        } else null
        val result =
                if (view != null) {
                    view
                } else if (provideView() != null || getLayoutResource() != View.NO_ID) {
                    provideView() ?: inflateLayout(
                        LegacyInflaterProvider.createInflater(context),
                        getLayoutResource(), parent, false
                    )
                } else null
        val costInflate = SystemClock.elapsedRealtime() - cost
        ALog.i("ALog_Detail", "${getBlockTag()}.onCreateView: $costInflate")
        return result
    }

    /**
     * The stub must be attached to a ViewGroup, or this throws; if inflateView gives null, the
     * stub stays in place and null is returned.
     */
    fun inflate(): View? {
        val viewParent = stub?.parent
        if (viewParent!=null&&viewParent is ViewGroup) {
            return inflateView(viewParent).also {
                if (it != null) {
                    // The new view takes the stub's index, so the order of siblings is kept.
                    val startIndex = viewParent.indexOfChild(stub)
                    viewParent.removeViewInLayout(stub)
                    viewParent.addView(it, startIndex)
                }
            }
        }
        throw IllegalStateException("ViewStub must have a non-null ViewGroup viewParent")
    }

    /**
     * Can be called from any thread; a call off the main thread blocks until initBlock has
     * finished on the main thread.
     */
    fun initializeBlock() {
        if (!initialized) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                initBlock()
            } else {
                // Run the initialization on the main thread and wait for it
                val latch = CountDownLatch(1)
                register(Single.just(0).mainThread().exec {
                    initBlock()
                    latch.countDown()
                })
                latch.await()
            }
        }
    }

    @Synchronized
    private fun initBlock() {
        // Checked again under the lock because initializeBlock's first check is not synchronized.
        if (!initialized) {
            if (this !is NoLayoutBlock) {
                // mView becomes the inflated view, or null when inflation yields nothing.
                mView = traceSection({ inflate() }, "inflate")
            }
            // Set before doOnViewCreated, so a reentrant initializeBlock from inside it returns at
            // once.
            initialized = true
            val cost = SystemClock.elapsedRealtime()
            traceSection({ doOnViewCreated() }, "created")
            val costCreated = SystemClock.elapsedRealtime() - cost
            ALog.i("ALog_Detail", "${getBlockTag()}.onViewCreated: $costCreated")
        }
    }

    // Delays emissions by a random time between minDelay and maxDelay milliseconds when enabled
    fun <T> Observable<T>.randomDelay(maxDelay: Int, minDelay: Int = 0): Observable<T> {
        return if (!LightBlockSettings.ENABLE_BLOCK_INIT_RANDOM_DELAY.value) {
            this
        } else {
            // Random.nextInt needs a positive bound, so maxDelay must be above minDelay, and above
            // 0 in the first branch. For example, 600 and 200 delay 200 ms plus 0 to 399 ms.
            if (minDelay <= 0) {
                // The random source is seeded with the current time, and both branches move
                // results to the main thread.
                return this.delay(Random(TimeFormatUtils2.currentTimeMillis()).nextInt(maxDelay).toLong(), TimeUnit.MILLISECONDS).mainThread()
            } else {
                return this.delay(minDelay.toLong(), TimeUnit.MILLISECONDS).delay(Random(TimeFormatUtils2.currentTimeMillis()).nextInt(maxDelay - minDelay).toLong(), TimeUnit.MILLISECONDS).mainThread()
            }
        }
    }
}
