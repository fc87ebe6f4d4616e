/*
 * Runs agents and flows as streamed conversations. runAgent and runFlow check the request and
 * resolve a session id through the remote getOrCreateSession call, writing it back into the
 * caller's request. They wrap the query in a ConversationMessage tagged with the skill type and
 * hand a ConversationRequest to chat. chat fills a missing trace id from the current request
 * context and checks the session and skill number. It then sends the request as JSON to the SSE
 * chat service and returns the converted events as a sequential Stream of AgentMessage.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import kd.ai.httpsse.core.SSEServiceInfo;
import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.agent.AgentMessage;
import kd.ai.sdk.model.agent.AgentMessageConverter;
import kd.ai.sdk.model.agent.RunAgentRequest;
import kd.ai.sdk.model.agent.RunFlowRequest;
import kd.ai.sdk.model.assistant.ConversationMessage;
import kd.ai.sdk.model.assistant.ConversationRequest;
import kd.ai.sdk.model.assistant.SkillTypeEnum;
import kd.bos.context.RequestContext;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.util.StringUtils;

/**
 * Agent服务接口
 */
public class AgentService extends BaseService {
    private static final String SERVICE_CLAZZ = "kd.ai.gai.sse.chatservice.Chat";

    /**
     * 星瀚小助手的助手id
     */
    public static final long COSMIC_ASSISTANT_ID = 10000L;

    public AgentService(SDKConfig config) {
        super(config);
    }

    /**
     * 运行智能体
     */
    public Stream<AgentMessage> runAgent(RunAgentRequest request) {
        // Only null is rejected here; an empty agent number passes on and is rejected by the empty
        // check on the skill number in chat.
        if (request.getAgentNumber() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("agentId"));
        }
        if (request.getQuery() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("query"));
        }
        // The resolved id is stored back on the caller's request, so the caller can read it
        // afterwards and send it again to continue the same session.
        String sessionId = getOrCreateSession(request.getSessionId());
        request.setSessionId(sessionId);
        // Agents always get a fresh empty input map; any parameters an agent request might carry
        // are not forwarded.
        ConversationMessage requestMessage = ConversationMessage.builder()
                                                                .query(request.getQuery())
                                                                .skillNumber(request.getAgentNumber())
                                                                .skillType(SkillTypeEnum.AGENT)
                                                                .inputParams(new HashMap<>())
                .build();
        ConversationRequest conversationRequest = ConversationRequest.builder()
                                                                     .sessionId(sessionId)
                                                                     .chatTraceId(request.getTraceId())
                                                                     .message(requestMessage)
                .build();
        return chat(conversationRequest);
    }

    /**
     * 运行流程
     */
    public Stream<AgentMessage> runFlow(RunFlowRequest request) {
        // The flow number and query must be non-null; emptiness of the flow number is caught later
        // by the skill number check in chat.
        if (request.getFlowNumber() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("workflowId"));
        }
        if (request.getQuery() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("query"));
        }
        // This defaults the caller's own request in place, so inputParams is never null in the
        // message sent below.
        if (request.getParams() == null) {
            request.setParams(new HashMap<>());
        }
        String sessionId = getOrCreateSession(request.getSessionId());
        request.setSessionId(sessionId);
        ConversationMessage requestMessage = ConversationMessage.builder()
                                                                .query(request.getQuery())
                                                                .skillNumber(request.getFlowNumber())
                                                                .skillType(SkillTypeEnum.PROCESS)
                                                                .inputParams(request.getParams())
                .build();
        ConversationRequest conversationRequest = ConversationRequest.builder()
                                                                     .sessionId(sessionId)
                                                                     .chatTraceId(request.getTraceId())
                                                                     .message(requestMessage)
                .build();
        return chat(conversationRequest);
    }

    /**
     * Passes the given id, which may be null or empty, together with COSMIC_ASSISTANT_ID to
     * GaiSDKService in the APP_GAI app. The reply is cast to String, so a non-string reply throws
     * ClassCastException.
     */
    public String getOrCreateSession(String sessionId) {
        Object[] params = new Object[]{sessionId, COSMIC_ASSISTANT_ID};
        return (String) DispatchServiceHelper.invokeBizService("ai", APP_GAI, "GaiSDKService", "getOrCreateSession",
                params);
    }

    /**
     * Agent服务对话接口
     */
    Stream<AgentMessage> chat(ConversationRequest request) {
        // This runs before validation, so even a rejected request has its trace id set from
        // RequestContext when it arrived empty.
        if (StringUtils.isEmpty(request.getChatTraceId())) {
            request.setChatTraceId(RequestContext.get().getTraceId());
        }
        // The session id must already be resolved here; chat never creates one itself, unlike
        // runAgent and runFlow.
        if (StringUtils.isEmpty(request.getSessionId())) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("sessionId"));
        }
        if (request.getMessage() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("message"));
        }
        if (StringUtils.isEmpty(request.getMessage().getSkillNumber())) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("skillNumber"));
        }
        // The request is serialized once at this point, so changes made to it after chat returns
        // do not alter what the service receives. Each event's JSON object is turned into an
        // AgentMessage by AgentMessageConverter.
        StreamIterator<AgentMessage> iterator = new StreamIterator<AgentMessage>(SSEServiceInfo.of("gai", SERVICE_CLAZZ), JSON.toJSONString(request)) {
            @Override
            protected AgentMessage convertMessage(JSONObject data) {
                return AgentMessageConverter.fromJson(data);
            }
        };

        // The iterator's size is unknown, so the stream is ordered and non-parallel. Messages come
        // out in arrival order as the consumer pulls them.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED),
                false
        );

    }




}
