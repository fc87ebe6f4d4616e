/*
 * Common base for the SDK services. It holds the SDKConfig each service is built with, along with
 * shared constants and a log. getSessionId creates a fresh session through SessionService only
 * when the given id is empty. getIdByNumber resolves an entity's id from its number with a single
 * ORM query.
 */
package kd.ai.sdk.service;

import kd.ai.sdk.config.SDKConfig;
import kd.ai.sdk.exception.ErrorCodes;
import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.model.session.CreateSessionRequest;
import kd.ai.sdk.model.session.CreateSessionResponse;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.util.StringUtils;

public abstract class BaseService {
    protected static final Log log = LogFactory.getLog(BaseService.class);
    public static final String CLOUD_AI = "ai";
    public static final String APP_GAI = "gai";
    public static final String PROJECT_NAME = "bos-ai-sdk";

    protected SDKConfig config;

    public BaseService(SDKConfig config) {
        this.config = config;
    }


    /**
     * A non-empty id is returned unchanged. When the id is null or empty, a session is created
     * from a default-built request and its id is returned.
     */
    String getSessionId(String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            //创建会话
            SessionService sessionService = new SessionService(config);
            CreateSessionRequest createSessionRequest = CreateSessionRequest.builder().build();
            CreateSessionResponse response = sessionService.createSession(createSessionRequest);
            sessionId = response.getSessionId();
        }
        return sessionId;
    }


    public long getIdByNumber(String number, String entityNumber) {
        ORM orm = ORM.create();
        QFilter filter = new QFilter("number", "=", number);
        // Loads only the id and number of the first row whose number field equals the given value.
        // When no row matches, an SDKException built from numberNotExistError is thrown.
        DynamicObject object = orm.queryOne(entityNumber, "id,number", new QFilter[]{filter});
        if (object == null) {
            throw new SDKException(ErrorCodes.numberNotExistError(entityNumber, number));
        }
        return object.getLong("id");
    }


}
