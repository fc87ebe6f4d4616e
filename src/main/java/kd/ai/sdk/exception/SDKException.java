/*
 * SDK exception built on KDBizException, created from a plain message, from an ErrorCode with
 * format arguments, or from those while also wrapping a cause.
 */
package kd.ai.sdk.exception;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

/**
 * SDK异常类
 *
 */
public class SDKException extends KDBizException {

    public SDKException(String message) {
        super(message);
    }

    public SDKException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }


    public SDKException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }
}
