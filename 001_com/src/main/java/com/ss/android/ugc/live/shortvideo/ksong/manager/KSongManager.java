/*
 * Holds the state of one karaoke recording session in a single shared instance: the chosen Music,
 * its lyric lines, the MIDI and WAV file paths, the music length and a start and end index.
 * Callers fill it through the setters, read it back through the getters, and call clear() to drop
 * the main session data. Nothing here checks values, so getters return whatever was last set, or
 * null, 0 or -1.
 */
package com.ss.android.ugc.live.shortvideo.ksong.manager;

import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.model.Music;

import java.util.List;

public class KSongManager {

    private List<LyricsLineInfo> lrcList;
    private String midiPath;
    private long musicLength;
    private String wavFilePath;
    private String wavSingPath;
    private Music music;
    private int startIndex;
    private int endIndex;

    /**
     * The instance lives in the nested Single holder class, so it is created when the holder class
     * first initializes on the first call, and every call returns that same object.
     */
    public final static KSongManager inst() {
        return Single.SINGLE;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public List<LyricsLineInfo> getLrcList() {
        return lrcList;
    }

    public String getMidiPath() {
        return midiPath;
    }

    public Music getMusic() {
        return music;
    }

    public long getMusicLength() {
        return musicLength;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getWavFilePath() {
        return wavFilePath;
    }

    public String getWavSingPath() {
        return wavSingPath;
    }

    /**
     * Resets only five fields; wavSingPath, musicLength and endIndex keep their previous values.
     * startIndex becomes -1 rather than 0.
     */
    public void clear() {
        music = null;
        wavFilePath = null;
        midiPath = null;
        lrcList = null;
        startIndex = -1;
    }

    /**
     * False both when no Music has been set and when the set Music has no hot fragment part.
     */
    public boolean hasHotPart(){
        return music != null && music.getHotFragmentPart() != null;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setLrcList(List<LyricsLineInfo> lrcList) {
        this.lrcList = lrcList;
    }

    public void setMidiPath(String midiPath) {
        this.midiPath = midiPath;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public void setMusicLength(long length) {
        this.musicLength = length;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setWavFilePath(String wavFilePath) {
        this.wavFilePath = wavFilePath;
    }

    public void setWavSingPath(String wavSingPath) {
        this.wavSingPath = wavSingPath;
    }

    private static final class Single {
        public final static KSongManager SINGLE = new KSongManager();
    }
}
