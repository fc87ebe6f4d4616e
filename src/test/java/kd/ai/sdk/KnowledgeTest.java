/*
 * Checks models, embeddings, rerank and knowledge search through one SDKClient, using fixed inputs
 * whose expected ids, scores and ranks are written into the asserts. The ids helper reduces a
 * model list to its ids, so each list type is compared against one expected model. Knowledge and
 * meta search are checked for their filters: the named base or entity, the score threshold and the
 * topK cap. One knowledge request is reused after changing topK and threshold, which shows that
 * topK still caps the results when the threshold admits every chunk.
 */
package kd.ai.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.embedding.EmbeddingRequest;
import kd.ai.sdk.model.embedding.EmbeddingResponse;
import kd.ai.sdk.model.knowledge.KnowledgeBaseRequest;
import kd.ai.sdk.model.knowledge.KnowledgeBaseResult;
import kd.ai.sdk.model.knowledge.KnowledgeMetaRequest;
import kd.ai.sdk.model.knowledge.KnowledgeMetaResult;
import kd.ai.sdk.model.models.ListModelsResponse;
import kd.ai.sdk.model.models.Model;
import kd.ai.sdk.model.rerank.RerankRequest;
import kd.ai.sdk.model.rerank.RerankResponse;

/**
 * Models, embeddings, rerank and knowledge search through SDKClient.
 */
public class KnowledgeTest {

    /**
     * JUnit 4 makes a new instance per test method, so each test gets its own client.
     */
    private final SDKClient client = SDKClient.create();

    private static List<String> ids(ListModelsResponse response) {
        return response.getData().stream().map(Model::getId).collect(Collectors.toList());
    }

    @Test
    public void eachModelListGivesItsModels() {
        // Each list call returns only the models of its own type, one model apiece.
        assertEquals(Collections.singletonList("word-echo"), ids(client.getModelService().listLLMModels()));
        assertEquals(Collections.singletonList("word-share"), ids(client.getModelService().listRerankModels()));
        assertEquals(Collections.singletonList("word-hash"), ids(client.getModelService().listEmbeddingModels()));
        assertTrue(client.getModelService().listLLMModels().getData().get(0).isActive());
    }

    @Test
    public void embeddingPairsVectorsWithInputs() {
        EmbeddingResponse response = client.getEmbeddingService().createEmbedding(EmbeddingRequest.builder()
                .inputs(Arrays.asList("sick leave", "salary is paid monthly")).dimensions(4).build());
        // The expected 6 equals the word counts of the two inputs, 2 plus 4.
        assertEquals(Integer.valueOf(6), response.getTotalTokens());
        assertEquals(2, response.getData().size());
        // The data entries follow the order of the inputs, so index 1 is the second text.
        assertEquals("salary is paid monthly", response.getData().get(1).getInput());
        // dimensions(4) fixes the length of every returned vector at 4.
        assertEquals(4, response.getData().get(1).getEmbedding().size());

        SDKException e = assertThrows(SDKException.class, () -> client.getEmbeddingService()
                .createEmbedding(EmbeddingRequest.builder().inputs(Collections.emptyList()).build()));
        // An empty input list comes back as an SDKException with the remote code GAI-400, not as
        // an empty response.
        assertEquals("GAI-400", e.getErrorCode().getCode());
    }

    @Test
    public void rerankPutsChunkWithQueryWordsFirst() {
        RerankResponse response = client.getRerankService().rerank(RerankRequest.builder().query("sick leave")
                .chunks(Arrays.asList("salary day", "leave form", "sick leave note")).build());
        // "sick leave note" at request index 2 holds both query words and ranks first with score
        // 1; "leave form" at index 1 holds one word and comes second. The index refers back to the
        // request chunks, not to the ranked order.
        assertEquals(Integer.valueOf(2), response.getData().get(0).getIndex());
        assertEquals(Float.valueOf(1f), response.getData().get(0).getScore());
        assertEquals(Integer.valueOf(1), response.getData().get(1).getIndex());
    }

    @Test
    public void knowledgeSearchKeepsNamedBaseAboveThresholdAndTopK() {
        KnowledgeBaseRequest request = KnowledgeBaseRequest.builder().query("leave form days")
                .knowledgeNumbers(Collections.singletonList("kb_hr"))
                .searchMode(KnowledgeBaseRequest.SearchModeEnum.TEXT_ONLY).topK(3).threshold(0.5f).build();
        // The builder leaves rerank as FALSE when it is not set.
        assertEquals(Boolean.FALSE, request.getRerank());
        List<KnowledgeBaseResult> results = client.getKnowledgeBaseService().search(request);
        // Within base kb_hr, only two chunks reach the 0.5 threshold, even though topK allows
        // three.
        assertEquals(2, results.size());
        assertEquals(Long.valueOf(101), results.get(0).getChunk().getId());
        assertEquals(Float.valueOf(1f), results.get(0).getScore());
        assertEquals(Long.valueOf(104), results.get(1).getChunk().getId());
        // Ranks start at 1, so the second result has rank 2.
        assertEquals(Integer.valueOf(2), results.get(1).getRank());
        assertEquals("HR handbook", results.get(1).getChunk().getKnowledgeName());

        // Threshold 0 admits every chunk, so the single result shows that topK alone caps the
        // list.
        request.setTopK(1);
        request.setThreshold(0f);
        assertEquals(1, client.getKnowledgeBaseService().search(request).size());
    }

    @Test
    public void metaSearchKeepsNamedEntities() {
        List<KnowledgeMetaResult> results = client.getKnowledgeMetaService().search(KnowledgeMetaRequest.builder()
                .query("travel expense form").entityIds(Collections.singletonList("fin_expense")).topK(5)
                .threshold(0.5).build());
        // Limiting the search to entity fin_expense leaves one chunk, 201, titled Expenses.
        assertEquals(1, results.size());
        assertEquals(Long.valueOf(201), results.get(0).getChunkId());
        assertEquals("Expenses", results.get(0).getTitle());
    }
}
