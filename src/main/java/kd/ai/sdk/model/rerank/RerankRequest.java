/*
 * Request of RerankService.rerank: the chunks to order against the query.
 */
package kd.ai.sdk.model.rerank;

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
public class RerankRequest implements Serializable {

    private String model;

    private String query;

    private List<String> chunks;
}
