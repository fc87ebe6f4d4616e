/*
 * Pushes one agent message into an existing session through the platform's gai business service.
 * pushMessage checks its arguments, wraps the message in a JSON payload and returns the integer
 * that the remote call gives back.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.agent.AgentMessage;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 消息服务
 *
 */
public class MessageService extends BaseService {

    public MessageService(SDKConfig config) {
        super(config);
    }

    /**
     * 推送消息
     *
     * @param sessionId     会话id
     * @param agentMessage  要推送的消息
     *
     * @return 服务返回的结果
     *
     */
    public int pushMessage(String sessionId, AgentMessage agentMessage) {
        // Rejects a missing session id, a missing message, or a message whose own verifyData check
        // fails, all before any remote call is made.
        if (sessionId == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("sessionId"));
        }
        if (agentMessage == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("message"));
        }
        if (!agentMessage.verifyData()) {
            throw new SDKException(ErrorCodes.MESSAGE_DATA_ERROR);
        }

        Map<String, Object> paramObj = new HashMap<>();
        // The payload holds a one-element actionList plus the current epoch milliseconds as a
        // decimal string.
        paramObj.put("actionList", Collections.singletonList(agentMessage));
        paramObj.put("time", String.valueOf(System.currentTimeMillis()));

        Object[] params = new Object[]{sessionId, JSON.toJSONString(paramObj)};
        return (Integer) DispatchServiceHelper.invokeBizService("ai", "gai", "GaiMessageService", "pushMessage", params);
    }

}
