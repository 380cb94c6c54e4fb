package com.ss.android.ugc.live.shortvideo.ksong.lyrics.model;

import java.io.Serializable;

/**
 * One line of a song's lyrics: its time span in ms, its text, and optionally its words with the
 * time each word takes.
 */
public class LyricsLineInfo implements Serializable {
    private int startTime;
    private int endTime;
    private String lineLyrics = "";
    private String[] lyricsWords;
    private int[] wordsDisInterval;

    /**
     * An empty line, used to pad lyric lists.
     */
    public static LyricsLineInfo getDefault() {
        return new LyricsLineInfo();
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }

    public String[] getLyricsWords() {
        return lyricsWords;
    }

    public void setLyricsWords(String[] lyricsWords) {
        this.lyricsWords = lyricsWords;
    }

    public int[] getWordsDisInterval() {
        return wordsDisInterval;
    }

    public void setWordsDisInterval(int[] wordsDisInterval) {
        this.wordsDisInterval = wordsDisInterval;
    }
}
