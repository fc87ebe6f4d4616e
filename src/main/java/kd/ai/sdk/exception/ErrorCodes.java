/*
 * Collects the SDK's error code strings and prebuilt ErrorCode objects used to raise SDKException
 * or KDBizException. Fixed messages are built once as constants, while the two factory methods
 * format a message around the caller's parameter name, or entity and number, and create a new
 * ErrorCode on each call. Two messages are looked up through ResManager under the bos-ai-sdk
 * project, using the code as the resource key.
 */
package kd.ai.sdk.exception;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

public class ErrorCodes {

    public static final String GENERAL_ERROR = "AI-SDK-00001";

    public static final String HTTP_REQUEST_FAILED = "HTTP_REQUEST_FAILED";

    public static final ErrorCode DATA_EMPTY_ERROR = new ErrorCode("AI-SDK-00002", "data is empty.");

    public static final String SIZE_NOT_EQUAL_ERROR = "AI-SDK-00003";

    public static final String PARAM_EMPTY_ERROR_CODE = "AI-SDK-00008";

    public static ErrorCode PARAM_EMPTY_ERROR(String paramName) {
        return new ErrorCode(PARAM_EMPTY_ERROR_CODE, String.format("param %s is empty.", paramName));
    }

    public static final String PARSER_JSON_ERROR_CODE = "AI-SDK-00004";

    public static final ErrorCode PARSER_JSON_ERROR = new ErrorCode(PARSER_JSON_ERROR_CODE, ResManager.loadKDString("JSON结构不符，解析为空", PARSER_JSON_ERROR_CODE, "bos-ai-sdk"));

    public static final String RETURN_DATA_ERROR = "AI-SDK-00005";

    public static final String SSE_ERROR = "AI-SDK-00006";

    public static ErrorCode numberNotExistError(String entityNumber, String number) {
        return new ErrorCode("AI-SDK-00007", String.format("entity: %s number: %s not exist.", entityNumber, number));
    }

    public static final ErrorCode MESSAGE_DATA_ERROR = new ErrorCode("MESSAGE_DATA_ERROR", ResManager.loadKDString("message data和type不一致", "MESSAGE_DATA_ERROR", "bos-ai-sdk"));

}
