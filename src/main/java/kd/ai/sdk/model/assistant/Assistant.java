/*
 * One digital assistant as AssistantService.getAssistants reads it from the reply.
 */
package kd.ai.sdk.model.assistant;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Assistant implements Serializable {

    private String id;

    private String name;

    /**
     * 介绍
     */
    private String introduce;

    /**
     * 头像
     */
    private String picture;

    /**
     * 人设
     */
    private String persona;

    /**
     * 是否全员助手
     */
    private Boolean allStaff;
}
