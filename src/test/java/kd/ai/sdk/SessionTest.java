/*
 * Checks sessions, assistants, pushed messages and the sidebar through one SDKClient. newSession
 * creates a fresh session per call for tests that need a live one. Failures appear in two forms:
 * stopSession reports them in its response fields, while pushMessage and activateSidebar throw
 * SDKException. The sidebar test reads back, through GaiService.sideBarOptions, the options
 * recorded for the page, to see how request fields were mapped.
 */
package kd.ai.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;

import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.agent.AgentMessage;
import kd.ai.sdk.model.assistant.Assistant;
import kd.ai.sdk.model.assistant.AssistantListRequest;
import kd.ai.sdk.model.session.CreateSessionRequest;
import kd.ai.sdk.model.session.StopSessionRequest;
import kd.ai.sdk.model.session.StopSessionResponse;
import kd.ai.sdk.model.sidebar.ActivateRequest;
import kd.ai.standin.GaiService;

/**
 * Sessions, assistants, messages and the sidebar through SDKClient.
 */
public class SessionTest {

    private final SDKClient client = SDKClient.create();

    private String newSession() {
        return client.getSessionService().createSession(CreateSessionRequest.builder().build()).getSessionId();
    }

    @Test
    public void createdSessionStopsOnce() {
        StopSessionRequest stop = StopSessionRequest.builder().sessionId(newSession()).build();
        assertTrue(client.getSessionService().stopSession(stop).isSuccess());

        // A second stop throws nothing; the failure comes back as success false with code GAI-404
        // and a message naming the session.
        StopSessionResponse again = client.getSessionService().stopSession(stop);
        assertFalse(again.isSuccess());
        assertEquals("GAI-404", again.getErrorCode());
        assertEquals("session " + stop.getSessionId() + " not exist", again.getMessage());
    }

    @Test
    public void assistantsArriveWithEveryField() {
        List<Assistant> assistants = client.getAssistantService().getAssistants(new AssistantListRequest()).getData();
        assertEquals(2, assistants.size());
        // The all-args constructor takes fields in declaration order: id, name, introduce,
        // picture, persona, allStaff. The @Data equals compares every field, so any field lost on
        // reading fails this assert.
        assertEquals(new Assistant("10000", "Cosmic helper", "Answers questions about the platform", "helper.png",
                "patient guide", true), assistants.get(0));
        // allStaff is kept as a Boolean, so FALSE from the reply stays distinct from a missing
        // value.
        assertEquals(Boolean.FALSE, assistants.get(1).getAllStaff());
    }

    @Test
    public void pushedMessagesAreCountedAndMismatchedDataRefused() {
        String sessionId = newSession();
        AgentMessage chat = AgentMessage.builder().type(AgentMessage.MessageType.CHAT)
                .data(new AgentMessage.ChatData("hello")).build();
        // The returned count grows with each push to the same session, 1 then 2, while a session
        // that does not exist gives 0 instead of an error.
        assertEquals(1, client.getMessageService().pushMessage(sessionId, chat));
        assertEquals(2, client.getMessageService().pushMessage(sessionId, chat));
        assertEquals(0, client.getMessageService().pushMessage("no-such-session", chat));

        AgentMessage mismatched = AgentMessage.builder().type(AgentMessage.MessageType.ERROR)
                .data(new AgentMessage.ChatData("hello")).build();
        // ERROR with ChatData fails verifyData, so the push is refused with MESSAGE_DATA_ERROR
        // before anything is sent.
        SDKException e = assertThrows(SDKException.class,
                () -> client.getMessageService().pushMessage(sessionId, mismatched));
        assertEquals("MESSAGE_DATA_ERROR", e.getErrorCode().getCode());
    }

    @Test
    public void sidebarOptionsReachThePlatformAsSet() {
        client.getSidebarService().activateSidebar(ActivateRequest.builder().rootPageId("page-1").showIcon(false)
                .switchSide(true).lockSide(true).startSkillNumber("agent-1").build());
        JSONObject options = GaiService.sideBarOptions("page-1");
        assertEquals(Boolean.FALSE, options.getBoolean("showIcon"));
        assertEquals(Boolean.TRUE, options.getBoolean("switchSide"));
        assertEquals(Boolean.TRUE, options.getBoolean("lockSide"));
        // startSkillNumber reaches the platform under the key startProcessNumber.
        assertEquals("agent-1", options.getString("startProcessNumber"));
        // selectedProcessNumber was never set, so the key is left out rather than sent as null.
        assertFalse(options.containsKey("selectedProcessNumber"));

        // An empty rootPageId is refused with an SDKException whose message names the parameter.
        SDKException e = assertThrows(SDKException.class,
                () -> client.getSidebarService().activateSidebar(ActivateRequest.builder().rootPageId("").build()));
        assertEquals("param rootPageId is empty.", e.getMessage());
    }
}
