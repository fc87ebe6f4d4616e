/*
 * Reply of SessionService.createSession: the id of the new session.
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
public class CreateSessionResponse implements Serializable {

    /**
     * 会话id
     */
    private String sessionId;
}
