/*
 * Top-level mutable state and functions that send movie analytics events through V3Utils; every
 * caller shares this state. Circle dwell time works through mocMovieCircleTime. A resume adds its
 * page index to movieRecorderList, and a stop removes it. The clock starts when the list goes from
 * empty to one entry, and a whole-second duration is reported when the list becomes empty again.
 * Time spent on a single movie is measured with wall-clock time between mocMovieStart and a
 * matching mocMovieEnd. canResumeMedia and canStopMedia keep a separate counter for each circle.
 */
@file:JvmName("MovieStatsTracker")

package com.ss.android.ugc.live.movie.moc

import android.os.SystemClock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils

var currentMovieID = 0L
var startTime = 0L
private var resumeTime = 0L
var movieRecorderList = ArrayList<MoviePageIndex>()
private val mediaPlayCounts = HashMap<Long, Int>()

private fun onPageResume(index: MoviePageIndex) {
    when (movieRecorderList.size) {
        // The clock only starts on the first open page, so moving from list to detail does not
        // restart it. elapsedRealtime is used because it is not affected by changes to the wall
        // clock.
        0 -> resumeTime = SystemClock.elapsedRealtime()
    }
    movieRecorderList.add(index)
}

fun mocMovieStart(movieID: Long) {
    currentMovieID = movieID
    startTime = System.currentTimeMillis()
}

// Reference count per circle: only the first resume may start playback.
fun canResumeMedia(circleID: Long): Boolean {
    // Example: the first resume of a circle sets its count to 1 and returns true. A second resume
    // sets it to 2 and returns false.
    mediaPlayCounts[circleID] = mediaPlayCounts[circleID]?.plus(1) ?: 1
    return (mediaPlayCounts[circleID] ?: 0) == 1
}

// Reference count per circle: playback may stop once no holder is left.
fun canStopMedia(circleID: Long): Boolean {
    // A stop for a circle with no entry stores 0 and returns true. Going from 2 to 1 returns
    // false. A stop at 0 goes to -1 and returns false.
    mediaPlayCounts[circleID] = mediaPlayCounts[circleID]?.minus(1) ?: 0
    return (mediaPlayCounts[circleID] ?: -1) == 0
}

private fun onPageStop(index: MoviePageIndex, circleTitle: String) {
    // remove drops only the first matching entry, so two resumes of the same index need two stops
    // before the list empties.
    movieRecorderList.remove(index)
    when (movieRecorderList.size) {
        0 -> {
            // Integer division truncates to whole seconds: 2500 ms is reported as "2".
            reportCircleDuration(circleTitle, ((SystemClock.elapsedRealtime() - resumeTime) / 1000).toString())
        }
    }
}

fun mocMovieReloadShow(circleTitle: String, movie: Media) {
    V3Utils.newEvent().put("event_page", "movie_aggregation")
        .put("video_class", circleTitle)
        .put("video_id", movie.id.toString())
        .put("video_name", movie.title())
        .submit("movie_reload_show")
}

private fun reportCircleDuration(circleTitle: String, duration: String) {
    V3Utils.newEvent().put("video_class", circleTitle)
        .put("time", duration)
        .submit("movie_circle_duration")
}

fun mocMovieEnd(movieID: Long, circleTitle: String) {
    if (movieID != 0L && startTime != 0L && movieID == currentMovieID) {
        V3Utils.newEvent().put("movie_class", circleTitle)
            .put("time", (System.currentTimeMillis() - startTime) / 1000)
            .put("video_id", movieID)
            .submit("movie_circle_movie_duration")
        currentMovieID = 0
        startTime = 0
    }
}

fun mocMovieCircleTime(pageIndex: MoviePageIndex, status: MovieActivityStatus, circleTitle: String) {
    when (status) {
        MovieActivityStatus.RESUME -> onPageResume(pageIndex)
        MovieActivityStatus.STOP -> onPageStop(pageIndex, circleTitle)
    }
}

fun mocMovieVideoRelatedClick(circleTitle: String, movie: Media, iconName: String) {
    V3Utils.newEvent().put("event_page", "movie_aggregation")
        .put("video_class", circleTitle)
        .put("video_id", movie.id.toString())
        .put("video_name", movie.title())
        .put("icon_name", iconName)
        .submit("movie_video_related_click")
}
