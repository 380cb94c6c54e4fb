/*
 * Wraps one item of a recommendation or search list: an int type tag plus an untyped payload that
 * is either a User or a RecommendUser. The SearchItem methods getDesc, getRecommendReason and
 * getUser check the payload's runtime class and read from it. They throw IllegalArgumentException
 * for any other payload, including null. The position is stored by setPosition and returned by
 * getMetricsPosition.
 */
package com.ss.android.ugc.live.contacts.model;

import com.ss.android.ugc.core.model.RecommendUser;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.search.model.SearchItem;

import java.util.List;

public class RecommendEntry implements SearchItem{
    private int type;
    private Object object;
    private String metricsPosition;
    private boolean newRecommend;

    /**
     * Leaves type at 0, the payload null and newRecommend false. Call setObject before any
     * SearchItem getter, or those getters throw.
     */
    public RecommendEntry(){

    }

    /**
     * Entries built this way are marked as not new.
     */
    public RecommendEntry(int type, Object object) {
        this(type, object, false);
    }

    public RecommendEntry(int type, Object object, boolean newRecommend) {
        this.type = type;
        this.object = object;
        this.newRecommend = newRecommend;
    }

    @Override
    public List<Media> getMedias() {
        // Always returns null, since an entry carries no media.
        return null;
    }

    @Override
    public String getMetricsPosition() {
        return metricsPosition;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean isNewRecommend() {
        return newRecommend;
    }

    @Override
    public String getDesc() {
        String desc;
        // For a plain User the description is its third-party name. For a RecommendUser it is the
        // server-supplied description.
        if(object instanceof User) {
            desc = ((User)object).getThirdName();
        } else if(object instanceof RecommendUser) {
            desc = ((RecommendUser)getObject()).getDescription();
        } else {
            throw new IllegalArgumentException();
        }
        return desc;
    }

    @Override
    public String getRecommendReason() {
        String desc;
        if(object instanceof User) {
            // Unlike getDesc, a User gives its signature here. A RecommendUser gives the same
            // description from both methods.
            desc = ((User)object).getSignature();
        } else if(object instanceof RecommendUser) {
            desc = ((RecommendUser)getObject()).getDescription();
        } else {
            throw new IllegalArgumentException();
        }
        return desc;
    }

    @Override
    public User getUser() {
        User user;
        if(object instanceof User){
            user = ((User)object);
        } else if(object instanceof RecommendUser){
            user = ((RecommendUser)getObject()).getUser();
        }  else {
            throw new IllegalArgumentException();
        }
        return user;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPosition(String position) {
        this.metricsPosition = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
