/*
 * Request of SessionService.createSession; it carries no fields.
 */
package kd.ai.sdk.model.session;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
public class CreateSessionRequest implements Serializable {
}
