/*
 * Searches knowledge metadata through the BOS RetrievalService.retrieval call in gptas. The full
 * request is sent as JSON. Each entry of the reply's results list becomes a KnowledgeMetaResult.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.model.knowledge.KnowledgeMetaRequest;
import kd.ai.sdk.model.knowledge.KnowledgeMetaResult;
import kd.bos.servicehelper.DispatchServiceHelper;

public class KnowledgeMetaService extends BaseService {

    public KnowledgeMetaService(SDKConfig config) {
        super(config);
    }

    public List<KnowledgeMetaResult> search(KnowledgeMetaRequest request) {
        //不使用全文检索
        request.setSearchType("NONE");
        Object[] params = new Object[]{JSON.toJSONString(request)};
        Map<String, Object> resultMap = (Map<String,Object>) DispatchServiceHelper.invokeBOSService("gptas", "RetrievalService",
                "retrieval", params);
        // A null reply or a missing results list gives null rather than an empty list.
        if(resultMap==null){
            return null;
        }
        List<Map<String,Object>> vectorResults = (List<Map<String,Object>>) resultMap.get("results");
        if(vectorResults==null){
            return null;
        }
        List<KnowledgeMetaResult> results = new ArrayList<>(vectorResults.size());

        for (Map<String,Object> vectorResult : vectorResults) {
            // Each entry's score must be a non-null Float. A null score throws
            // NullPointerException, and another numeric type throws ClassCastException.
            KnowledgeMetaResult result = new KnowledgeMetaResult((String)vectorResult.get("entityId")
                    ,(Long) vectorResult.get("chunkId"),(String) vectorResult.get("title")
                    ,(String) vectorResult.get("chunk")
            ,((Float) vectorResult.get("score")).floatValue());
            results.add(result);
        }
        return results;
    }




}
