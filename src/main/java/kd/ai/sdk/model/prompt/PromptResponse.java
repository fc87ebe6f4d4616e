/*
 * Whole answer of PromptService.createCompletion.
 */
package kd.ai.sdk.model.prompt;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Carries the same three fields as PromptMessage; AgentTest expects llmValue of this whole answer
 * to equal the streamed pieces joined together.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PromptResponse implements Serializable {

    private String llmThink;

    private String llmValue;

    private List<Object> referenceInfos;
}
