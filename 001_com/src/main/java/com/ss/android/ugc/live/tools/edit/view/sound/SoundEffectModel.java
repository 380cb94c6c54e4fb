/*
 * Holds one sound effect entry for the editor's list: the underlying Effect plus its id, name,
 * first icon URL, local mp3 path, audio duration and a loading flag. RemoteSoundEffectManager
 * fills it when building the list and sets path and duration again after a successful download.
 * Path stays null and duration zero until a local file has been found.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

public class SoundEffectModel {
    private Effect effect;
    private String id;
    private String name;
    private String path;
    private String imgUrl;
    private int duration;
    private boolean loading;

    public int getDuration() {
        return this.duration;
    }

    public Effect getEffect() {
        return this.effect;
    }

    public String getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setDuration(int paramInt) {
        this.duration = paramInt;
    }

    public void setEffect(Effect paramEffect) {
        this.effect = paramEffect;
    }

    public void setId(String paramString) {
        this.id = paramString;
    }

    public void setImgUrl(String paramString) {
        this.imgUrl = paramString;
    }

    public void setLoading(boolean paramBoolean) {
        this.loading = paramBoolean;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setPath(String paramString) {
        this.path = paramString;
    }
}
