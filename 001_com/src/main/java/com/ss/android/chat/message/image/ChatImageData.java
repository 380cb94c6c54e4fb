package com.ss.android.chat.message.image;

import com.ss.android.ugc.core.model.ImageModel;

/**
 * A picture of a chat message as the image cell draws it: the remote image and, on the sender's
 * device, the local file.
 */
public class ChatImageData {
    private ImageModel imageModel;
    private String localPath;

    public ImageModel getImageModel() {
        return imageModel;
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
