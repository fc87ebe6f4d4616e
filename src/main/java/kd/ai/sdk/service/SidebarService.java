/*
 * Opens the AI sidebar on a given root page through GaiService.sideBarInit. activateSidebar builds
 * a JSON options object from the ActivateRequest and sends it as a string together with the root
 * page id.
 */
package kd.ai.sdk.service;

import com.alibaba.fastjson.JSONObject;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.sidebar.ActivateRequest;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.util.StringUtils;

/**
 * 侧栏服务
 *
 */
public class SidebarService extends BaseService {

    public SidebarService(SDKConfig config) {
        super(config);
    }

    /**
     * 激活侧边栏
     * @param request 激活请求
     */
    public void activateSidebar(ActivateRequest request) {
        // A null or empty root page id is rejected before any options are built.
        if (StringUtils.isEmpty(request.getRootPageId())) {
            throw new SDKException(ErrorCodes.PARAM_EMPTY_ERROR("rootPageId"));
        }
        JSONObject paramObj = new JSONObject();
        // 是否需要显示零号员工
        paramObj.put("showIcon", request.isShowIcon());
        // 是否支持用户主动开关会话窗口
        paramObj.put("switchSide", request.isSwitchSide());
        // 是否支持切换技能
        paramObj.put("lockSide", request.isLockSide());
        // 选中技能的编码
        if (StringUtils.isNotEmpty(request.getChosenSkillNumber())) {
            // The chosen skill code is sent under selectedProcessNumber and the start skill under
            // startProcessNumber. Each is sent only when non-empty, so an empty value leaves the
            // key out entirely.
            paramObj.put("selectedProcessNumber", request.getChosenSkillNumber());
        }
        // 默认打开的技能编码
        if (StringUtils.isNotEmpty(request.getStartSkillNumber())) {
            paramObj.put("startProcessNumber", request.getStartSkillNumber());
        }
        Object[] params = new Object[]{request.getRootPageId(), paramObj.toJSONString()};
        DispatchServiceHelper.invokeBizService("ai", "gai", "GaiService", "sideBarInit", params);
    }

    public void sendMessageToSidebar(String message) {
        // TODO 功能尚未实现
        throw new UnsupportedOperationException("Not implemented yet");
    }

}
