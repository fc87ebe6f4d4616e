/*
 * Lists assistants and forwards skill conversations. getAssistants serializes the request to JSON
 * and calls the remote GaiService. It parses the string reply and maps each element of its data
 * array to an Assistant. chat checks the message fields, gives input params a default value, and
 * hands off to AgentService.chat with the same config. It returns that streamed result unchanged.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.agent.AgentMessage;
import kd.ai.sdk.model.assistant.Assistant;
import kd.ai.sdk.model.assistant.AssistantListRequest;
import kd.ai.sdk.model.assistant.AssistantListResponse;
import kd.ai.sdk.model.assistant.ConversationRequest;
import kd.bos.exception.ErrorCode;
import kd.bos.servicehelper.DispatchServiceHelper;

public class AssistantService extends BaseService {

    public AssistantService(SDKConfig config) {
        super(config);
    }

    public AssistantListResponse getAssistants(AssistantListRequest request) throws SDKException {
        String param = JSON.toJSONString(request);
        String result = (String) DispatchServiceHelper.invokeBizService("ai", "gai", "GaiService", "getAssistants",
                new Object[]{param});
        JSONObject resultJson = JSON.parseObject(result);
        // Any errCode other than the string "0", including a missing one, becomes an SDKException
        // carrying the reply's errCode and message.
        if (!"0".equals(resultJson.get("errCode"))) {
            throw new SDKException(new ErrorCode(resultJson.getString("errCode"), resultJson.getString("message")));
        }
        // A missing data field is an error, but an empty array is accepted and yields a response
        // with an empty list.
        if (resultJson.get("data") == null) {
            throw new SDKException(ErrorCodes.DATA_EMPTY_ERROR);
        }
        JSONArray data = resultJson.getJSONArray("data");
        List<Assistant> assistants = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            Assistant assistant = new Assistant();
            JSONObject assistantObj = data.getJSONObject(i);
            assistant.setId(assistantObj.getString("id"));
            assistant.setName(assistantObj.getString("name"));
            assistant.setIntroduce(assistantObj.getString("introduce"));
            assistant.setPicture(assistantObj.getString("picture"));
            assistant.setPersona(assistantObj.getString("persona"));
            // The all-staff flag comes from the reply key IsAllStaffAssistant. The other fields
            // use keys that match their setter names.
            assistant.setAllStaff(assistantObj.getBoolean("IsAllStaffAssistant"));
            assistants.add(assistant);
        }
        AssistantListResponse assistantsResponse = new AssistantListResponse();
        assistantsResponse.setData(assistants);
        return assistantsResponse;
    }

    /**
     * 执行智能体或者流程
     */
    public Stream<AgentMessage> chat(ConversationRequest request) {
        // The skill number, skill type and query must be non-null. An empty skill number gets past
        // this check and is rejected by AgentService.chat.
        if (request.getMessage().getSkillNumber() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("SkillId"));
        }
        if (request.getMessage().getSkillType() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("SkillType"));
        }
        if (request.getMessage().getQuery() == null) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("query"));
        }
        // Defaults the caller's message in place, so the map seen downstream is never null.
        if (request.getMessage().getInputParams() == null) {
            request.getMessage().setInputParams(new HashMap<>());
        }
        // A new AgentService is built for each call from this service's config. It keeps no state
        // between calls.
        AgentService agentService = new AgentService(config);
        return agentService.chat(request);
    }

}
