/*
 * Retrieves knowledge-base chunks through AIKMService.retrievalForSDK in the aikm app. The request
 * fields are passed positionally. Each returned map is turned into a KnowledgeBaseResult holding a
 * nested Chunk, together with its score, score source, rank and similarity type.
 */
package kd.ai.sdk.service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.model.knowledge.KnowledgeBaseRequest;
import kd.ai.sdk.model.knowledge.KnowledgeBaseResult;
import kd.bos.servicehelper.DispatchServiceHelper;

public class KnowledgeBaseService extends BaseService {

    public KnowledgeBaseService(SDKConfig config) {
        super(config);
    }

    public List<KnowledgeBaseResult> search(KnowledgeBaseRequest request){

        // The order of this array must match the remote method's parameters. The second slot is
        // always null, and getSearchMode must be non-null or toString throws NullPointerException.
        Object[] params = new Object[]{
                request.getQuery(),null,
                request.getSearchMode().toString(),request.getTopK(),
                request.getThreshold(),request.getRerank(),request.getRerankNumber(),request.getKnowledgeNumbers()};

        List<Map<String,Object>> vectorResults = (List<Map<String,Object>>)DispatchServiceHelper.invokeBizService("ai", "aikm",
                "AIKMService", "retrievalForSDK", params);

        // A null reply gives null rather than an empty list.
        if(vectorResults==null){
            return null;
        }

        List<KnowledgeBaseResult> results = new ArrayList<>(vectorResults.size());
        for (Map<String,Object> vectorResult : vectorResults) {
            Map<String,Object> chunkMap = (Map<String,Object>) vectorResult.get("chunk");
            // Each result must contain a chunk map. The casts require exact types, for example a
            // Long id; an Integer there throws ClassCastException.
            KnowledgeBaseResult.Chunk chunk = new KnowledgeBaseResult.Chunk((Long)chunkMap.get("id")
                    , (String)chunkMap.get("entityId"),  (String)chunkMap.get("content")
            , (Long)chunkMap.get("knowledgeId"),(String)chunkMap.get("knowledgeName")
                    , (String)chunkMap.get("chunkType"),(Integer)chunkMap.get("chunkSeq")
                    , (Long)chunkMap.get("groupId"),(String)chunkMap.get("extendContent"));
            // A missing score stays 0. A BigDecimal such as 0.8765 is narrowed to the float
            // 0.8765f.
            float score = 0;
            BigDecimal scoreObj = (BigDecimal)vectorResult.get("score");
            if (scoreObj != null) {
                score = scoreObj.floatValue();
            }
            KnowledgeBaseResult knowledgeBaseResult = new KnowledgeBaseResult(chunk,score,(String)vectorResult.get("scoreFrom")
                    ,(Integer)vectorResult.get("rank"),(String)vectorResult.get("similarityType"));
            results.add(knowledgeBaseResult);
        }
        return results;
    }




}
