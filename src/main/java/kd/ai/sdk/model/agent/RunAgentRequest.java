/*
 * Request of AgentService.runAgent; the session id is written back when the service resolves it.
 */
package kd.ai.sdk.model.agent;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RunAgentRequest implements Serializable {

    /**
     * 智能体编码
     */
    private String agentNumber;

    private String query;

    private String sessionId;

    private String traceId;
}
