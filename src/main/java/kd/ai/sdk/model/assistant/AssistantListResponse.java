/*
 * Reply of AssistantService.getAssistants.
 */
package kd.ai.sdk.model.assistant;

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
public class AssistantListResponse implements Serializable {

    /**
     * The assistants read from the reply; null after the no-argument constructor or a builder that
     * leaves it unset.
     */
    private List<Assistant> data;
}
