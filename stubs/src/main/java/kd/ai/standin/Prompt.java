/*
 * Stand-in for the platform's SSE prompt service (the real one can't be had here): answers with a
 * reply made from the prompt number and the input, one event a word when streamed, else one event;
 * the last event carries end.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Prompt {

    public static List<String> events(String body) {
        JSONObject request = JSON.parseObject(body);
        String reply = "prompt " + request.getString("promptNumber") + " answers: " + request.getString("input");
        String[] pieces = request.getBooleanValue("stream") ? reply.split("(?<= )") : new String[]{reply};
        List<String> events = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            JSONObject event = new JSONObject();
            event.put("llmValue", pieces[i]);
            if (i == pieces.length - 1) {
                event.put("end", true);
            }
            events.add(event.toJSONString());
        }
        return events;
    }
}
