/*
 * Stages encoder output in a local file and hands it back out as numbered upload slices,
 * coordinating a producing thread and consuming threads through commands run by a
 * PublishCommandExecutor. produce() submits a ProduceCommand that writes bytes at their file
 * offset and waits for it to signal produceCondition, then wakes consumers. The first write into
 * an empty file reserves a zero-filled region whose length becomes mp4HeaderSize. consume() and
 * headerSize submit commands and wait on consumeCondition, resubmitting while the command reports
 * that it needs more data, and slicePool remembers the slices already handed out so each new slice
 * starts where the previous one ended. stopUpload() or cancelUpload() ends the session through a
 * FinishCommand that wakes waiters, closes the file and shuts the executor down.
 */
package com.ss.android.ugc.live.tools.publish

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.publish.ConcurrentUploadConstants.ConsumeStatus
import com.ss.android.ugc.live.tools.publish.ConcurrentUploadConstants.GetHeaderSizeStatus
import com.ss.android.ugc.live.tools.publish.ConcurrentUploadConstants.UploadStatus
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class ConcurrentSliceUploader(filePath: String) : UploadStream {

    companion object {
    }

    /**
     * File that slices are read back from; its length decides how far a consumer may read and
     * where the end marker falls.
     */
    var outPutFile: File? = null
    /**
     * Opened read-write over outPutFile; stays null if creating or opening the file throws, and
     * every seek, read and write goes through it with safe calls.
     */
    var raf: RandomAccessFile? = null

    private val logService: ILogService = EnvUtils.logService()

    var commandExecutor: PublishCommandExecutor? = null

    val produceLock = ReentrantLock()
    val produceCondition = produceLock.newCondition()

    /**
     * Shared by consume(), waitForHeaderSize() and produce(): commands signal it when they reach a
     * final status, and produce() signals it after each write so consumers waiting for data retry.
     */
    val consumeLock = ReentrantLock()
    val consumeCondition = consumeLock.newCondition()

    /**
     * Moved away from UPLOADING only by stopUpload() or cancelUpload() and back by resetStatus();
     * every entry point checks it through getUploadStatusCode().
     */
    @Volatile
    private var uploadStatus: UploadStatus = UploadStatus.UPLOADING

    /**
     * Copied from the encoder's isFinish flag after each write; once true, ConsumeCommand trims an
     * overrunning slice to the file length and can produce the header slice and the end marker.
     */
    @Volatile
    override var isProduceFinish: Boolean = false

    /**
     * Blocks the caller on every read until the header size is known or the session ends; see
     * waitForHeaderSize() for the values returned.
     */
    override val headerSize: Int
        get() = waitForHeaderSize()

    /**
     * Leaves mp4HeaderSize, slicePool and the file untouched and does not recreate an executor
     * that FinishCommand has shut down.
     */
    override fun resetStatus() {
        isProduceFinish = false
        uploadStatus = UploadStatus.UPLOADING
    }

    /**
     * Length of the reserved region at the start of the file, taken from the offset of the first
     * write into an empty file; 0 means nothing has been written yet, so the first slice cannot be
     * placed.
     */
    @Volatile
    var mp4HeaderSize: Int = 0

    /**
     * Slices already read back, in creation order; the last one's end is where the next new slice
     * starts, and a slice whose id is already here is reused instead of recomputed.
     */
    val slicePool = LinkedList<UploadSlice>()

    init {
        initOutputFile(filePath)
    }

    /**
     * Callers return this code as-is and treat any negative value as the end of the session: -1
     * once stopped, -2 once cancelled, 1 while uploading.
     */
    private fun getUploadStatusCode(): Int {
        return if (UploadStatus.UPLOAD_FINISH == uploadStatus) {
            -1
        } else if (UploadStatus.UPLOAD_CANCEL == uploadStatus) {
            -2
        } else
            1
    }

    /**
     * Acts only while uploading, so a repeated call or a call after stopUpload() does nothing;
     * calls that reach a status check afterwards return -2.
     */
    override fun cancelUpload() {
        if (uploadStatus == UploadStatus.UPLOADING) {
            uploadStatus = UploadStatus.UPLOAD_CANCEL
            try {
                commandExecutor?.executeCommand(FinishCommand())
            } catch (e: InterruptedException) {
            }
        }
    }

    /**
     * Returns null when raf was never opened and 0 when reading the length throws.
     */
    override fun getCurOutPutFileLength(): Long? {
        var length: Long? = null
        try {
            length = raf?.length()
        } catch (e: Exception) {
            length = 0
        }

        return length ?: null
    }

    /**
     * Same path as cancelUpload(), but later status checks return -1.
     */
    override fun stopUpload() {
        if (uploadStatus == UploadStatus.UPLOADING) {
            uploadStatus = UploadStatus.UPLOAD_FINISH
            try {
                commandExecutor?.executeCommand(FinishCommand())
            } catch (e: InterruptedException) {
            }
        }
    }


    /**
     * Submits a HeaderSizeCommand, waits in 30-second awaits until it has a status, and resubmits
     * while that status is GET_HEADER_SIZE_WAIT. The command sets that status without signalling,
     * so each round ends on the next signal from produce() or FinishCommand, and if that await
     * timed out the call throws. Returns the negative status code if the session ends meanwhile,
     * otherwise mp4HeaderSize, or -1 if it is still not positive.
     */
    private fun waitForHeaderSize(): Int {

        var checkUploadStatus = getUploadStatusCode()
        if (checkUploadStatus < 0) {
            return checkUploadStatus
        }

        if (mp4HeaderSize > 0) return mp4HeaderSize

        val headerSizeCommand = HeaderSizeCommand()
        consumeLock.lock()
        try {
            do {
                commandExecutor?.executeCommand(headerSizeCommand)
                var awaitLock: Boolean
                do {

                    awaitLock = consumeCondition.await(30, TimeUnit.SECONDS)
                } while (!headerSizeCommand.isFinish())

                //wait for return if timeout abort
                if (!awaitLock) {
                    throw RuntimeException("upload timeout")
                }

                //check cancel
                checkUploadStatus = getUploadStatusCode()
                if (checkUploadStatus < 0) {
                    return checkUploadStatus
                }
            } while (headerSizeCommand.mStatus == GetHeaderSizeStatus.GET_HEADER_SIZE_WAIT)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        } finally {
            consumeLock.unlock()
        }

        return if (mp4HeaderSize <= 0) -1 else mp4HeaderSize
    }

    var lifeCycleCallback: UploadCallback? = null


    override fun setCallback(lifeCycleCallback: UploadCallback) {
        this.lifeCycleCallback = lifeCycleCallback
    }

    /**
     * Any existing file at the path is deleted so writing starts from an empty file, which is what
     * lets the first ProduceCommand record the header size; I/O failures are swallowed and leave
     * raf null.
     */
    private fun initOutputFile(path: String) {
        commandExecutor = PublishCommandExecutor()
        uploadStatus = UploadStatus.UPLOADING
        outPutFile = File(path)
        if (EnvUtils.fileOperation().checkFileExists(path)) {
            EnvUtils.fileOperation().removeFile(path)
        }
        try {
            outPutFile?.createNewFile()
            raf = RandomAccessFile(outPutFile!!, "rw")
        }catch (ignore: FileNotFoundException)  {
        } catch (ignore: IOException) {

        }

    }

    /**
     * Fills data with the next bytes for sliceId and returns the count copied after CONSUME_DONE,
     * 0 after the end marker, or the negative status code once the session ends. Throws on a read
     * failure, on interruption, or when the await that ends a wait had timed out after 30 seconds.
     */
    override fun consume(sliceId: Int, data: ByteArray, size: Int): Int {
        var checkUploadStatus = getUploadStatusCode()
        if (checkUploadStatus < 0) {
            return checkUploadStatus
        }

        val consumeCommand = ConsumeCommand(sliceId, data, size)

        // The lock is held before the command is submitted; if the command runs on another thread,
        // its signalAll, which needs this lock, cannot fire before await releases it.
        consumeLock.lock()
        try {
            do {
                //block
                consumeCommand.clearStatus()
                commandExecutor?.executeCommand(consumeCommand)
                var awaitLock: Boolean
                do {
                    awaitLock = consumeCondition.await(30, TimeUnit.SECONDS)
                } while (!consumeCommand.isFinish())

                //wait for return if timeout abort
                if (!awaitLock) {
                    throw RuntimeException("upload timeout")
                }

                //check cancel
                checkUploadStatus = getUploadStatusCode()
                if (checkUploadStatus < 0) {
                    return checkUploadStatus
                }
            } while (consumeCommand.mStatus == ConsumeStatus.CONSUME_WAIT_DATA)

        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        } finally {
            consumeLock.unlock()
        }

        return when (consumeCommand.mStatus) {
            ConsumeStatus.CONSUME_FAIL -> throw RuntimeException(consumeCommand.mFailException)
            ConsumeStatus.CONSUME_END -> 0
            ConsumeStatus.CONSUME_DONE -> consumeCommand.mConsumeSize
            else -> consumeCommand.mConsumeSize
        }


    }

    /**
     * offset is the file position for the write, while bytes are always taken from the start of
     * data. Waits until the ProduceCommand signals or FinishCommand wakes it, swallowing
     * exceptions while waiting, and does nothing once the session has ended.
     */
    override fun produce(data: ByteArray, offset: Int, size: Int, isFinish: Boolean) {
        if (getUploadStatusCode() < 0) return

        val produceCommand = ProduceCommand(data, offset, size)

        try {
            // Held before submitting for the same reason as in consume().
            produceLock.lock()
            commandExecutor?.executeCommand(produceCommand)
            produceCondition?.await()
        } catch (e: Exception) {

        }finally {
            produceLock.unlock()
        }

        // Set before consumers are woken so a retrying ConsumeCommand already sees whether
        // production has finished.
        this.isProduceFinish = isFinish

        consumeLock.lock()
        consumeCondition.signalAll()
        consumeLock.unlock()
    }

    /**
     * Reports GET_HEADER_SIZE_DONE with a signal once mp4HeaderSize is known; otherwise it only
     * records GET_HEADER_SIZE_WAIT, leaving the waiter to wake on the next signal from produce().
     */
    private inner class HeaderSizeCommand : PublishCommand {

        @Volatile var mStatus: GetHeaderSizeStatus? = null

        fun isFinish() = mStatus != null
        override fun execute() {
            if (mp4HeaderSize > 0) {
                updateStatus(GetHeaderSizeStatus.GET_HEADER_SIZE_DONE)
            } else {
                mStatus = GetHeaderSizeStatus.GET_HEADER_SIZE_WAIT
            }
        }

        private fun updateStatus(status: GetHeaderSizeStatus) {
            consumeLock.lock()
            this.mStatus = status
            consumeCondition.signalAll()
            consumeLock.unlock()
        }
    }

    /**
     * When the file is still empty, offset also becomes mp4HeaderSize and that many zero bytes are
     * written first. Example: a first write with offset 40 and size 1000 leaves a 1040-byte file
     * with 40 zero bytes in front. produceCondition is signalled even when the write throws, so
     * produce() is woken either way.
     */
    private inner class ProduceCommand(private val mData: ByteArray, private val offset: Int, private val size: Int) : PublishCommand {

        @Volatile
        var produceException: Exception? = null

        override fun execute() {
            try {
                if (raf != null && raf!!.length() == 0L) {
                    mp4HeaderSize = offset
                    val empty = ByteArray(offset)
                    raf?.write(empty, 0, offset)
                }
                raf?.seek(offset.toLong())
                raf?.write(mData, 0, size)
            } catch (e: IOException) {
                produceException = e
            }
            produceLock.lock()
            produceCondition.signalAll()
            produceLock.unlock()
        }

    }

    private inner class ConsumeCommand(private val sliceId: Int, private val mData: ByteArray, @Volatile
    private var size: Int) : PublishCommand {

        @Volatile
        var mConsumeSize: Int = 0

        @Volatile

        var mStatus : ConsumeStatus?  = null
        var mFailException: Exception? = null

        internal fun clearStatus() {
            mStatus = null
        }

        fun isFinish() = mStatus != null


        private fun findSlice() = slicePool.firstOrNull { sliceId == it.sliceId }

        /**
         * The first slice starts at mp4HeaderSize (null while it is 0, so execute waits), later
         * ones at the previous slice's end. After production has finished, slice id 0 becomes the
         * header slice from offset 0, and a slice starting at or past the file length becomes the
         * end marker. Example: header 40, file length 1040, slices of 500 start at 40 and 540, and
         * the next one, at 1040, becomes the marker.
         */
        private fun createSlice(): UploadSlice? {
            var uploadSlice = findSlice()
            if (uploadSlice == null) {

                var offset: Int
                if (slicePool.isEmpty()) {
                    offset = if (mp4HeaderSize > 0) mp4HeaderSize else return null
                } else {
                    offset = slicePool.last.end
                    if (isProduceFinish) {
                        if (sliceId == 0) {
                            size = mp4HeaderSize
                            offset = 0
                        } else {
                            val startSize = offset.toLong()
                            val currentFileLen = outPutFile?.length() ?: null
                            if (currentFileLen == null) throw NullPointerException()
                            if (startSize >= currentFileLen) {
                                size = 0
                                offset = 0
                            }
                        }
                    }
                }
                uploadSlice = UploadSlice(sliceId, offset, size)
            }
            return uploadSlice
        }

        /**
         * Waits with CONSUME_WAIT_DATA, and no signal, when the slice cannot be placed or reaches
         * past the file before production has finished; after it has finished, an overrunning
         * slice is cut to end at the file length. Example: offset 540, size 1000, file length 1040
         * gives size 500.
         */
        override fun execute() {
            val uploadSlice = createSlice()
            if (uploadSlice == null) {
                mStatus = ConsumeStatus.CONSUME_WAIT_DATA
                return
            }
            try {
                val hasSize = outPutFile?.length() ?: null
                if (hasSize == null) throw NullPointerException()
                if (uploadSlice.end > hasSize) {
                    if (isProduceFinish) {
                        val fileSize = outPutFile?.length()?.toInt() ?: null
                        if (fileSize == null) throw NullPointerException()
                        uploadSlice.size = fileSize - uploadSlice.offset // 本次slice的大小
                    } else {
                        mStatus = ConsumeStatus.CONSUME_WAIT_DATA
                        return
                    }
                }
                this.mConsumeSize = uploadSlice.size

                raf?.seek(uploadSlice.offset.toLong())

                if (uploadSlice.size < 0) {
                    updateStatus(ConsumeStatus.CONSUME_FAIL)
                    return
                } else{

                    raf?.read(mData, 0, uploadSlice.size)

                    slicePool.add(uploadSlice)

                    // The zero-length end marker reports CONSUME_END, which consume() turns into a
                    // return value of 0.
                    if (uploadSlice.isLastSlice()) {
                        updateStatus(ConsumeStatus.CONSUME_END)
                        return
                    } else
                        updateStatus(ConsumeStatus.CONSUME_DONE)
                }
            } catch (e: IOException) {
                mFailException = e
                updateStatus(ConsumeStatus.CONSUME_FAIL)
            }
        }


        /**
         * Final statuses go through this so the status write and the signal happen under
         * consumeLock.
         */
        private fun updateStatus(status: ConsumeStatus) {
            consumeLock.lock()
            this.mStatus = status
            consumeCondition.signalAll()
            consumeLock.unlock()
        }

    }

    /**
     * Wakes consumers, notifies the callback, wakes any blocked produce(), and only then closes
     * the file and shuts the executor down.
     */
    private inner class FinishCommand : PublishCommand {
        override fun execute() {
            consumeLock.lock()
            consumeCondition.signalAll()
            consumeLock.unlock()

            lifeCycleCallback?.onNotifyConsumeAfterFinish()

            produceLock.lock()
            produceCondition.signalAll()
            produceLock.unlock()

            try {
                raf?.close()
            } catch (ignore: IOException) {
            }
            commandExecutor?.shutDown()
        }
    }
}
