/*
 * Offers a text extraction entry point on a service built from the shared SDKConfig passed to
 * BaseService.
 */
package kd.ai.sdk.service;

import java.io.File;

import kd.ai.sdk.config.SDKConfig;

/**
 * 工具服务
 *
 */
public class ToolService extends BaseService {

    public ToolService(SDKConfig config) {
        super(config);
    }

    /**
     * 提取文本文件内容
     * @param file 文本文件
     * @return 提取的文本内容
     */
    public String extractText(File file) {
        // TODO 功能尚未实现
        throw new UnsupportedOperationException("Not implemented yet");
    }

}
