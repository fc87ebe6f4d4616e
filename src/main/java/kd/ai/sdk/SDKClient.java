/*
 * Acts as the single entry point to the SDK: one constructor builds twelve service objects, hands
 * each the same SDKConfig instance, and exposes each through a plain getter. Services are created
 * eagerly and stored in final fields, so there is no lazy setup and no call order to respect after
 * construction, and every getter returns the same object for the client's whole life. create() is
 * a shortcut that supplies a freshly built default config. getConfig() returns the exact instance
 * that was passed to every service constructor.
 */
package kd.ai.sdk;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.service.AgentService;
import kd.ai.sdk.service.AssistantService;
import kd.ai.sdk.service.EmbeddingService;
import kd.ai.sdk.service.KnowledgeBaseService;
import kd.ai.sdk.service.KnowledgeMetaService;
import kd.ai.sdk.service.MessageService;
import kd.ai.sdk.service.ModelService;
import kd.ai.sdk.service.PrivacyService;
import kd.ai.sdk.service.PromptService;
import kd.ai.sdk.service.RerankService;
import kd.ai.sdk.service.SessionService;
import kd.ai.sdk.service.SidebarService;

/**
 * SDK客户端
 * <p>
 * 作为SDK的唯一入口，统一管理所有服务的访问
 * 各个服务在构造时统一创建
 */
public class SDKClient {

    /**
     * 配置对象
     */
    private final SDKConfig config;

    /**
     * 模型服务
     */
    private final ModelService modelService;

    /**
     * 向量服务
     */
    private final EmbeddingService embeddingService;

    /**
     * 提示词服务
     */
    private final PromptService promptService;

    /**
     * 知识库服务
     */
    private final KnowledgeBaseService knowledgeBaseService;

    /**
     * 知识库元数据服务
     */
    private final KnowledgeMetaService knowledgeMetaService;

    /**
     * Agent智能体服务
     */
    private final AgentService agentService;

    /**
     * 数字助手服务
     */
    private final AssistantService assistantService;

    /**
     * 侧边栏服务
     */
    private final SidebarService sidebarService;

    /**
     * 隐私问答服务
     */
    private final PrivacyService privacyService;

    /**
     * 会话服务
     */
    private final SessionService sessionService;

    /**
     * 重排序服务
     */
    private final RerankService rerankService;

    /**
     * 消息历史服务
     */
    private final MessageService messageService;

    /**
     * 构造函数（带配置参数）
     * <p>
     * 使用同一配置对象创建所有服务
     *
     * @param config SDK配置对象
     */
    public SDKClient(SDKConfig config) {
        // The config is stored first, and the very same reference is then passed to every service
        // below; no null check is made here, so a null config goes straight to each service
        // constructor.
        this.config = config;
        // Services are built one after another in declaration order; if any constructor throws,
        // the client is never created and the services already built are simply dropped.
        this.modelService = new ModelService(config);
        this.embeddingService = new EmbeddingService(config);
        this.promptService = new PromptService(config);
        this.knowledgeBaseService = new KnowledgeBaseService(config);
        this.knowledgeMetaService = new KnowledgeMetaService(config);
        this.agentService = new AgentService(config);
        this.assistantService = new AssistantService(config);
        this.sidebarService = new SidebarService(config);
        this.privacyService = new PrivacyService(config);
        this.sessionService = new SessionService(config);
        this.rerankService = new RerankService(config);
        this.messageService = new MessageService(config);
    }

    /**
     * 创建SDK客户端的静态工厂方法
     *
     * @return SDKClient实例
     */
    public static SDKClient create() {
        // A no-argument SDKConfig keeps debug at false, so the client returned here runs every
        // service with debugging off.
        return new SDKClient(new SDKConfig());
    }

    /**
     * 获取配置对象
     *
     * @return 配置对象
     */
    public SDKConfig getConfig() {
        // Returns the shared instance, not a copy, so setting debug on it alters the object every
        // service received at construction.
        return config;
    }

    /**
     * 获取模型服务
     *
     * @return ModelService实例
     */
    public ModelService getModelService() {
        // Like the other getters below, this returns the single instance made in the constructor,
        // so repeated calls and different callers all share one service object.
        return modelService;
    }

    /**
     * 获取向量服务
     *
     * @return EmbeddingService实例
     */
    public EmbeddingService getEmbeddingService() {
        return embeddingService;
    }

    /**
     * 获取提示词服务
     *
     * @return PromptService实例
     */
    public PromptService getPromptService() {
        return promptService;
    }

    /**
     * 获取知识库服务
     *
     * @return KnowledgeBaseService实例
     */
    public KnowledgeBaseService getKnowledgeBaseService() {
        return knowledgeBaseService;
    }

    /**
     * 获取知识库元数据服务
     *
     * @return KnowledgeMetaService实例
     */
    public KnowledgeMetaService getKnowledgeMetaService() {
        return knowledgeMetaService;
    }

    /**
     * 获取Agent智能体服务
     *
     * @return AgentService实例
     */
    public AgentService getAgentService() {
        return agentService;
    }

    /**
     * 获取数字助手服务
     *
     * @return AssistantService实例
     */
    public AssistantService getAssistantService() {
        return assistantService;
    }

    /**
     * 获取侧边栏服务
     *
     * @return SidebarService实例
     */
    public SidebarService getSidebarService() {
        return sidebarService;
    }

    /**
     * 获取隐私问答服务
     *
     * @return PrivacyService实例
     */
    public PrivacyService getPrivacyService() {
        return privacyService;
    }

    /**
     * 获取会话服务
     *
     * @return SessionService实例
     */
    public SessionService getSessionService() {
        return sessionService;
    }

    /**
     * 获取重排序服务
     *
     * @return RerankService实例
     */
    public RerankService getRerankService() {
        return rerankService;
    }

    /**
     * 获取消息历史服务
     *
     * @return MessageService实例
     */
    public MessageService getMessageService() {
        return messageService;
    }
}
