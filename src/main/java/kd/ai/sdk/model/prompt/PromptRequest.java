/*
 * Request of PromptService: the prompt to run on the input, streamed or whole.
 */
package kd.ai.sdk.model.prompt;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PromptRequest implements Serializable {

    /**
     * 提示词编码
     */
    private String promptNumber;

    private String input;

    private String sessionId;

    private boolean stream;
}
