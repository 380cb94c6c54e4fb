/*
 * Records the music chosen for the current video in a lazily created singleton: id, type, title,
 * author, album and whether music is used. The fields are filled either from a MusicModel or from
 * explicit values through the fillData overloads. clear resets them to empty strings, the LOCAL
 * type and no music. getMusicTypeUmengVal turns the stored type into a number through another
 * manager.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.shortvideo.model.MusicModel.MusicType;

public class MusicManager {
    private String mAlbum;
    private String mAuthor;
    /**
     * Unlike the other strings it starts as null, because the constructor leaves it unset; clear
     * sets it to empty.
     */
    private String mMusicId;
    private MusicType mMusicType;
    private String mTitle;
    private boolean mUseMusic;

    private static MusicManager mMusicManager;

    public String getAlbum() {
        return mAlbum;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getMusicId() {
        return mMusicId;
    }

    public MusicType getMusicType() {
        return mMusicType;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isUseMusic() {
        return mUseMusic;
    }

    public static MusicManager getInstance() {
        if (mMusicManager == null) {
            mMusicManager = new MusicManager();
        }

        return mMusicManager;
    }

    public int getMusicTypeUmengVal() {
        // Reads the type through the static instance rather than this, which is the same object
        // whenever the caller got it from getInstance.
        return UmengDottedValueManager.inst().getMusicTypeVal(mMusicManager.getMusicType());
    }

    private MusicManager() {
        mMusicType = MusicType.LOCAL;
        mTitle = "";
        mAuthor = "";
        mAlbum = "";
    }

    public void clear() {
        mAlbum = "";
        mAuthor = "";
        mMusicId = "";
        mMusicType = MusicType.LOCAL;
        mTitle = "";
        mUseMusic = false;
    }

    public void setAlbum(String album) {
        mAlbum = album;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setMusicId(String musicId) {
        mMusicId = musicId;
    }

    public void setMusicType(MusicType musicType) {
        mMusicType = musicType;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUseMusic(boolean useMusic) {
        mUseMusic = useMusic;
    }

    /**
     * Turns null into an empty string, so the MusicModel overload never stores null.
     */
    private String getNonNullVal(String value) {
        return value == null ? "" : value;
    }

    /**
     * A null model leaves every field unchanged. Album is reset to empty because it is not read
     * from the model.
     */
    public void fillData(MusicModel musicModel) {
        if (musicModel != null) {
            mUseMusic = true;
            mMusicType = musicModel.getMusicType();
            mMusicId = getNonNullVal(musicModel.getId_str());
            mTitle = getNonNullVal(musicModel.getName());
            mAuthor = getNonNullVal(musicModel.getSinger());
            mAlbum = "";
        }
    }

    /**
     * Title, author and album keep their earlier values. Unlike the MusicModel overload, null
     * arguments are stored as given.
     */
    public void fillData(String musicId, MusicType musicType, boolean useMusic) {
        mMusicId = musicId;
        mMusicType = musicType;
        mUseMusic = useMusic;
    }

    /**
     * Stores all six values as given, with no null conversion.
     */
    public void fillData(String musicId, MusicType musicType, boolean useMusic, String title, String author,
                         String album) {
        mMusicId = musicId;
        mMusicType = musicType;
        mUseMusic = useMusic;
        mTitle = title;
        mAuthor = author;
        mAlbum = album;
    }

}
