/*
 * Stand-in for the platform's remote GaiPrivacyService (the real one can't be had here): the
 * tenant agreement and the current user's policy, unsigned at start, with every signing and
 * withdrawal recorded in memory under its agreement type.
 */
package kd.ai.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GaiPrivacyService {

    /**
     * The id of the user the stand-in platform is serving.
     */
    public static final long CURRENT_USER_ID = 1L;

    private static final String TENANT = "TENANT_PRIVACY_AGREEMENT";
    private static final String USER = "USER_PRIVACY_POLICY";

    private static final Map<String, List<JSONObject>> RECORDS = new HashMap<>();

    static {
        RECORDS.put(TENANT, Collections.synchronizedList(new ArrayList<>()));
        RECORDS.put(USER, Collections.synchronizedList(new ArrayList<>()));
    }

    public static boolean isTenantAgree() {
        return lastStatus(records(TENANT, null));
    }

    public static boolean isUserAgree() {
        return lastStatus(records(USER, CURRENT_USER_ID));
    }

    public static boolean signPrivacyAgreement(String type, boolean status) {
        List<JSONObject> records = RECORDS.get(type);
        if (records == null) {
            return false;
        }
        JSONObject record = new JSONObject();
        record.put("userId", CURRENT_USER_ID);
        record.put("status", status);
        record.put("signTime", new Date());
        records.add(record);
        return true;
    }

    public static String getTenantPrivacyAgreeRecords() {
        return reply(records(TENANT, null));
    }

    public static String getUserPolicyAgreeRecords(long userId) {
        return reply(records(USER, userId));
    }

    /**
     * The records of the type, only the user's when a user id is given.
     */
    private static List<JSONObject> records(String type, Long userId) {
        synchronized (RECORDS.get(type)) {
            return RECORDS.get(type).stream()
                    .filter(record -> userId == null || userId.equals(record.getLong("userId")))
                    .collect(Collectors.toList());
        }
    }

    private static boolean lastStatus(List<JSONObject> records) {
        return !records.isEmpty() && records.get(records.size() - 1).getBooleanValue("status");
    }

    private static String reply(List<JSONObject> records) {
        JSONObject reply = new JSONObject();
        reply.put("errCode", "0");
        reply.put("data", records);
        return reply.toJSONString();
    }
}
