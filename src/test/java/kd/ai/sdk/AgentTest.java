/*
 * Drives agent, flow, skill-chat and prompt calls through one SDKClient and checks the
 * AgentMessage or PromptMessage streams they return. The content helper keeps only CHAT messages
 * and joins their text, so each reply is checked as one string. Requests are read back after the
 * call, since runAgent writes the resolved session id and chat writes a trace id into the request
 * object. Argument checks throw at call time, while a remote error on a stream surfaces only when
 * the stream is consumed, wrapped in a RuntimeException.
 */
package kd.ai.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.agent.AgentMessage;
import kd.ai.sdk.model.agent.AgentMessageConverter;
import kd.ai.sdk.model.agent.RunAgentRequest;
import kd.ai.sdk.model.agent.RunFlowRequest;
import kd.ai.sdk.model.assistant.ConversationMessage;
import kd.ai.sdk.model.assistant.ConversationRequest;
import kd.ai.sdk.model.assistant.SkillTypeEnum;
import kd.ai.sdk.model.prompt.PromptMessage;
import kd.ai.sdk.model.prompt.PromptRequest;

/**
 * Agents, flows, skill chat and prompts streaming through SDKClient.
 */
public class AgentTest {

    /**
     * JUnit 4 builds a new test instance per test method, so each test gets its own client from
     * SDKClient.create().
     */
    private final SDKClient client = SDKClient.create();

    /**
     * Assumes every CHAT message carries ChatData; any other data class there throws
     * ClassCastException. Pieces are joined with no separator, so they must carry their own
     * spaces.
     */
    private static String content(Stream<AgentMessage> messages) {
        return messages.filter(m -> m.getType() == AgentMessage.MessageType.CHAT)
                .map(m -> ((AgentMessage.ChatData) m.getData()).getContent()).collect(Collectors.joining());
    }

    @Test
    public void runAgentCreatesSessionAndStreamsReply() {
        RunAgentRequest request = RunAgentRequest.builder().agentNumber("helper").query("how many leave days").build();
        List<AgentMessage> messages = client.getAgentService().runAgent(request).collect(Collectors.toList());

        // The request had no session id, so a non-null value here shows runAgent wrote the session
        // it created back into the request.
        assertNotNull(request.getSessionId());
        assertEquals(AgentMessage.MessageType.STREAM_START, messages.get(0).getType());
        assertEquals(AgentMessage.MessageType.STREAM_DONE, messages.get(messages.size() - 1).getType());
        // More than three messages means at least two arrive between the start and done markers.
        assertTrue(messages.size() > 3);
        assertEquals("AGENT helper: how many leave days", content(messages.stream()));
    }

    @Test
    public void runFlowParamsReachTheReply() {
        RunFlowRequest request = RunFlowRequest.builder().flowNumber("leave_flow").query("apply")
                .params(Collections.singletonMap("days", "3")).build();
        // The params map reaches the reply as JSON, so the single entry days=3 shows up as
        // {"days":"3"} after the flow number and query.
        assertEquals("PROCESS leave_flow: apply {\"days\":\"3\"}", content(client.getAgentService().runFlow(request)));
    }

    @Test
    public void getOrCreateSessionKeepsKnownSessionOnly() {
        // A null id makes the service create a session; passing that id back returns it unchanged,
        // while an id the service does not know is replaced by a new one.
        String sessionId = client.getAgentService().getOrCreateSession(null);
        assertEquals(sessionId, client.getAgentService().getOrCreateSession(sessionId));
        assertNotEquals("unknown", client.getAgentService().getOrCreateSession("unknown"));
    }

    @Test
    public void chatOnUnknownSessionEndsInItsError() {
        ConversationRequest request = ConversationRequest.builder().sessionId("unknown").message(ConversationMessage
                .builder().skillNumber("helper").skillType(SkillTypeEnum.AGENT).query("hi").build()).build();
        Stream<AgentMessage> messages = client.getAssistantService().chat(request);

        // The stream is lazy, so the remote error is raised only by collect; its cause is the
        // SDKException carrying the remote code.
        RuntimeException e = assertThrows(RuntimeException.class, () -> messages.collect(Collectors.toList()));
        assertEquals("GAI-404", ((SDKException) e.getCause()).getErrorCode().getCode());
        // The trace id is written into the request even though the chat ended in an error.
        assertNotNull(request.getChatTraceId());
    }

    @Test
    public void promptAnswersWholeAndInPieces() {
        PromptRequest request = PromptRequest.builder().promptNumber("summary").input("the leave rules").build();
        assertEquals("prompt summary answers: the leave rules",
                client.getPromptService().createCompletion(request).getLlmValue());

        // The same request is reused with only the stream flag changed, so both answers come from
        // one prompt number and input.
        request.setStream(true);
        List<String> pieces = client.getPromptService().createCompletionStream(request)
                .map(PromptMessage::getLlmValue).collect(Collectors.toList());
        // Six pieces that, joined with no separator, equal the whole answer from createCompletion.
        assertEquals(6, pieces.size());
        assertEquals("prompt summary answers: the leave rules", String.join("", pieces));
    }

    @Test
    public void promptRefusesMissingNumberAndEmptyInput() {
        // A missing promptNumber is refused when createCompletionStream is called, before any
        // stream is consumed.
        assertThrows(IllegalArgumentException.class, () -> client.getPromptService()
                .createCompletionStream(PromptRequest.builder().input("x").build()));
        assertThrows(IllegalArgumentException.class, () -> client.getPromptService()
                .createCompletion(PromptRequest.builder().promptNumber("summary").input("").build()));
    }

    @Test
    public void converterRefusesUnknownTypeAndMissingActionList() {
        // A type name that is not a MessageType constant is refused, and an object with no
        // actionList is refused too.
        assertThrows(IllegalArgumentException.class, () -> AgentMessageConverter
                .fromJson(JSON.parseObject("{\"actionList\":[{\"type\":\"SHOUT\",\"data\":{}}]}")));
        assertThrows(IllegalArgumentException.class, () -> AgentMessageConverter.fromJson(JSON.parseObject("{}")));
    }
}
