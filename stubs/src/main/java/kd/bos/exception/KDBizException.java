/*
 * Stand-in for the platform's kd.bos.exception.KDBizException: a business error carrying its
 * ErrorCode, whose message is the code's message formatted with the given arguments.
 */
package kd.bos.exception;

public class KDBizException extends RuntimeException {

    private ErrorCode errorCode;

    public KDBizException(String message) {
        super(message);
    }

    public KDBizException(ErrorCode errorCode, Object... args) {
        this(null, errorCode, args);
    }

    public KDBizException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(args.length == 0 ? errorCode.getMessage() : String.format(errorCode.getMessage(), args), cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
