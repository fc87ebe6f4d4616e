/*
 * Sends a rerank request as JSON to the gai SDK service and turns the returned map into a
 * RerankResponse. The reply carries errCode, errMsg and a data field that holds the chunk list as
 * a JSON string.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.rerank.RerankRequest;
import kd.ai.sdk.model.rerank.RerankResponse;
import kd.bos.exception.ErrorCode;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 重排服务
 *
 */
public class RerankService extends BaseService {

    public RerankService(SDKConfig config) {
        super(config);
    }

    /**
     * 重排
     *
     * @param request 重排请求
     * @return 重排结果
     */
    public RerankResponse rerank(RerankRequest request) {
        Object[] params = new Object[]{JSON.toJSONString(request)};
        Map<String, Object> resultMap = (Map<String, Object>) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiSDKService",
                "rerank",
                params
        );
        // A null reply yields null rather than an exception, so callers must check the result.
        if (resultMap == null) {
            return null;
        }

        String errCode = (String) resultMap.get("errCode");
        // An errCode of "0" means success. Otherwise errMsg from the same map becomes the
        // exception message.
        if (!"0".equals(errCode)) {
            String errMsg = (String) resultMap.get("errMsg");
            throw new SDKException(new ErrorCode(errCode, errMsg));
        }
        if (resultMap.get("data") == null) {
            throw new SDKException(ErrorCodes.DATA_EMPTY_ERROR);
        }
        // data is itself a JSON array string and is parsed a second time into RerankChunk objects.
        // A parse that yields null raises PARSER_JSON_ERROR.
        List<RerankResponse.RerankChunk> chunkList = JSON.parseArray(
                (String) resultMap.get("data"),
                RerankResponse.RerankChunk.class
        );
        if (chunkList == null) {
            throw new SDKException(ErrorCodes.PARSER_JSON_ERROR);
        }
        return new RerankResponse(chunkList);
    }

}
