/*
 * Holds counts for a room (id, fan_ticket mapped to ticket, money and total_user) read through
 * IRoomStats getters, plus a public nested UserComposition of two floats. equals and hashCode use
 * the four numeric counts only and leave userComposition out, so two stats with different
 * compositions still compare equal.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IRoomStats;

public class RoomStats implements IRoomStats {
    @JSONField(name = "id")
    private long id;
    /**
     * The field name differs from its JSON key fan_ticket; only the annotation ties them.
     */
    @JSONField(name = "fan_ticket")
    private long ticket;
    @JSONField(name = "money")
    private long money;
    @JSONField(name = "total_user")
    private int totalUser;
    @JSONField(name = "user_count_composition")
    public UserComposition userComposition;

    @Override
    public int hashCode() {
        // Each long is folded to 32 bits by xoring its high and low halves, then combined with a
        // factor of 31; totalUser is already an int and is added as is.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (ticket ^ (ticket >>> 32));
        result = 31 * result + (int) (money ^ (money >>> 32));
        result = 31 * result + totalUser;
        return result;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getMoney() {
        return money;
    }

    @Override
    public long getTicket() {
        return ticket;
    }

    @Override
    public int getTotalUser() {
        return totalUser;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setTicket(long ticket) {
        this.ticket = ticket;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomStats stats = (RoomStats) o;

        return id == stats.id && ticket == stats.ticket && money == stats.money && totalUser == stats.totalUser;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing RoomStats.
     */
    public class UserComposition {
        @JSONField(name = "video_detail")
        public float video;
        @JSONField(name = "city")
        public float city;
    }
}
