/*
 * Stand-in for the platform's remote GaiMessageService (the real one can't be had here): adds the
 * pushed actions to their session in GaiService's store.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class GaiMessageService {

    /**
     * How many actions the session now holds; 0 for an unknown session.
     */
    public static int pushMessage(String sessionId, String message) {
        List<Object> actions = GaiService.SESSIONS.get(sessionId);
        if (actions == null) {
            return 0;
        }
        actions.addAll(JSON.parseObject(message).getJSONArray("actionList"));
        return actions.size();
    }
}
