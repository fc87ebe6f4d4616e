/*
 * Stand-in for the platform's kd.bos.dataentity.entity.DynamicObject: one row read by the ORM,
 * its fields found by name in any case.
 */
package kd.bos.dataentity.entity;

import java.util.Map;

public class DynamicObject {

    private final Map<String, Object> values;

    public DynamicObject(Map<String, Object> values) {
        this.values = values;
    }

    public long getLong(String name) {
        return ((Number) values.get(name)).longValue();
    }
}
