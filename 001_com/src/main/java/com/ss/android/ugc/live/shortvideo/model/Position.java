package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * The place (poi) a video is published with: its id and name.
 */
public class Position implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
