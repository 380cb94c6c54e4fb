// Stand-in for the media recording library (medialib)'s KaraokeEchoCallback (not served by any registry).
package com.ss.android.medialib.coexist.karaoke;

public interface KaraokeEchoCallback {
}
