package com.ss.android.ugc.live.movie.config

// Whether movies may be played over a mobile network.
var MOVIE_PLAY_IN_MOBILE: Boolean = false
