/*
 * One model of a type, as ModelService copies it from the platform list.
 */
package kd.ai.sdk.model.models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Model implements Serializable {

    /**
     * 模型编码
     */
    private String id;

    private String name;

    private String llmType;

    private boolean active;
}
