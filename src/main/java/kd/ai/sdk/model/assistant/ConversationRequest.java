package kd.ai.sdk.model.assistant;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * 会话请求参数实体
 * 用于描述用户发起对话时的请求数据，包括会话 ID、追踪 ID 和消息内容。
 */
@Data
@Builder
public class ConversationRequest implements Serializable {

    /**
     * 用户对话id
     */
    private String sessionId;

    /**
     * 对话追踪ID
     */
    private String chatTraceId;

    /**
     * 消息内容，包含用户输入的查询和相关的元信息
     */
    private ConversationMessage message;
}
