/*
 * Holds entry points for text completion, one returning a response and one reporting through
 * message, error and completion callbacks. Both throw UnsupportedOperationException whenever
 * called.
 */
package kd.ai.sdk.service;

import java.util.function.Consumer;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.model.llm.CompletionRequest;
import kd.ai.sdk.model.llm.CompletionResponse;

public class LLMService extends BaseService {

    private static final String SERVICE_CLAZZ = "kd.ai.gai.sse.chatservice.LLM";

    public LLMService(SDKConfig config) {
        super(config);
    }

    //非流式文本生成
    public CompletionResponse createCompletion(CompletionRequest request){
        throw new UnsupportedOperationException("Not implemented yet");
    }

    //流式文本生成
    public void createCompletionStream(CompletionRequest request, Consumer<String> onMessage, Consumer<Throwable> onError, Runnable onComplete){
        throw new UnsupportedOperationException("Not implemented yet");
    }

}
