/*
 * A singleton, created when the class loads, that maps a SignalImplType to an ISignalInterface;
 * SELF is the only case handled, and it returns SelfSignalImpl's shared instance.
 */
package com.bytedance.livestream.modules.rtc.signaling;

import com.bytedance.livestream.modules.rtc.signaling.impl.SelfNegotiation.SelfSignalImpl;
import com.bytedance.livestream.modules.rtc.signaling.interfaces.ISignalInterface;

public class SignalFactory {

    private static SignalFactory instance = new SignalFactory();

    public static SignalFactory getInstance() {
        return instance;
    }

    private SignalFactory() {

    }

    public ISignalInterface getSignalImpl(SignalImplType type) {
        return getSpecificImpl(type);
    }

    /**
     * Every other type returns null, and a null type throws NullPointerException at the switch.
     */
    protected ISignalInterface getSpecificImpl(SignalImplType type) {
        ISignalInterface impl = null;
        switch (type) {
            case SELF:
                impl = SelfSignalImpl.getInstance();
                break;
        }

        return impl;
    }
}
