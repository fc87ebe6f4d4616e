/*
 * Turns one agent reply in JSON form into a typed AgentMessage. Only the first entry of actionList
 * is read; its type string picks a MessageType, and that type decides which data class the data
 * field is mapped to. Missing or unknown input fails fast with IllegalArgumentException, and a
 * data field that maps to null is logged with its raw text and raised as a KDBizException.
 */
package kd.ai.sdk.model.agent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.ai.sdk.exception.ErrorCodes;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class AgentMessageConverter {

    protected static final Log log = LogFactory.getLog(AgentMessageConverter.class);

    private static final String ACTION_LIST = "actionList";

    public static AgentMessage fromJson(JSONObject jsonObject) {
        // The jsonObject itself must not be null; an absent or empty actionList is rejected before
        // any element is read.
        JSONArray actionList = jsonObject.getJSONArray(ACTION_LIST);
        if (actionList == null || actionList.isEmpty()) {
            throw new IllegalArgumentException("json data missing actionList field. ");
        }
        // Any further actions in the list are ignored, so a payload with three actions yields a
        // message for the first one only.
        JSONObject action = actionList.getJSONObject(0);
        AgentMessage.MessageType messageType = AgentMessage.MessageType.getByValue(action.getString("type"));
        // An unrecognised type string leaves messageType null, which is rejected here with the
        // offending value in the message.
        if (messageType == null) {
            throw new IllegalArgumentException("invalid type:" + action.getString("type"));
        }
        // containsKey only proves the key exists; a key holding JSON null passes this check and is
        // caught later by the null check on the converted data.
        if (!action.containsKey("data")) {
            throw new IllegalArgumentException("json data missing data field. ");
        }
        Object data = null;
        switch (messageType) {
            case STREAM_START:
                data = action.getObject("data", AgentMessage.StreamStartData.class);
                break;
            case CHAT:
                data = action.getObject("data", AgentMessage.ChatData.class);
                break;
            case ERROR:
                data = action.getObject("data", AgentMessage.ErrorData.class);
                break;
            case STREAM_DONE:
                data = action.getObject("data", AgentMessage.StreamDoneData.class);
                break;
            case WAITING_DONE:
                data = action.getObject("data", AgentMessage.WaitingDoneData.class);
                break;
            case CHAT_BOTTOM:
                data = action.getObject("data", AgentMessage.ChatBottomData.class);
                break;
            case IDENTIFY_SKILL:
                data = action.getObject("data", AgentMessage.IdentifySkillData.class);
                break;
            case CONFIRM_CARD:
                data = action.getObject("data", AgentMessage.ConfirmCardData.class);
                break;
            case MULTI_MSG:
                data = action.getObject("data", AgentMessage.MultiMsgData.class);
                break;
            case ASK_USER:
                data = action.getObject("data", AgentMessage.AskUserData.class);
                break;
            case FORWARD:
                data = action.getObject("data", AgentMessage.ForwardData.class);
                break;
            case RECOMMEND_QUESTION:
                data = action.getObject("data", AgentMessage.RecommendQuestionData.class);
                break;
            case STOP_STREAM:
                data = action.getObject("data", AgentMessage.StopStreamData.class);
                break;
            case WAITING:
                data = action.getObject("data", AgentMessage.WaitingData.class);
                break;
            case END_OUTPUT:
                data = action.getObject("data", AgentMessage.EndOutputData.class);
                break;
            // Types without a dedicated data class keep the data in its raw string form instead of
            // as a mapped object.
            default:
                data = action.getString("data");
                break;
        }
        // Both the log line and the exception include the unconverted data text, so the failing
        // payload can be inspected.
        if (data == null){
            //失败时打印原始消息
            log.error("message type is {}, data: {} , but convert result is null", messageType, action.getString("data"));
            throw new KDBizException(
                    new ErrorCode(ErrorCodes.GENERAL_ERROR, String.format("message type is %s, data: %s , but convert result is null", messageType, action.getString("data"))));

        }
        return AgentMessage.builder().type(messageType).data(data).build();
    }
}
