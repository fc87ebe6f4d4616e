/*
 * Request of AgentService.runFlow, with the flow input parameters; the session id is written back when the service resolves it.
 */
package kd.ai.sdk.model.agent;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RunFlowRequest implements Serializable {

    /**
     * 流程编码
     */
    private String flowNumber;

    private String query;

    /**
     * 流程输入参数
     */
    private Map<String, String> params;

    private String sessionId;

    private String traceId;
}
