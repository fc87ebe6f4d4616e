package kd.ai.sdk.model.assistant;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 列出数字助手请求参数
 */
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class AssistantListRequest implements Serializable {
}
