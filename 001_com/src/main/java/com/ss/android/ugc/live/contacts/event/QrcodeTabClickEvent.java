/*
 * Carries a click on one of three tabs (invite, QR code or scan) together with an event string;
 * the no-argument constructor leaves both fields null until the setters fill them.
 */
package com.ss.android.ugc.live.contacts.event;

import com.meituan.robust.ChangeQuickRedirect;

public class QrcodeTabClickEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClickType type;
    private String event;

    public QrcodeTabClickEvent(){}

    public QrcodeTabClickEvent(ClickType type, String event){
        this.type = type;
        this.event = event;
    }

    public ClickType getType() {
        return type;
    }

    public void setType(ClickType type) {
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public static enum ClickType {
        /**
         * There are three values, but type can still be null when the no-argument constructor is
         * used.
         */
        INVITE,QRCODE,SCAN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
