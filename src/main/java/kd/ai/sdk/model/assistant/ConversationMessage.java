/*
 * Describes one user message in a conversation: the query text, string input parameters, and the
 * skill number and SkillTypeEnum it targets.
 */
package kd.ai.sdk.model.assistant;

import java.io.Serializable;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

/**
 * 消息实体
 * 用于描述对话中的一条消息。
 */
@Data
@Builder
public class ConversationMessage implements Serializable {

    private String skillNumber;
    private SkillTypeEnum skillType;
    /**
     * 用户输入的查询内容
     */
    private String query;

    /**
     * 输入参数
     */
    private Map<String, String>   inputParams;
}
