/*
 * Row model for a place list, created only through the static factories because the constructor is
 * private. The remove factory sets only title and the two Poi factories set only poi, so the field
 * a kind does not use stays null.
 */
package com.ss.android.ugc.live.tools.poi.model;

import com.ss.android.ugc.live.shortvideo.model.Poi;

public class PoiItem {
    // 0: remove item, 1: poi without address, 2: poi with address
    private int type;
    private Poi poi;
    private String title;

    public @interface Type {

    }

    private PoiItem() {
    }

    public Poi getPoi() {
        return poi;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * toPoiItems picks between this and newNoAddressPoiItem by whether the Poi has a non-empty
     * simple address.
     */
    public static PoiItem newAddressPoiItem(Poi poi) {
        PoiItem item = new PoiItem();
        item.type = 2;
        item.poi = poi;
        return item;
    }

    public static PoiItem newNoAddressPoiItem(Poi poi) {
        PoiItem item = new PoiItem();
        item.type = 1;
        item.poi = poi;
        return item;
    }

    public static PoiItem newRemovePoiItem(String title) {
        PoiItem item = new PoiItem();
        item.type = 0;
        item.title = title;
        return item;
    }

}
