/*
 * Reply of RerankService.rerank: the chunks in the order the service ranked them, each with its
 * index in the request and its score.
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
public class RerankResponse implements Serializable {

    private List<RerankChunk> data;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RerankChunk implements Serializable {
        /**
         * 在请求chunks中的下标
         */
        private Integer index;

        private String content;

        private Float score;
    }
}
