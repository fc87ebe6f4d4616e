/*
 * Walks through four services on one SDKClient and prints each result. It lists the LLM models,
 * then streams an agent reply, printing only its CHAT text on one line. It then embeds every text
 * and runs a text-only knowledge search with the first text as the query.
 */
package kd.ai.sdk;

import java.util.Arrays;
import java.util.List;

import kd.ai.sdk.model.agent.AgentMessage;
import kd.ai.sdk.model.agent.RunAgentRequest;
import kd.ai.sdk.model.embedding.EmbeddingRequest;
import kd.ai.sdk.model.embedding.EmbeddingResponse;
import kd.ai.sdk.model.knowledge.KnowledgeBaseRequest;
import kd.ai.sdk.model.knowledge.KnowledgeBaseResult;

/**
 * A first use of the SDK: lists the LLM models, runs an agent on the query, embeds the texts and
 * searches the knowledge base. Arguments: the query, then texts to embed.
 */
public class Example {

    public static void main(String[] args) {
        // With no arguments, two built-in texts are used; the first one is also the query, so it
        // is embedded as well as sent to the agent and the search.
        List<String> texts = Arrays.asList(args.length > 0 ? args : new String[]{"how many leave days", "sick leave"});
        String query = texts.get(0);
        SDKClient client = SDKClient.create();

        client.getModelService().listLLMModels().getData()
                .forEach(model -> System.out.println("model: " + model.getId() + " (" + model.getName() + ")"));

        System.out.print("agent: ");
        // Each CHAT piece is printed with print, not println, so the streamed reply builds up on a
        // single line, and the println below ends it.
        client.getAgentService().runAgent(RunAgentRequest.builder().agentNumber("helper").query(query).build())
                .filter(message -> message.getType() == AgentMessage.MessageType.CHAT)
                .forEach(message -> System.out.print(((AgentMessage.ChatData) message.getData()).getContent()));
        System.out.println();

        EmbeddingResponse embedding = client.getEmbeddingService()
                .createEmbedding(EmbeddingRequest.builder().inputs(texts).build());
        // Each entry pairs a vector with the input it came from, so the output needs no index
        // bookkeeping.
        embedding.getData().forEach(data -> System.out.println("embedding of \"" + data.getInput() + "\": " + data.getEmbedding()));

        // TEXT_ONLY mode, at most three results, and only chunks scoring at least 0.1 are kept.
        List<KnowledgeBaseResult> results = client.getKnowledgeBaseService().search(KnowledgeBaseRequest.builder()
                .query(query).searchMode(KnowledgeBaseRequest.SearchModeEnum.TEXT_ONLY).topK(3).threshold(0.1f).build());
        for (KnowledgeBaseResult result : results) {
            System.out.println("knowledge #" + result.getRank() + " " + result.getScore() + " ["
                    + result.getChunk().getKnowledgeName() + "] " + result.getChunk().getContent());
        }
    }
}
