/*
 * Lists the first-screen timing stages, each with the string that is reported as its stage
 * category.
 */
package com.ss.android.ugc.live.newdiscovery.monitor

enum class FirstScreenStage(var stage: String) {
    LOAD("load"),
    RESPONSE("response"),
    RENDER("render")
}
