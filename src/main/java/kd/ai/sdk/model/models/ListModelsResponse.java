/*
 * Reply of the ModelService lists.
 */
package kd.ai.sdk.model.models;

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
public class ListModelsResponse implements Serializable {

    /**
     * Models of the one ModelType that was listed; null after the no-argument constructor or a
     * builder that skips it.
     */
    private List<Model> data;
}
