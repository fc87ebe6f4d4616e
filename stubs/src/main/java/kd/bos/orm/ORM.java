/*
 * Stand-in for the platform's kd.bos.orm.ORM: queries an entity's table over JDBC. The database
 * URL comes from the system property orm.url, by default an in-memory H2 database.
 */
package kd.bos.orm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class ORM {

    public static ORM create() {
        return new ORM();
    }

    /**
     * The first row of select fields from entity where each filter holds, or null.
     */
    public DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        StringBuilder sql = new StringBuilder("select ").append(selectFields).append(" from ").append(entityName);
        for (int i = 0; i < filters.length; i++) {
            sql.append(i == 0 ? " where " : " and ").append(filters[i].getProperty()).append(' ')
                    .append(filters[i].getCp()).append(" ?");
        }
        String url = System.getProperty("orm.url", "jdbc:h2:mem:orm;DB_CLOSE_DELAY=-1");
        try (Connection connection = DriverManager.getConnection(url);
             PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < filters.length; i++) {
                statement.setObject(i + 1, filters[i].getValue());
            }
            try (ResultSet rs = statement.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
                }
                return new DynamicObject(row);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
