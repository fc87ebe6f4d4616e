/*
 * Stand-in for the platform's remote AiccService (the real one can't be had here): lists the
 * stand-ins' own models of each type from the data file.
 */
package kd.ai.standin;

import java.util.List;
import java.util.Map;

public class AiccService {

    public static List<Map<String, Object>> getLlmList() {
        return models("LLM");
    }

    public static List<Map<String, Object>> getRerankList() {
        return models("RERANK");
    }

    public static List<Map<String, Object>> getEmbeddingList() {
        return models("EMBEDDING");
    }

    private static List<Map<String, Object>> models(String type) {
        return (List) StandInData.DATA.getJSONObject("models").getJSONArray(type);
    }
}
