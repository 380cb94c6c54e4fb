/*
 * Holds an H5 message card; only the url is required to be non-null.
 */
package com.ss.android.ugc.core.model.chat

data class H5MessageData(val icon: String?, val title: String?, val content: String?, val url: String)
