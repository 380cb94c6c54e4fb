/*
 * Serves the "sp" cloud-control command: handleMessage copies the SP files, keeps the copy in
 * spFile and queues an upload with itself as callback, and getUploadFileList reads that field to
 * name the file, so the field is set before the upload is queued.
 */
package com.monitor.cloudmessage.handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.monitor.cloudmessage.CloudMessageManager;
import com.monitor.cloudmessage.entity.CloudMessage;
import com.monitor.cloudmessage.handler.BaseCloudHandler;
import com.monitor.cloudmessage.utils.file.sp.SpFileHelper;
import com.monitor.cloudmessage.upload.CloudMessageUploader;
import com.monitor.cloudmessage.upload.callback.UploadCallback;
import com.monitor.cloudmessage.upload.entity.UploadRequest;

/**
 * SP文件收集
 */
public class SpFileHandler extends BaseCloudHandler implements UploadCallback {

    /**
     * Holds the last successful copy; a later message replaces it, and it stays null until a copy
     * succeeds.
     */
    private File spFile;

    @Override
    public String getCloudControlType() {
        return "sp";
    }

    @Override
    public List<String> getUploadFileList() {
        // Yields at most one path, or an empty list before any copy.
        List<String> uploadList = new ArrayList<>(1);
        if (spFile != null) {
            uploadList.add(spFile.getAbsolutePath());
        }
        return uploadList;
    }

    @Override
    public void notifyUploadBegin(String commandId) {

    }

    @Override
    public void notifyUploadEnd(String commandId, boolean isSuccess) {

    }

    @Override
    public boolean handleMessage(CloudMessage cloudMessage) throws Exception {
        JSONObject paramJson = new JSONObject(cloudMessage.getParams());
        if (!handleCommonMessage(paramJson, cloudMessage)) {
            //拷贝sp文件
            File outputFile = SpFileHelper.copySPFiles(CloudMessageManager.getInstance().getContext());
            if (outputFile == null) {
                sendError("sp文件拷贝失败", cloudMessage);
            } else {
                spFile = outputFile;
                //上传sp文件
                String fileType = paramJson.optString("fileContentType", "default_sp_file_type");
                UploadRequest uploadRequest = new UploadRequest(fileType, 0L, false, cloudMessage.getCommandId(), this, null);
                uploadRequest.setCompress(false);
                CloudMessageUploader.upload(uploadRequest);
            }
        }
        // Returns true on copy failure too, since the error has already been sent.
        return true;
    }
}
