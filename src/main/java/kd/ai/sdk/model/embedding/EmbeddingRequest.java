/*
 * Serializable Lombok bean holding the texts to embed plus model, metric and vector length; the
 * nested enum converts metric types to and from their lowercase text.
 */
package kd.ai.sdk.model.embedding;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 向量化请求入参实体类
 *
 */

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmbeddingRequest implements Serializable {

    /**
     * 需要向量化的内容列表
     */
    private List<String> inputs;

    /**
     * 向量化模型名称
     */
    private String model;

    /**
     * 向量度量方式枚举
     */
    public enum VectorMetricType {
        L2("l2"),
        COSINE("cosine");
        private String des;

        VectorMetricType(String des) {
            this.des = des;
        }

        @Override
        public String toString() {
            // Returns the lowercase text rather than the constant name, so string concatenation
            // yields "l2" or "cosine".
            return des;
        }

        public static VectorMetricType parse(String des) {
            VectorMetricType[] types = VectorMetricType.values();
            for (VectorMetricType type : types) {
                if (type.des.equals(des)) {
                    return type;
                }
            }
            // The match is exact and case-sensitive: parse("cosine") gives COSINE, while "COSINE",
            // unknown text or null all fall through to here and return null.
            return null;
        }
    }

    /**
     * 度量方式
     */
    private VectorMetricType metricType;

    /**
     * 向量长度
     */
    private Integer dimensions;
}
