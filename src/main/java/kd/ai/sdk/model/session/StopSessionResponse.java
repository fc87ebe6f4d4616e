/*
 * Reply of SessionService.stopSession: success, or the remote error code and message.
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
public class StopSessionResponse implements Serializable {

    private boolean success;

    private String errorCode;

    private String message;
}
