/*
 * Reply of LLMService, which is not implemented yet.
 */
package kd.ai.sdk.model.llm;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
public class CompletionResponse implements Serializable {
}
