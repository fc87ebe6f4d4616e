/*
 * Stand-in for the platform's remote GaiSDKService (the real one can't be had here): sessions in
 * GaiService's store, embeddings that hash each word of a text into its vector, and a rerank by
 * the share of the query's words each chunk holds.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.util.StringUtils;

public class GaiSDKService {

    public static String getOrCreateSession(String sessionId, long assistantId) {
        return sessionId != null && GaiService.SESSIONS.containsKey(sessionId) ? sessionId : GaiService.newSessionId();
    }

    public static Map<String, Object> embedding(String param) {
        JSONObject request = JSON.parseObject(param);
        List<String> inputs = request.getJSONArray("inputs") == null ? new ArrayList<>()
                : request.getJSONArray("inputs").toJavaList(String.class);
        if (inputs.isEmpty()) {
            return error("inputs is empty");
        }
        int dimensions = request.getInteger("dimensions") == null ? 8 : request.getInteger("dimensions");
        List<List<Float>> vectorList = new ArrayList<>();
        int totalTokens = 0;
        for (String input : inputs) {
            List<String> words = StandInData.words(input);
            totalTokens += words.size();
            float[] counts = new float[dimensions];
            for (String word : words) {
                counts[Math.floorMod(word.hashCode(), dimensions)]++;
            }
            // Scaled to unit length, so that a text's vector does not grow with its length.
            double squares = 0;
            for (float count : counts) {
                squares += count * count;
            }
            double length = Math.sqrt(squares);
            List<Float> vector = new ArrayList<>(dimensions);
            for (float count : counts) {
                vector.add(length == 0 ? 0f : (float) (count / length));
            }
            vectorList.add(vector);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("errCode", "0");
        reply.put("vectorList", vectorList);
        reply.put("totalTokens", totalTokens);
        return reply;
    }

    public static Map<String, Object> rerank(String param) {
        JSONObject request = JSON.parseObject(param);
        String query = request.getString("query");
        if (StringUtils.isEmpty(query)) {
            return error("query is empty");
        }
        List<String> chunks = request.getJSONArray("chunks").toJavaList(String.class);
        JSONArray data = new JSONArray();
        for (int i = 0; i < chunks.size(); i++) {
            JSONObject chunk = new JSONObject();
            chunk.put("index", i);
            chunk.put("content", chunks.get(i));
            chunk.put("score", StandInData.share(query, chunks.get(i)));
            data.add(chunk);
        }
        data.sort(Comparator.comparing(chunk -> -((JSONObject) chunk).getFloatValue("score")));
        Map<String, Object> reply = new HashMap<>();
        reply.put("errCode", "0");
        reply.put("data", data.toJSONString());
        return reply;
    }

    private static Map<String, Object> error(String errMsg) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("errCode", "GAI-400");
        reply.put("errMsg", errMsg);
        return reply;
    }
}
