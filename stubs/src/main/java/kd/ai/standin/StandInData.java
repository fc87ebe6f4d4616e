/*
 * Part of the stand-in remote services (the platform's can't be had here): their own data, read
 * from standin-data.json (assistants, models, knowledge chunks), and the word share by which the
 * stand-ins score a text against a query.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class StandInData {

    static final JSONObject DATA = load();

    private static JSONObject load() {
        try (InputStream in = StandInData.class.getResourceAsStream("/standin-data.json")) {
            return JSON.parseObject(in, StandardCharsets.UTF_8, JSONObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * The share of the query's distinct words that the text holds, from 0 to 1.
     */
    static float share(String query, String text) {
        Set<String> asked = new HashSet<>(words(query));
        if (asked.isEmpty()) {
            return 0;
        }
        int held = asked.size();
        asked.removeAll(words(text));
        return (held - asked.size()) / (float) held;
    }

    /**
     * The data file's chunks whose key is one of the names (all when none are named), each a copy
     * with its score against the query, those under the threshold dropped, highest first, at most
     * topK.
     */
    static List<JSONObject> search(String query, String key, List<String> names, Integer topK, Float threshold) {
        List<JSONObject> chunks = JSON.parseArray(DATA.getJSONArray("chunks").toJSONString(), JSONObject.class);
        chunks.removeIf(chunk -> names != null && !names.isEmpty() && !names.contains(chunk.getString(key)));
        chunks.forEach(chunk -> chunk.put("score", share(query, chunk.getString("content"))));
        return chunks.stream()
                .filter(chunk -> threshold == null || chunk.getFloatValue("score") >= threshold)
                .sorted(Comparator.comparing(chunk -> -chunk.getFloatValue("score")))
                .limit(topK == null ? Long.MAX_VALUE : topK)
                .collect(Collectors.toList());
    }
}
