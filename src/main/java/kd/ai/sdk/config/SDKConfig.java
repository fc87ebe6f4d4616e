/*
 * Holds the SDK settings, currently just a debug flag; both the builder and the no-argument
 * constructor leave it false unless it is set explicitly.
 */
package kd.ai.sdk.config;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * SDK配置类
 * <p>
 * 管理所有配置参数，支持使用Builder模式构建配置对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SDKConfig {
    /**
     * 是否启用调试模式（默认关闭）
     */
    @Builder.Default
    @Setter
    private boolean debug = false;

    /**
     * 获取是否启用调试模式
     * @return 是否启用调试模式
     */
    public boolean isDebug() {
        return debug;
    }
}
