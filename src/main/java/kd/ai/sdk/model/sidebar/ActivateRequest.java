package kd.ai.sdk.model.sidebar;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 侧边栏启动请求参数
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ActivateRequest implements Serializable {

    /**
     *功能树rootPageId
     */
    private String rootPageId;

    /**
     *是否显示图标
     */
    private boolean showIcon;

    /**
     *是否支持左右切换
     */
    private boolean switchSide;

    /**
     *是否锁定侧边栏
     */
    private boolean lockSide;

    /**
     * 默认选中的智能体/流程编号
     */
    private String chosenSkillNumber;

    /**
     * 自动开启会话的智能体/流程编号
     */
    private String startSkillNumber;

    /**
     * 输入参数
     */
    private Map<String,String> params;
}
