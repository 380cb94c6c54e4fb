/*
 * An ObjectInputStream that lets data serialized with SynthModel classes under shortvideo.model be
 * read into the same-named classes under basemodule.model. Each class descriptor read from the
 * stream is checked by name. Matching descriptors are replaced by the descriptor of the local
 * class, so the rest of deserialization resolves and validates against that class.
 */
package com.ss.android.ugc.live.shortvideo;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class MyObjectInputStream extends ObjectInputStream{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The superclass constructor reads the stream header, so construction throws on input that
     * does not begin with one.
     */
    public MyObjectInputStream (InputStream in) throws StreamCorruptedException, IOException
    {
        super(in);
    }

    // Maps SynthModel classes from the old shortvideo package to the basemodule package.
    @Override
    public ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass resultClassDescriptor;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16581, new Class[0], ObjectStreamClass.class)) {
            resultClassDescriptor = (ObjectStreamClass) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16581, new Class[0], ObjectStreamClass.class);
        } else {
            resultClassDescriptor = super.readClassDescriptor();
            // startsWith also matches longer names such as SynthModel$Inner, which map to the same
            // suffix under the new package.
            if (resultClassDescriptor.getName().startsWith("com.ss.android.ugc.live.shortvideo.model.SynthModel")) {
                // Class.forName throws ClassNotFoundException if the renamed class is absent, and
                // that exception ends the read.
                Class localClass = Class.forName(resultClassDescriptor.getName().replace("com.ss.android.ugc.live.shortvideo.model.SynthModel", "com.ss.android.ugc.live.basemodule.model.SynthModel"));
                Logger.e("Draft", "class name : " + resultClassDescriptor.getName().replace("com.ss.android.ugc.live.shortvideo.model.SynthModel", "com.ss.android.ugc.live.basemodule.model.SynthModel"));
                resultClassDescriptor = ObjectStreamClass.lookup(localClass);
            }
        }
        return resultClassDescriptor;
    }
}
