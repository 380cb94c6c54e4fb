package com.ss.android.ugc.live.tools.publish

/**
 * Holds no state of its own; each enum tracks a separate part of upload progress.
 */
class ConcurrentUploadConstants {
    /*************** upload status ******************/
    enum class UploadStatus {
        // 上传完成
        UPLOAD_FINISH,

        // 上传异常
        UPLOAD_CANCEL,

        // 上传中
        UPLOADING
    }

    /*************** consume status ******************/
    enum class ConsumeStatus {
        //消费完成
        CONSUME_DONE,

        //消费等待数据
        CONSUME_WAIT_DATA,

        //消费异常
        CONSUME_FAIL,

        //消费结束
        CONSUME_END
    }

    /*************** get header size status ******************/
    enum class GetHeaderSizeStatus {
        //获取header_size等待
        GET_HEADER_SIZE_WAIT,

        //获取header_size完成
        GET_HEADER_SIZE_DONE
    }
}
