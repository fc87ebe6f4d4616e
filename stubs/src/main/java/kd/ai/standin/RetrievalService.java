/*
 * Stand-in for the platform's remote RetrievalService (the real one can't be had here): searches
 * the data file's chunks of the named entities by word share, in the shape that
 * KnowledgeMetaService reads.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetrievalService {

    public static Map<String, Object> retrieval(String param) {
        JSONObject request = JSON.parseObject(param);
        List<String> entityIds = request.getJSONArray("entityIds") == null ? null
                : request.getJSONArray("entityIds").toJavaList(String.class);
        List<Map<String, Object>> results = new ArrayList<>();
        for (JSONObject hit : StandInData.search(request.getString("query"), "entityId", entityIds,
                request.getInteger("topK"), request.getFloat("threshold"))) {
            Map<String, Object> result = new HashMap<>();
            result.put("entityId", hit.getString("entityId"));
            result.put("chunkId", hit.getLong("id"));
            result.put("title", hit.getString("title"));
            result.put("chunk", hit.getString("content"));
            result.put("score", hit.getFloat("score"));
            results.add(result);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("results", results);
        return reply;
    }
}
