/*
 * An ObjectInputStream that tolerates serialVersionUID differences. For each class descriptor read
 * from the stream, it loads the named local class. If the local and stream version ids differ, it
 * prints a warning and returns the local descriptor, so the object is read against the local
 * class. In all other cases it keeps the stream descriptor.
 */
package com.ss.android.ugc.live.shortvideo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class DecompressibleInputStream extends ObjectInputStream {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecompressibleInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    @Override
    public ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16516, new Class[0], ObjectStreamClass.class)) {
            return (ObjectStreamClass) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16516, new Class[0], ObjectStreamClass.class);
        }
        ObjectStreamClass streamDescriptor = super.readClassDescriptor();
        Class<?> localClass = Class.forName(streamDescriptor.getName());
        if (localClass == null) {
            System.out.println("No local class for" + streamDescriptor.getName());
            return streamDescriptor;
        }
        // lookup returns null for classes that are not Serializable, and in that case the stream
        // descriptor is returned unchanged.
        ObjectStreamClass localDescriptor = ObjectStreamClass.lookup(localClass);
        if (localDescriptor != null) {
            long localSerialVersionUID = localDescriptor.getSerialVersionUID();
            long streamSerialVersionUID = streamDescriptor.getSerialVersionUID();
            // On a version mismatch, fall back to the local class descriptor
            if (streamSerialVersionUID != localSerialVersionUID) {
                StringBuffer stringBuffer = new StringBuffer("Overriding serialized class version mismatch:");
                stringBuffer.append("local serialVersionUID =").append(localSerialVersionUID);
                stringBuffer.append(" stream serialVersionUID =").append(streamSerialVersionUID);
                // Example: a local id of 2 and a stream id of 1 print this warning and return the
                // local descriptor; the InvalidClassException is built only for its message and is
                // never thrown, so reading continues.
                System.out.println("Potentially Fatal Deserialization Operation." + new InvalidClassException(stringBuffer.toString()));
                return localDescriptor;
            }
        }
        return streamDescriptor;
    }
}
