/*
 * One message of an agent conversation: its type and the data of that type. Each MessageType holds
 * the class its data must have; the type's wire value is the constant's name, so pushed and
 * streamed messages read alike.
 */
package kd.ai.sdk.model.agent;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates the accessors, equals/hashCode over type and data, a builder and both
 * constructors. Nothing checks at build time that data suits type, so a mismatched message can be
 * built and only verifyData reveals it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AgentMessage implements Serializable {

    private MessageType type;

    /**
     * Held as Object so one field fits every type; readers cast it to the class from
     * type.getDataClass(), as the tests do with ChatData for CHAT.
     */
    private Object data;

    /**
     * 校验data是否为type对应的数据类型
     */
    public boolean verifyData() {
        // False for a null type; isInstance is false for null data, so a typed message without
        // data also fails, while a subclass of the data class passes. Example: ERROR with ChatData
        // gives false, CHAT with ChatData gives true.
        return type != null && type.getDataClass().isInstance(data);
    }

    /**
     * 消息类型
     */
    public enum MessageType {
        STREAM_START(StreamStartData.class),
        CHAT(ChatData.class),
        ERROR(ErrorData.class),
        STREAM_DONE(StreamDoneData.class),
        WAITING_DONE(WaitingDoneData.class),
        CHAT_BOTTOM(ChatBottomData.class),
        IDENTIFY_SKILL(IdentifySkillData.class),
        CONFIRM_CARD(ConfirmCardData.class),
        MULTI_MSG(MultiMsgData.class),
        ASK_USER(AskUserData.class),
        FORWARD(ForwardData.class),
        RECOMMEND_QUESTION(RecommendQuestionData.class),
        STOP_STREAM(StopStreamData.class),
        WAITING(WaitingData.class),
        END_OUTPUT(EndOutputData.class);

        /**
         * Set once per constant; it fixes which data class verifyData accepts.
         */
        private final Class<?> dataClass;

        MessageType(Class<?> dataClass) {
            this.dataClass = dataClass;
        }

        public Class<?> getDataClass() {
            return dataClass;
        }

        /**
         * Matches the exact, case-sensitive constant name by a linear scan of the fifteen
         * constants: "CHAT" gives CHAT, while "chat" or null gives null, so callers must handle
         * null for unknown types.
         */
        public static MessageType getByValue(String value) {
            for (MessageType type : values()) {
                if (type.name().equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ChatData implements Serializable {
        private String content;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ErrorData implements Serializable {
        private String message;
    }

    /**
     * The data classes from here on carry no fields, so among the fifteen types only CHAT and
     * ERROR hold content.
     */
    @Data
    public static class StreamStartData implements Serializable {
    }

    @Data
    public static class StreamDoneData implements Serializable {
    }

    @Data
    public static class WaitingDoneData implements Serializable {
    }

    @Data
    public static class ChatBottomData implements Serializable {
    }

    @Data
    public static class IdentifySkillData implements Serializable {
    }

    @Data
    public static class ConfirmCardData implements Serializable {
    }

    @Data
    public static class MultiMsgData implements Serializable {
    }

    @Data
    public static class AskUserData implements Serializable {
    }

    @Data
    public static class ForwardData implements Serializable {
    }

    @Data
    public static class RecommendQuestionData implements Serializable {
    }

    @Data
    public static class StopStreamData implements Serializable {
    }

    @Data
    public static class WaitingData implements Serializable {
    }

    @Data
    public static class EndOutputData implements Serializable {
    }
}
