/*
 * Stand-in for the platform's SSE chat service (the real one can't be had here). For a known
 * session it streams STREAM_START, one CHAT a word of a reply made from the message (skill type and
 * number, query, input params), then STREAM_DONE with end; an unknown session gets one error event.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Chat {

    public static List<String> events(String body) {
        JSONObject request = JSON.parseObject(body);
        String sessionId = request.getString("sessionId");
        if (!GaiService.SESSIONS.containsKey(sessionId)) {
            JSONObject error = new JSONObject();
            error.put("errCode", "GAI-404");
            error.put("errMsg", "session " + sessionId + " not exist");
            return Collections.singletonList(error.toJSONString());
        }
        JSONObject message = request.getJSONObject("message");
        String reply = message.getString("skillType") + " " + message.getString("skillNumber") + ": "
                + message.getString("query");
        JSONObject params = message.getJSONObject("inputParams");
        if (params != null && !params.isEmpty()) {
            reply += " " + params.toJSONString();
        }
        List<String> events = new ArrayList<>();
        events.add(action("STREAM_START", new JSONObject()).toJSONString());
        for (String word : reply.split("(?<= )")) {
            JSONObject chat = new JSONObject();
            chat.put("content", word);
            events.add(action("CHAT", chat).toJSONString());
        }
        JSONObject done = action("STREAM_DONE", new JSONObject());
        done.put("end", true);
        events.add(done.toJSONString());
        return events;
    }

    private static JSONObject action(String type, JSONObject data) {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("data", data);
        JSONObject event = new JSONObject();
        event.put("actionList", Collections.singletonList(action));
        return event;
    }
}
