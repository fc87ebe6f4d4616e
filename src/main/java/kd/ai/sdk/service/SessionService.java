/*
 * Creates and stops chat sessions through the gai GaiService. Both methods serialize the request
 * to JSON, send it as the single argument and parse the JSON string reply, whose status field is
 * errorCode rather than errCode. createSession throws on failure and returns the data object.
 * stopSession does not throw for a remote error and reports it in a StopSessionResponse instead.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.session.CreateSessionRequest;
import kd.ai.sdk.model.session.CreateSessionResponse;
import kd.ai.sdk.model.session.StopSessionRequest;
import kd.ai.sdk.model.session.StopSessionResponse;
import kd.bos.exception.ErrorCode;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 会话服务
 *
 */
public class SessionService extends BaseService {

    public SessionService(SDKConfig config) {
        super(config);
    }

    /**
     * 创建会话
     *
     * @param request 创建会话请求
     * @return 会话信息
     */
    public CreateSessionResponse createSession(CreateSessionRequest request) {
        String param = JSON.toJSONString(request);
        String result = (String) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiService",
                "newSession",
                new Object[]{param}
        );
        JSONObject resultJson = JSON.parseObject(result);
        // 错误码为0表示成功，该接口返回的字段名是errorCode
        if (!"0".equals(resultJson.get("errorCode"))) {
            throw new SDKException(new ErrorCode(resultJson.getString("errorCode"), resultJson.getString("message")));
        }
        // A success reply without data is treated as an error; otherwise data is bound to
        // CreateSessionResponse.
        if (resultJson.get("data") == null) {
            throw new SDKException(ErrorCodes.DATA_EMPTY_ERROR);
        }
        return resultJson.getObject("data", CreateSessionResponse.class);
    }

    /**
     * 终止会话
     *
     * @param request 终止会话请求
     * @return 会话信息
     */
    public StopSessionResponse stopSession(StopSessionRequest request) {
        // Only a null session id is rejected here; an empty string is still sent.
        if (request.getSessionId() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("sessionId"));
        }

        String param = JSON.toJSONString(request);
        String result = (String) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiService",
                "stopChat",
                new Object[]{param}
        );
        JSONObject resultJson = JSON.parseObject(result);
        // 错误码为0表示成功，该接口返回的字段名是errorCode
        StopSessionResponse response = new StopSessionResponse();
        if (!"0".equals(resultJson.get("errorCode"))) {
            response.setErrorCode(resultJson.getString("errorCode"));
            response.setMessage(resultJson.getString("message"));
            response.setSuccess(false);
        } else {
            response.setSuccess(true);
        }
        return response;
    }
}
