/*
 * A vertical LinearLayout that inflates a titled rank-board layout and lists one rank's elements
 * in a RecyclerView that never scrolls on its own. setData writes the title and passes the rank
 * type and elements to a lazily created RankBoardAdapter.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoverySingleRankData

class CircleDiscoveryRankBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var boardTitle: TextView
    private lateinit var elementList: RecyclerView
    private val boardAdapter by lazy { RankBoardAdapter() }

    /**
     * Runs during construction, so both lateinit views exist before setData can be called.
     */
    init {
        init(context)
    }

    fun setData(data: CircleDiscoverySingleRankData) {
        boardTitle.text = data.title
        boardAdapter.setData(data.type, data.listElements)
    }

    private fun init(context: Context) {
        orientation = VERTICAL
        val inflater = RankBoardInflaterHelper.createInflater(context)
        inflater.inflate(R.layout.bw7, this, true)
        boardTitle = findViewById(com.ss.android.ugc.live.R.id.title)
        elementList = findViewById(R.id.al4)
        // Disabling vertical scrolling makes the list lay out as a fixed part of the board instead
        // of scrolling inside it.
        elementList.layoutManager = object : SSLinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        elementList.adapter = boardAdapter

        // Touches on the list go to this container's own onTouchEvent, and that result decides
        // whether the list consumes them.
        elementList.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                return onTouchEvent(motionEvent)
            }
        })
    }

}
