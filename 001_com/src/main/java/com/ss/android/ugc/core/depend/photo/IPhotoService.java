/*
 * Starts a gallery screen from an activity or a fragment, with a request code for its result.
 */
package com.ss.android.ugc.core.depend.photo;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface IPhotoService {
    void startGalleryActivity(Activity activity, Fragment fragment, int requestCode);
}
