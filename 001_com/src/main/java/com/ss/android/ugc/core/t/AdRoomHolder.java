/*
 * Keeps one shared record of a promoted ad tied to an author's live room. setData clears the
 * record, then fills it only from valid input. Readers check hasData or isValid before they use
 * the stored ad, author and room.
 */
package com.ss.android.ugc.core.t;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;

public class AdRoomHolder {
    private SSAd adItem;
    private long authorId;
    private boolean dataLoaded;
    private int displayPosition;
    private long roomId;
    /**
     * Created eagerly when the class loads, and getsInstance always returns this one object.
     */
    private static AdRoomHolder sInstance = new AdRoomHolder();

    public SSAd getAdItem() {
        return this.adItem;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public int getDisplayPosition() {
        return this.displayPosition;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public static AdRoomHolder getsInstance() {
        return sInstance;
    }

    public boolean hasData() {
        return this.dataLoaded;
    }

    private AdRoomHolder() {
        this.roomId = -1;
        this.authorId = -1;
        reset();
    }

    /**
     * -1 marks "no room" and "no author"; displayPosition keeps its old value.
     */
    public void reset() {
        this.roomId = -1;
        this.authorId = -1;
        this.adItem = null;
        this.dataLoaded = false;
    }

    public void setAdItem(SSAd ad) {
        this.adItem = ad;
    }

    public void setAuthorId(long j) {
        this.authorId = j;
    }

    public void setDisplayPosition(int i) {
        this.displayPosition = i;
    }

    public void setHasData(boolean z) {
        this.dataLoaded = z;
    }

    public void setRoomId(long j) {
        this.roomId = j;
    }

    /**
     * True only when a room is stored and equals the argument. For example, with roomId 42,
     * isValid(42) is true, but after reset isValid(-1) is false.
     */
    public boolean isValid(long j) {
        boolean z = true;
        if (this.roomId == -1 || j != this.roomId) {
            z = false;
        }
        return z;
    }

    public void setData(IUser user, Media media) {
        reset();
        // Requires user and media, ad pack info and a promotion ad; otherwise the reset state
        // stays and hasData is false.
        if (!(user == null || media == null || media.getAdPackInfo() == null || !media.isPromotionMediaAd())) {
            setAuthorId(user.getId());
            setRoomId(user.getLiveRoomId());
            setAdItem(media.getAdPackInfo());
            setDisplayPosition(6);
            this.dataLoaded = true;
        }
    }
}
