/*
 * Lists the LLM, rerank and embedding models known to the platform's aicc service. Each public
 * method picks a model type. listModels maps that type to a remote method name, calls it and
 * copies each returned map into a Model inside a ListModelsResponse.
 */
package kd.ai.sdk.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.model.models.ListModelsResponse;
import kd.ai.sdk.model.models.Model;
import kd.ai.sdk.model.models.ModelType;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 模型服务
 *
 */
public class ModelService extends BaseService {

    public ModelService(SDKConfig config) {
        super(config);
    }

    /**
     * 查询LLM模型列表
     * @return 模型列表
     */
    public ListModelsResponse listLLMModels() {
        return listModels(ModelType.LLM);
    }

    /**
     * 查询重排序模型列表
     * @return 模型列表
     */
    public ListModelsResponse listRerankModels() {
        return listModels(ModelType.RERANK);
    }

    /**
     * 查询向量模型列表
     * @return 模型列表
     */
    public ListModelsResponse listEmbeddingModels() {
        return listModels(ModelType.EMBEDDING);
    }

    private ListModelsResponse listModels(ModelType modelType) {
        String method;
        // Each model type maps to its own remote method, and a type without a case here throws
        // RuntimeException.
        switch (modelType) {
            case LLM:
                method = "getLlmList";
                break;
            case RERANK:
                method = "getRerankList";
                break;
            case EMBEDDING:
                method = "getEmbeddingList";
                break;
            default:
                throw new RuntimeException("unknown model type");
        }
        List<Map<String, Object>> result = (List<Map<String, Object>>) DispatchServiceHelper.invokeBizService(
                "ai",
                "aicc",
                "AiccService",
                method
        );

        List<Model> models = new ArrayList<>(result.size());
        // Copies number to id, and also copies name, llmType and active from each map. active is
        // read through toString and Boolean.parseBoolean, so both true and "true" become true and
        // any other text becomes false.
        for (Map<String, Object> map : result) {
            Model model = new Model();
            model.setId((String) map.get("number"));
            model.setName((String) map.get("name"));
            model.setLlmType((String) map.get("llmType"));
            model.setActive(Boolean.parseBoolean(map.get("active").toString()));
            models.add(model);
        }
        ListModelsResponse list = new ListModelsResponse();
        list.setData(models);
        return list;
    }

}
