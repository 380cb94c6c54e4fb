/*
 * Pairs a URI string with the request code to use when asking for a photo.
 */
package com.ss.android.ies.userverify.intent;

public class PhotoRequest {
    public String uri;
    public int requestCode;

    public PhotoRequest(String uri, int requestCode) {
        this.uri = uri;
        this.requestCode = requestCode;
    }
}
