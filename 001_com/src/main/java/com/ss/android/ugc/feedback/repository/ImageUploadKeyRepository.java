/*
 * Exposes the image upload key API as an Observable that emits only the auth key string.
 */
package com.ss.android.ugc.feedback.repository;

import com.ss.android.ugc.feedback.api.ImageUploadKeyApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImageUploadKeyRepository {
    private ImageUploadKeyApi api;

    public ImageUploadKeyRepository(ImageUploadKeyApi api) {
        this.api = api;
    }

    /**
     * Work starts on the io scheduler and emissions move to the main thread. A null data or a null
     * key makes the stream error instead of emitting.
     */
    public Observable<String> getImageUploadKey(String imageUri) {
        return api.getAuthKey(imageUri).map((k) -> k.data.getAuthKey()).observeOn(AndroidSchedulers
                .mainThread()).subscribeOn(Schedulers.io());
    }
}
