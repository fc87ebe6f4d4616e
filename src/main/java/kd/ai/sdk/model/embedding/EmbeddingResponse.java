/*
 * Reply of EmbeddingService.createEmbedding: the token count and one vector per input, paired with
 * that input.
 */
package kd.ai.sdk.model.embedding;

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
public class EmbeddingResponse implements Serializable {

    private Integer totalTokens;

    private List<EmbeddingData> data;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class EmbeddingData implements Serializable {

        private List<Float> embedding;

        private String input;
    }
}
