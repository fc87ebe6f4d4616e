/*
 * Stand-in for the platform's remote GaiService (the real one can't be had here). It holds the
 * sessions, each with the actions pushed into it, in memory for all the stand-ins; lists the
 * assistants of the data file; and keeps the sidebar options sent for each page.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GaiService {

    static final Map<String, List<Object>> SESSIONS = new ConcurrentHashMap<>();

    private static final Map<String, JSONObject> SIDEBARS = new ConcurrentHashMap<>();

    static String newSessionId() {
        String sessionId = UUID.randomUUID().toString();
        SESSIONS.put(sessionId, Collections.synchronizedList(new ArrayList<>()));
        return sessionId;
    }

    public static String newSession(String param) {
        JSONObject data = new JSONObject();
        data.put("sessionId", newSessionId());
        JSONObject reply = new JSONObject();
        reply.put("errorCode", "0");
        reply.put("data", data);
        return reply.toJSONString();
    }

    public static String stopChat(String param) {
        String sessionId = JSON.parseObject(param).getString("sessionId");
        JSONObject reply = new JSONObject();
        if (SESSIONS.remove(sessionId) != null) {
            reply.put("errorCode", "0");
        } else {
            reply.put("errorCode", "GAI-404");
            reply.put("message", "session " + sessionId + " not exist");
        }
        return reply.toJSONString();
    }

    public static String getAssistants(String param) {
        JSONObject reply = new JSONObject();
        reply.put("errCode", "0");
        reply.put("data", StandInData.DATA.getJSONArray("assistants"));
        return reply.toJSONString();
    }

    public static void sideBarInit(String rootPageId, String options) {
        SIDEBARS.put(rootPageId, JSON.parseObject(options));
    }

    /**
     * The sidebar options last sent for the page, or null.
     */
    public static JSONObject sideBarOptions(String rootPageId) {
        return SIDEBARS.get(rootPageId);
    }
}
