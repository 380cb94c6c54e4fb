/*
 * Adapts a downloader BaseException to the bridge IBaseException. A null wrapped exception reports
 * code -99 and the text "-99". Otherwise the text is the code, a space and the message, for
 * example code 5 with message "x" gives "5 x".
 */
package com.ss.android.ugc.live.shortvideo.proxy.convert;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IBaseException;

public class BaseExceptionWapper extends Exception implements IBaseException {
    private BaseException baseException;

    public BaseExceptionWapper(BaseException exception) {
        this.baseException = exception;
    }

    @Override
    public int getErrorCode() {
        return baseException != null ? baseException.getErrorCode() : -99;
    }

    @Override
    public String toString() {
        return baseException != null ?
                baseException.getErrorCode() + " " + baseException.getErrorMessage() :
                String.valueOf(-99);
    }
}
