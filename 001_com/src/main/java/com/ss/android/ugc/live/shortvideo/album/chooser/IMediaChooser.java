/*
 * Callback contract for a media chooser, reporting a folder change and a single image being
 * selected or unselected.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser;

import com.ss.android.ugc.live.shortvideo.model.FolderInfo;

public interface IMediaChooser {
    void onFolderChange(FolderInfo folder);//目录改变
    void onLocalImageSelect(LocalImage image);//单张图片被选中
    void onImageUnSelect(LocalImage image);

}
