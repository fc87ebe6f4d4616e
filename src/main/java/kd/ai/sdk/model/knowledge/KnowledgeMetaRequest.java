package kd.ai.sdk.model.knowledge;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 语义检索请求
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class KnowledgeMetaRequest implements Serializable {
    /**
     * 查询内容
     */
    private String query;

    /**
     * 知识库ID列表
     */
    private List<String> entityIds;

    /**
     * 搜索类型
     */
    private String searchType;

    /**
     * 返回结果数量
     */
    private int topK;

    /**
     * 相似度阈值
     */
    private double threshold;

    /**
     * 返回结果是否要重新排序
     */
    private boolean rerank;
}
