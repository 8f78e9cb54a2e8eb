/*
 * Stand-in for the device's metrics client (outside code, not served by any registry). Events
 * are written to the log instead of being uploaded.
 */
package com.amazon.minerva.client.common.api;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MetricEvent {
    private final String mGroupId;
    private final String mSchemaId;
    private final Set<Predefined> mPredefined = EnumSet.noneOf(Predefined.class);
    private final Map<String, Object> mValues = new LinkedHashMap<String, Object>();

    public MetricEvent(String groupId, String schemaId) {
        if (groupId == null || groupId.isEmpty() || schemaId == null || schemaId.isEmpty()) {
            throw new IllegalArgumentException("Group and schema ids may not be empty");
        }
        mGroupId = groupId;
        mSchemaId = schemaId;
    }

    public void addPredefined(Predefined predefined) {
        mPredefined.add(predefined);
    }

    public void addLong(String key, long value) {
        mValues.put(key, value);
    }

    public void addString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public String toString() {
        return mGroupId + "/" + mSchemaId + " " + mValues + " with " + mPredefined;
    }
}
