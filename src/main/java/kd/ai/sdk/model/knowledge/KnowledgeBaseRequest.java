/*
 * Serializable Lombok bean holding a retrieval query with knowledge numbers, search mode, topK,
 * threshold and rerank options. rerank defaults to false, for built objects as for the no-args
 * constructor.
 */
package kd.ai.sdk.model.knowledge;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 知识库查询请求参数实体类
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class KnowledgeBaseRequest implements Serializable {


    /**
     * 问题（用来问的问题）
     */
    private String query;

    /**
     * 知识库名称
     */
    private List<String> knowledgeNumbers;

    /**
     * These constants carry no fields, and name() and valueOf() use the identifiers verbatim, so
     * renaming one changes its text form.
     */
    public enum SearchModeEnum {
        Q_CONTENT_ONLY,
        Q_ONLY,
        QA_ONLY,
        TEXT_ONLY,
        TEXT_QA;
    }

    /**
     * 检索模式枚举
     */
    private SearchModeEnum searchMode;

    /**
     * topK
     */
    private Integer topK;

    /**
     * 相关度阈值
     */
    private Float threshold;

    /**
     * 是否对检索内容进行排序
     */
    @Builder.Default
    private Boolean rerank = false;

    /**
     * rerank模型
     */
    private String rerankNumber;
}
