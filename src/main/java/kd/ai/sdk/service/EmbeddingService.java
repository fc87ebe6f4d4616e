/*
 * Embeds a batch of inputs with the remote GaiSDKService embedding call. The request is sent as
 * one JSON string, and the reply map is checked for errCode and then vectorList. The result pairs
 * each returned vector with the input at the same index.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.embedding.EmbeddingRequest;
import kd.ai.sdk.model.embedding.EmbeddingResponse;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.servicehelper.DispatchServiceHelper;

public class EmbeddingService extends BaseService {

    public EmbeddingService(SDKConfig config) {
        super(config);
    }

    public EmbeddingResponse createEmbedding(EmbeddingRequest request){
        Object[] params = new Object[]{JSON.toJSONString(request)};
        Map<String, Object> resultMap = (Map<String,Object>) DispatchServiceHelper.invokeBizService("ai", "gai",
                "GaiSDKService", "embedding", params);
        // A null reply gives a null response rather than an exception; callers must check for
        // null.
        if(resultMap==null){
            return null;
        }
        String errCode = (String)resultMap.get("errCode");
        // Any errCode other than the string "0", including a missing one, is raised as an
        // SDKException carrying errMsg.
        if(!"0".equals(errCode)){
            String errMsg = (String)resultMap.get("errMsg");
            throw new SDKException(new ErrorCode(errCode,errMsg));
        }
        List<List<Float>> vectorList = (List<List<Float>>) resultMap.get("vectorList");
        // A missing vector list also gives null, even though errCode reported success.
        if(vectorList==null){
            return null;
        }
        // Vectors are matched to inputs by position, so the counts must agree. For example, 3
        // inputs with 2 vectors throws AI-SDK-00003.
        if(request.getInputs().size()!=vectorList.size()){
            throw new SDKException(new ErrorCode(ErrorCodes.SIZE_NOT_EQUAL_ERROR, ResManager.loadKDString("embedding服务调用返回值vectorList长度与输入的inputs长度不一致", ErrorCodes.SIZE_NOT_EQUAL_ERROR, PROJECT_NAME)));
        }
        EmbeddingResponse response = new EmbeddingResponse();
        // Parsing through toString accepts a numeric or string value: a Long 42 becomes "42" and
        // then 42. A missing value becomes 0.
        if(resultMap.get("totalTokens") != null) {
            response.setTotalTokens(Integer.parseInt(resultMap.get("totalTokens").toString()));
        }else{
            response.setTotalTokens(0);
        }
        List<EmbeddingResponse.EmbeddingData> embeddingDataList = new ArrayList<>(vectorList.size());
        // The list is attached before it is filled, and the loop below adds to that same list
        // object.
        response.setData(embeddingDataList);
        for (int i = 0; i < vectorList.size(); i++) {
            EmbeddingResponse.EmbeddingData embeddingVector = new EmbeddingResponse.EmbeddingData();
            embeddingVector.setEmbedding(vectorList.get(i));
            embeddingVector.setInput(request.getInputs().get(i));
            embeddingDataList.add(embeddingVector);
        }
        return response;
    }

}
