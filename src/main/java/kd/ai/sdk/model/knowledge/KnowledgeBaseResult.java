package kd.ai.sdk.model.knowledge;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 知识库检索结果
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class KnowledgeBaseResult implements Serializable {
    /**
     * 块段内容
     */
    private Chunk chunk;

    /**
     * 相似度评分
     */
    private Float score;

    /**
     * 得分来源，默认embedding（通过builder构建时不带默认值）
     */
    private String scoreFrom = "embedding";

    /**
     * 排名
     */
    private Integer rank;

    /**
     * 相似度类型
     */
    private String similarityType;

    /**
     * 块段信息
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Chunk implements Serializable {
        /**
         * 主键
         */
        private Long id;

        /**
         * 实体编码
         */
        private String entityId;

        /**
         * 块段内容
         */
        private String content;

        /**
         * 知识库ID
         */
        private Long knowledgeId;

        /**
         * 知识库名称
         */
        private String knowledgeName;

        /**
         * 块段类型
         */
        private String chunkType;

        /**
         * 块段顺序
         */
        private Integer chunkSeq;

        /**
         * 分组ID
         */
        private Long groupId;

        /**
         * 扩展内容
         */
        private String extendContent;
    }
}
