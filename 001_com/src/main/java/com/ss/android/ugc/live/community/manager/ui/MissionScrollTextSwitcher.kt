/*
 * Cycles through a list of single-line white texts in place, showing one at a time. setTextList
 * stores the list and shows the first item without animation. startScroll queues a delayed message
 * on a main-looper Handler, and each time that message is handled it advances the index, swaps the
 * text through the switcher and re-queues itself every 1.2 seconds until stopScroll clears the
 * queue. The isScrolling flag keeps a second startScroll from queuing a parallel loop.
 */
package com.ss.android.ugc.live.community.manager.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

class MissionScrollTextSwitcher : TextSwitcher, ViewSwitcher.ViewFactory {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs){ init() }

    lateinit var scrollHandler: Handler
    val textList : MutableList<CharSequence> = ArrayList()
    /**
     * Index of the item on screen, which stays at -1 until a non-empty list arrives.
     */
    var currentId : Int = -1
    var listSize : Int = 0
    private var isScrolling = false

    fun init(){
        setFactory(this)
        scrollHandler = object :Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                when(msg.what){
                    MSG_START ->{
                        if (listSize > 1){
                            // The index wraps around, so with three items it runs 0, 1, 2, 0, and
                            // so on. With one item nothing is re-queued, so the loop ends.
                            currentId = (currentId+1) % listSize
                            setText(textList[currentId])
                            scrollHandler.sendEmptyMessageDelayed(MSG_START, SCROLL_INTERVAL)
                        }
                    }
                    MSG_STOP -> {
                        // Drops every pending message. This ends the loop, because each step
                        // re-queues only itself from MSG_START.
                        scrollHandler.removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }

    /**
     * Replacing the list does not stop a loop already running; that loop keeps going with the new
     * items and size, starting from index 0. newList chooses a 500 ms first delay instead of 1200
     * ms.
     */
    fun setTextList(textList: List<CharSequence>, autoScroll: Boolean, newList :Boolean){
        this.textList.clear()
        this.textList.addAll(textList)

        listSize = textList.size

        if (listSize > 0){
            currentId = 0
            setCurrentText(textList[0])

            if (autoScroll){
                startScroll(newList)
            }
        }
    }

    fun startScroll(newList : Boolean){
        if (listSize > 1 && !isScrolling){
            if (newList) {
                scrollHandler.sendEmptyMessageDelayed(MSG_START, SCROLL_INTERVAL_WELCOME_START)
            } else {
                scrollHandler.sendEmptyMessageDelayed(MSG_START, SCROLL_INTERVAL)
            }

            isScrolling = true
        }
    }

    fun stopScroll(){
        scrollHandler.sendEmptyMessage(MSG_STOP)
        isScrolling = false
    }

    /**
     * The switcher calls this for each of its two child views, so both children share this text
     * style.
     */
    override fun makeView(): View {
        val textView = TextView(context)
        textView.setTextSize(15f)
        textView.setTextColor(Color.WHITE)
        textView.maxLines = 1
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL)

        return textView
    }

    companion object{
        private val MSG_START = 0x01
        private val MSG_STOP = 0x02
        private val SCROLL_INTERVAL_WELCOME_START = 500L
        private val SCROLL_INTERVAL = 1200L
    }
}
