/*
 * Runs prompt completions against the gai SSE chat service. createCompletionStream validates and
 * serializes the request, then wraps a StreamIterator, which parses each event into a
 * PromptMessage, in a sequential, ordered Stream. createCompletion turns off streaming, drains
 * that stream and builds its response from the first message.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import kd.ai.httpsse.core.SSEServiceInfo;
import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.prompt.PromptMessage;
import kd.ai.sdk.model.prompt.PromptRequest;
import kd.ai.sdk.model.prompt.PromptResponse;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.util.StringUtils;

/**
 * 问答服务
 *
 */
public class PromptService extends BaseService {

    /**
     * Service class that is passed with app id gai to SSEServiceInfo to select the SSE endpoint.
     */
    private static final String SERVICE_CLAZZ = "kd.ai.gai.sse.chatservice.Prompt";

    public PromptService(SDKConfig config) {
        super(config);
    }

    /**
     * 同步问答接口
     *
     * @param req 问答请求
     * @return 问答结果
     */
    public PromptResponse createCompletion(PromptRequest req) {
        // Streaming is switched off on the caller's own request object before it is serialized, so
        // the answer arrives in one message. An empty result raises AI-SDK-00005.
        req.setStream(false);
        List<PromptMessage> messages = createCompletionStream(req).collect(Collectors.toList());
        if (messages.isEmpty()) {
            throw new SDKException(new ErrorCode(ErrorCodes.RETURN_DATA_ERROR, ResManager.loadKDString("返回的数据结构有错", ErrorCodes.RETURN_DATA_ERROR, PROJECT_NAME)));
        }
        PromptMessage promptMessage = messages.get(0);
        return new PromptResponse(promptMessage.getLlmThink(), promptMessage.getLlmValue(),
                promptMessage.getReferenceInfos());
    }

    /**
     * 流式问答接口
     *
     * @param promptRequest 问答请求
     * @return 问答消息流
     */
    public Stream<PromptMessage> createCompletionStream(PromptRequest promptRequest) {
        if (promptRequest.getPromptNumber() == null) {
            throw new IllegalArgumentException("promptId is null");
        }
        if (StringUtils.isEmpty(promptRequest.getInput())) {
            throw new IllegalArgumentException("query is null");
        }
        // An empty session id is replaced by a random UUID on the request itself, before
        // serialization. The generated id is therefore both sent and visible to the caller
        // afterward.
        if (StringUtils.isEmpty(promptRequest.getSessionId())) {
            promptRequest.setSessionId(UUID.randomUUID().toString());
        }

        // Constructing the iterator already starts the SSE call on a pool thread, so the request
        // is sent even if the returned stream is never consumed.
        StreamIterator<PromptMessage> iterator = new StreamIterator<PromptMessage>(
                SSEServiceInfo.of("gai", SERVICE_CLAZZ),
                JSON.toJSONString(promptRequest)
        ) {
            @Override
            protected PromptMessage convertMessage(JSONObject data) {
                PromptMessage message = data.toJavaObject(PromptMessage.class);
                // A null conversion raises PARSER_JSON_ERROR here instead of returning null.
                if (message == null) {
                    throw new SDKException(ErrorCodes.PARSER_JSON_ERROR);
                }
                return message;
            }
        };
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED), false);
    }

}
