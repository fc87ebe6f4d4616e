package kd.ai.sdk.model.knowledge;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 语义检索结果
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class KnowledgeMetaResult implements Serializable {
    /**
     * 实体ID
     */
    private String entityId;

    /**
     * 分段ID
     */
    private Long chunkId;

    /**
     * 文档标题
     */
    private String title;

    /**
     * 分段内容
     */
    private String chunk;

    /**
     * 得分
     */
    private float score;
}
