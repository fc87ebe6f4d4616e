/*
 * Stand-in for the platform's remote AIKMService (the real one can't be had here): searches the
 * data file's chunks of the named knowledge bases by word share, in the shape that
 * KnowledgeBaseService reads.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIKMService {

    public static List<Map<String, Object>> retrievalForSDK(String query, Object unused, String searchMode,
            Integer topK, Float threshold, Boolean rerank, String rerankNumber, List<String> knowledgeNumbers) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (JSONObject hit : StandInData.search(query, "knowledgeNumber", knowledgeNumbers, topK, threshold)) {
            Map<String, Object> chunk = new HashMap<>();
            chunk.put("id", hit.getLong("id"));
            chunk.put("entityId", hit.getString("entityId"));
            chunk.put("content", hit.getString("content"));
            chunk.put("knowledgeId", hit.getLong("knowledgeId"));
            chunk.put("knowledgeName", hit.getString("knowledgeName"));
            chunk.put("chunkType", hit.getString("chunkType"));
            chunk.put("chunkSeq", hit.getInteger("chunkSeq"));
            chunk.put("groupId", hit.getLong("groupId"));
            chunk.put("extendContent", hit.getString("title"));
            Map<String, Object> result = new HashMap<>();
            result.put("chunk", chunk);
            result.put("score", BigDecimal.valueOf(hit.getFloatValue("score")));
            result.put("scoreFrom", Boolean.TRUE.equals(rerank) ? "rerank" : "embedding");
            result.put("rank", results.size() + 1);
            result.put("similarityType", searchMode);
            results.add(result);
        }
        return results;
    }
}
