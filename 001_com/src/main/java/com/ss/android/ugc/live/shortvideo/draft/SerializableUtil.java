package com.ss.android.ugc.live.shortvideo.draft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialization of the draft models stored as blobs in the draft table.
 */
public class SerializableUtil {

    private SerializableUtil() {
    }

    /**
     * The object read back from bytes, or null when bytes is null or cannot be read (for example a
     * class that changed since it was stored).
     */
    public static Object bytesToObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The serialized bytes of obj, or null when it cannot be written.
     */
    public static byte[] objectToBytes(Serializable obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(obj);
        } catch (Exception e) {
            return null;
        }
        return baos.toByteArray();
    }
}
