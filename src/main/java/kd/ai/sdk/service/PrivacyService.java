/*
 * Reads and changes privacy agreement signing for the current tenant and user through the gai
 * privacy service. The status and signing calls return the remote boolean directly. The two record
 * queries receive a JSON string, check its errCode and data fields, and convert the data array
 * into PrivacyRecord objects.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.privacy.PrivacyRecord;
import kd.bos.exception.ErrorCode;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 隐私策略服务
 *
 */
public class PrivacyService extends BaseService {

    public PrivacyService(SDKConfig config) {
        super(config);
    }

    /**
     * 查询租户签署状态
     * @return true-已签署，false-未签署
     */
    public boolean getTenantSignStatus() {
        return (boolean) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiPrivacyService",
                "isTenantAgree"
        );
    }

    /**
     * 查询当前用户签署状态
     * @return true-已签署，false-未签署
     */
    public boolean getUserSignStatus() {
        return (boolean) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiPrivacyService",
                "isUserAgree"
        );
    }

    /**
     * 租户签署隐私策略
     * @param status true-签署，false-取消签署
     * @return true-成功，false-失败
     */
    public boolean signTenantAgreement(boolean status) {
        // Tenant and user signing share one remote method. The first argument names the agreement
        // type, TENANT_PRIVACY_AGREEMENT here and USER_PRIVACY_POLICY below, and a status of false
        // withdraws the signature.
        return (boolean) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiPrivacyService",
                "signPrivacyAgreement",
                "TENANT_PRIVACY_AGREEMENT",
                status
        );
    }

    /**
     * 用户签署隐私策略
     * @param status true-签署，false-取消签署
     * @return true-成功，false-失败
     */
    public boolean signUserAgreement(boolean status) {
        return (boolean) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiPrivacyService",
                "signPrivacyAgreement",
                "USER_PRIVACY_POLICY",
                status
        );
    }

    /**
     * 查询租户的签署历史记录
     *
     * @return 记录列表
     */
    public List<PrivacyRecord> getTenantAgreementRecords() {
        String result = (String) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiPrivacyService",
                "getTenantPrivacyAgreeRecords"
        );

        JSONObject resultJson = JSON.parseObject(result);
        // Success means errCode is the string "0". Any other value, including a missing one,
        // raises SDKException carrying the returned errCode and message.
        if (!"0".equals(resultJson.get("errCode"))) {
            throw new SDKException(new ErrorCode(resultJson.getString("errCode"), resultJson.getString("message")));
        }
        // A successful reply with no data field is treated as an error rather than as an empty
        // list.
        if (resultJson.get("data") == null) {
            throw new SDKException(ErrorCodes.DATA_EMPTY_ERROR);
        }
        // Each element of the data array becomes a PrivacyRecord by binding its field names.
        return resultJson.getJSONArray("data").toJavaList(PrivacyRecord.class);
    }

    /**
     * 查询用户的签署历史记录
     *
     * @param userId 用户id
     * @return 记录列表
     */
    public List<PrivacyRecord> getUserPrivacyRecords(long userId) {
        // Runs the same checks as the tenant query. The only difference is that the remote method
        // receives the given user id as its single argument.
        String result = (String) DispatchServiceHelper.invokeBizService(
                "ai",
                "gai",
                "GaiPrivacyService",
                "getUserPolicyAgreeRecords",
                userId
        );

        JSONObject resultJson = JSON.parseObject(result);
        if (!"0".equals(resultJson.get("errCode"))) {
            throw new SDKException(new ErrorCode(resultJson.getString("errCode"), resultJson.getString("message")));
        }
        if (resultJson.get("data") == null) {
            throw new SDKException(ErrorCodes.DATA_EMPTY_ERROR);
        }
        return resultJson.getJSONArray("data").toJavaList(PrivacyRecord.class);
    }

}
