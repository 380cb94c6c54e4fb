/*
 * Shows the selected content languages as a vertical list that reuses the row layout of
 * LanguageItemBlock. Tapping a row's second text removes that language from dataSet, hands the
 * updated list to ContentLanguageManager and redraws the list. addData appends a language and
 * redraws, but does not notify ContentLanguageManager. The adapter is built in onViewCreated, so
 * addData must not run before the view is created.
 */
package com.ss.android.ugc.live.manager.language

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.language.ContentLanguageManager

class LanguageRecyclerViewBlock(@JvmField val dataSet: MutableList<String>) : InjectableBlock2() {

  @BindView(R.id.gj)
  lateinit var recyclerView: RecyclerView

  /**
   * Assigned only in onViewCreated; calling addData earlier throws because this lateinit is still
   * unset.
   */
  lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

  override fun onViewCreated() {
    ButterKnife.bind(this, mView)

    // Removes the tapped language (stored in the view's tag) from the selection
    val clickListener = object : View.OnClickListener {
      override fun onClick(view: View) {
        // The tag holds the item string, so this removes the first equal entry; if a language
        // appears twice, only one copy goes.
        dataSet.remove(view.tag)
        ContentLanguageManager.setSelectedContentLanguages(dataSet)
        adapter.notifyDataSetChanged()
      }
    }

    adapter = object : SimpleRecyclerAdapter<String>(context, dataSet) {
      override fun getLayoutResId(viewType: Int): Int {
        return R.layout.i2c
      }

      override fun convert(holder: SimpleViewHolder2?, item: String, position: Int) {
        holder?.apply {
          val textView: TextView = getView(R.id.gmk)

          textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ck7, 0)

          textView.setOnClickListener(clickListener)
          // The tag is reset on every bind because view holders are recycled; this way the shared
          // listener always reads the row's current language.
          textView.tag = item

          val titleView = getView<View>(R.id.gmg) as TextView
          titleView.text = item
        }
      }
    } as RecyclerView.Adapter<RecyclerView.ViewHolder>

    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
  }

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
    return inflater.inflate(R.layout.bzq, parent, false)
  }

  /**
   * Adds without checking for duplicates, and the new selection is not passed to
   * ContentLanguageManager here.
   */
  fun addData(language: String) {
    dataSet.add(language)
    adapter.notifyDataSetChanged()
  }
}
