/*
 * One event of a prompt answer: thinking, answer text and references.
 */
package kd.ai.sdk.model.prompt;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PromptMessage implements Serializable {

    private String llmThink;

    private String llmValue;

    private List<Object> referenceInfos;
}
