package com.ss.android.chat.model

interface Message2 {
  fun getContent(): String

  fun <T : Message2> asData(): T = DataCast.asData(this)

  object DataCast {
    /**
     * need Call this Function immediately otherwise ClassCastException
     */
    @JvmStatic
    fun <T : Message2> asData(d: Message2?): T {
      // The cast is unchecked, so a wrong T fails where the result is used, not here.
      return d as T
    }
  }
}
