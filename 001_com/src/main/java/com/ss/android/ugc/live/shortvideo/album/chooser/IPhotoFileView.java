package com.ss.android.ugc.live.shortvideo.album.chooser;

import java.util.List;

/**
 * Receives the full list of chosen photos in one call.
 */
public interface IPhotoFileView {
    /**
     * callback for choosen photoes return
     * @param photoes choosen photoes
     */
    void onChoosenPhotoes(List<LocalImage> photoes);
}
