package com.ss.android.ugc.live.app;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

/**
 * Reads ID-value pairs that packaging wrote into the APK Signing Block (the block between the
 * zip entries and the central directory, v2 signature scheme).
 */
public final class ApkUtil {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkUtil() {
    }

    /**
     * The value stored under id as a UTF-8 string, or null when the file has no signing block or
     * no such id.
     */
    public static String findIdStringValue(String apkPath, int id) throws IOException {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkPath, "r")) {
            FileChannel channel = file.getChannel();
            long cdOffset = findCentralDirectoryOffset(channel);
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(channel, cdOffset - 24, 24);
            long sizeInFooter = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8) {
                return null;
            }
            long blockStart = cdOffset - (sizeInFooter + 8);
            if (blockStart < 0) {
                return null;
            }
            ByteBuffer block = read(channel, blockStart, (int) (sizeInFooter + 8));
            if (block.getLong(0) != sizeInFooter) {
                return null;
            }
            // Pairs lie between the leading size field and the footer (size field and magic).
            int position = 8;
            int end = block.capacity() - 24;
            while (position + 12 <= end) {
                long length = block.getLong(position);
                if (length < 4 || length > end - position - 8) {
                    return null;
                }
                int pairId = block.getInt(position + 8);
                if (pairId == id) {
                    byte[] value = new byte[(int) length - 4];
                    block.position(position + 12);
                    block.get(value);
                    return new String(value, Charset.forName("UTF-8"));
                }
                position += 8 + (int) length;
            }
            return null;
        }
    }

    /** Finds the End of Central Directory record and returns the central directory's offset. */
    private static long findCentralDirectoryOffset(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int searchSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = read(channel, fileSize - searchSize, searchSize);
        for (int i = searchSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xffff) == searchSize - EOCD_MIN_SIZE - i) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
