/*
 * Turns an asynchronous SSE call into a blocking Iterator. The constructor starts the call on a
 * pool thread. The subscriber callbacks parse each event, push converted messages onto a shared
 * queue and set the volatile completed and error flags. Meanwhile hasNext, on the consuming
 * thread, polls that queue until a message arrives, the stream completes or an error appears.
 * Subclasses supply only convertMessage.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kd.ai.httpsse.client.SSEMServiceClient;
import kd.ai.httpsse.core.SSEServiceInfo;
import kd.ai.httpsse.service.rx.SSESubscriber;
import kd.ai.sdk.exception.SDKException;
import kd.bos.exception.ErrorCode;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.threads.ThreadPools;
import kd.bos.util.StringUtils;

/**
 * 一个Sse的通用流式迭代器. <br/>
 * <br/>实现这个抽象类实现 convertMessage 方法即可。其它功能都有实现。 <br/>
 * <br/> 通过这个迭代器，只需要关心几个方法： <br/>
 * convertMessage： 如何将返回的 json 转换成一个消息对象。 <br/>
 * 结束条件： [DONE] 或者返回值带end属性为true时会终止循环。 <br/>
 * 异常时会抛出异常，抛出异常格式为 {@link RuntimeException} <br/>
 *
 */
public abstract class StreamIterator<T> implements Iterator<T> {

    protected static final Log log = LogFactory.getLog(StreamIterator.class);

    /**
     * Unbounded queue that hands messages from the SSE callback thread to the iterating thread.
     */
    private final BlockingQueue<T> messageQueue = new LinkedBlockingQueue<>();
    private volatile boolean completed = false;
    private volatile Throwable error = null;
    /**
     * Message that hasNext has already taken from the queue; it is held until next returns it and
     * is read and written only by hasNext and next.
     */
    private T nextMessage = null;

    public StreamIterator(SSEServiceInfo sseServiceInfo, String requestBody) {
        // Start a new thread for the actual SSE streaming
        ThreadPools.executeOnce("sse-" + sseServiceInfo.getAppId() + "-" + sseServiceInfo.getServiceClass(), () -> {
            try {
                // Exceptions from running the call are logged and stored in error, and the next
                // hasNext call rethrows them.
                invokeClient(sseServiceInfo, requestBody);
            } catch (Exception e) {
                log.error("sse invoke error", e);
                error = e;
            }
        });
    }

    private void invokeClient(SSEServiceInfo sseServiceInfo, String requestBody) {
        // 流式调用
        SSEMServiceClient.invoke(sseServiceInfo, requestBody, new SSESubscriber<String>() {
            @Override
            public void onNext(String msg) {
                if ("[DONE]".equals(msg)) {
                    completed = true;
                    return;
                }
                // 去掉 data: 前缀后使用FastJson解析
                if (msg.startsWith("data:")) {
                    // An event such as data:{"end":true} loses its five-character data: prefix,
                    // which leaves {"end":true} for the JSON parser.
                    msg = msg.substring(5);
                }
                JSONObject dataObj = JSONObject.parseObject(msg);
                String errCode = dataObj.getString("errCode");
                // An absent or empty errCode, or "0", counts as success. Any other code is stored
                // as an SDKException and ends the stream without converting the event.
                if (StringUtils.isNotEmpty(errCode) && !"0".equals(errCode)) {
                    String message = dataObj.getString("errMsg");
                    log.error("sse error, errCode: {}, errMsg: {}", errCode, message);
                    error = new SDKException(new ErrorCode(errCode, message));
                    completed = true;
                    return;
                }
                // 调用下方定义的抽象方法转换成消息对象
                T message = convertMessage(dataObj);
                // A message is queued before the end flag is read, so the final event's payload is
                // still delivered. A null conversion or a refused offer ends the stream.
                if (message != null) {
                    if(!messageQueue.offer(message)) {
                        log.error("messageQueue offer error");
                        completed = true;
                    }
                } else {
                    log.error("convertAgentMessage error, msg: {}", msg);
                    completed = true;
                }

                // 流式结束条件
                Boolean end = dataObj.getBoolean("end");
                if (end != null && end) {
                    completed = true;
                }
            }

            public void onError(Throwable ex) {
                error = ex;
                completed = true;
            }

            public void onComplete() {
                completed = true;
            }
        });
    }

    /**
     * 转换返回数据为消息对象
     */
    protected abstract T convertMessage(JSONObject data);

    @Override
    public boolean hasNext() {
        if (nextMessage != null) {
            return true;
        }

        // A stored error is rethrown, wrapped in RuntimeException, ahead of any queued messages.
        if (error != null) {
            throw new RuntimeException("Stream error", error);
        }

        // Try to get a message if available
        try {
            while (!completed && error == null) {
                // Polls in 100 ms steps so that the completed and error flags, which the other
                // thread sets, are rechecked at least that often.
                nextMessage = messageQueue.poll(100, TimeUnit.MILLISECONDS);
                if (nextMessage != null) {
                    return true;
                }
            }
            if (error != null) {
                throw new RuntimeException("Stream error", error);
            }
            // After completion each hasNext call takes at most one leftover message, so the queue
            // drains one element per call until poll returns null.
            if (completed) {
                // when completed, there may be still messages in queue
                nextMessage = messageQueue.poll();
            }
            return nextMessage != null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag and reports that there are no more elements.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T message = nextMessage;
        nextMessage = null;
        return message;
    }

}
