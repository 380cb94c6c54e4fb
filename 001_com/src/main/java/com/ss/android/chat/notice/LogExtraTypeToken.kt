/*
 * Gson type token that lets JSON parse into a string-to-string map.
 */
package com.ss.android.chat.notice

import com.google.gson.reflect.TypeToken

class LogExtraTypeToken : TypeToken<Map<String, String>>()
