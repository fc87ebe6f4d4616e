/*
 * Checks that ModelService.getIdByNumber turns an entity number into its id by querying a table
 * through the ORM, backed by an in-memory H2 database. The table is created and filled before the
 * client is made, and the orm.url system property points the ORM at that same database.
 */
package kd.ai.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import kd.ai.sdk.exception.SDKException;
import kd.ai.sdk.service.ModelService;

/**
 * getIdByNumber through the ORM.
 */
public class EntityIdTest {

    @Test
    public void numbersResolveToTheirIds() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes,
        // so the ORM still sees the rows.
        String url = "jdbc:h2:mem:entity-ids;DB_CLOSE_DELAY=-1";
        System.setProperty("orm.url", url);
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            statement.execute("create table ai_agent (id bigint, number varchar(50))");
            statement.execute("insert into ai_agent values (7001, 'helper'), (7002, 'planner')");
        }
        ModelService service = SDKClient.create().getModelService();
        assertEquals(7001L, service.getIdByNumber("helper", "ai_agent"));
        assertEquals(7002L, service.getIdByNumber("planner", "ai_agent"));

        // An unknown number throws an SDKException with code AI-SDK-00007 instead of returning a
        // value.
        SDKException e = assertThrows(SDKException.class, () -> service.getIdByNumber("nobody", "ai_agent"));
        assertEquals("AI-SDK-00007", e.getErrorCode().getCode());
    }
}
