/*
 * Request of SessionService.stopSession: the session to stop.
 */
package kd.ai.sdk.model.session;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StopSessionRequest implements Serializable {

    /**
     * 会话id
     */
    private String sessionId;
}
