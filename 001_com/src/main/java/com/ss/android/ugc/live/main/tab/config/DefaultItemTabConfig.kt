/*
 * Supplies built-in tab definitions from parallel arrays. getItemTab looks an id up in ids, and
 * that same index selects the name, url, event, feed type, style, type, source, dislike, hide and
 * bury values it copies into a new TabItem. The feed host and the city path switch on
 * AppConfig2.IS_I18N.
 */
package com.ss.android.ugc.live.main.tab.config

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.live.main.tab.model.TabItem

class DefaultItemTabConfig : ItemTabConfig {

  companion object {
    /**
     * Fixed when the companion is initialised, and every non-empty url below embeds it.
     */
    val DOMAIN: String = if (AppConfig2.IS_I18N)
        "api.intl-feed.example"
      else
        "api.feed.example"

    val CITY_PATH: String = if (AppConfig2.IS_I18N)
        "/app/feed/?type=city&tab_id=6"
      else
        "/app/feed_city/?type=city&tab_id=6"

  }

  /**
   * Every array below must keep the same length and order as ids. A new tab needs an entry at the
   * same position in each array, or getItemTab reads a wrong value or goes out of bounds.
   */
  private var ids = longArrayOf(
          1L,
          10L,
          11L,
          4L,
          5L,
          12L,
          6L)

  private val names = arrayOf(
          DisplayUtils.getString(R.string.kt3),
          DisplayUtils.getString(R.string.d6d),
          DisplayUtils.getString(R.string.d6c),
          DisplayUtils.getString(R.string.ktb),
          DisplayUtils.getString(R.string.ktc),
          DisplayUtils.getString(R.string.d6e),
          DisplayUtils.getString(R.string.kta))

  /**
   * The entries for ids 10 and 11 are empty strings. The city url appends CITY_PATH, which already
   * carries tab_id=6.
   */
  private val urls = arrayOf(
          "https://$DOMAIN/app/feed/?type=follow&tab_id=1",
          "",
          "",
          "https://$DOMAIN/app/feed/?type=live&tab_id=4",
          "https://$DOMAIN/app/feed/?type=video&tab_id=5",
          "https://$DOMAIN/app/feed/?type=video&tab_id=12&feed_mode=2",
          "https://$DOMAIN${CITY_PATH}"
  )

  private val events = arrayOf(
          "moment",
          "movie",
          "ksong",
          "live",
          "video",
          "recommend",
          "city"
  )

  private val feedTypes = arrayOf(
          "follow",
          "movie",
          "ksong",
          "live",
          "video",
          "recommend",
          "city"
  )

  private val styles = intArrayOf(
          2,
          1,
          1,
          1,
          2,
          2,
          2
  )

  private val types = intArrayOf(
          2,
          1,
          1,
          1,
          1,
          1,
          1
  )

  private var sources = intArrayOf(
          2,
          0,
          0,
          1001,
          1002,
          1301,
          1003
  )

  private var dislikes = intArrayOf(
          0,
          0,
          0,
          0,
          1,
          1,
          0
  )

  private var hides = booleanArrayOf(
          true,
          false,
          false,
          false,
          false,
          false,
          false
  )

  private var supportBuryFlags = intArrayOf(
          0,
          0,
          0,
          0,
          1,
          1,
          1
  )

  override fun getItemTab(id: Long, showDefault: Boolean): TabItem {
    // indexOf returns -1 for an unknown id, which the next line turns into an exception. For
    // example, id 4 gives index 3, which yields the live tab with source 1001, style 1 and type 1.
    val i = ids.indexOf(id)
    if (i < 0) throw IllegalArgumentException("ItemTab Id Unknown")
    val tab = TabItem()
    tab.id = ids[i]
    tab.name = names[i]
    tab.url = urls[i]
    tab.event = events[i]
    tab.feedType = feedTypes[i]
    tab.style = styles[i]
    tab.type = types[i]
    tab.source = sources[i]
    tab.dislike = dislikes[i]
    tab.hide = hides[i]
    tab.supportBury = supportBuryFlags[i]
    tab.showdefault = if (showDefault) 1 else 0
    return tab
  }
}
