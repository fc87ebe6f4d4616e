/*
 * Lists the two kinds of skill a ConversationMessage can target.
 */
package kd.ai.sdk.model.assistant;

/**
 * 技能类型枚举
 */
public enum SkillTypeEnum {
    PROCESS,
    AGENT
}
