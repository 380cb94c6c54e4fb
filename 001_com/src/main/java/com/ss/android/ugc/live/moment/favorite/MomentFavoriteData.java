/*
 * Gson-mapped holder whose single Moment field is read from the JSON key "circle" rather than its
 * Java name.
 */
package com.ss.android.ugc.live.moment.favorite;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.moment.Moment;

public class MomentFavoriteData {
    @SerializedName("circle")
    private Moment moment;

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

}
