package com.amazon.dcp.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The schema of a table; {@link #toString()} gives the statement that creates it.
 */
public class SQLTable {
    private final String mName;
    private final Map<String, String> mColumns = new LinkedHashMap<String, String>();
    private final List<String> mConstraints = new ArrayList<String>();

    public SQLTable(String name) {
        mName = name;
    }

    public SQLTable addColumn(String name, String typeAndConstraints) {
        mColumns.put(name, typeAndConstraints);
        return this;
    }

    public SQLTable removeColumn(String name) {
        mColumns.remove(name);
        return this;
    }

    public SQLTable addConstraint(String constraint) {
        mConstraints.add(constraint);
        return this;
    }

    /**
     * Adds a column that refers to a column of another table.
     */
    public SQLTable addForeignKey(String column, String typeAndConstraints, String referencedTable,
            String referencedColumn) {
        return addColumn(column, String.format("%s REFERENCES %s(%s)", typeAndConstraints, referencedTable,
                referencedColumn));
    }

    /**
     * Makes the columns unique together; a row that breaks that is resolved by the conflict
     * algorithm (ROLLBACK, ABORT, FAIL, IGNORE or REPLACE).
     */
    public SQLTable addUniquenessConstraint(String conflictAlgorithm, String... columns) {
        return addConstraint(String.format("UNIQUE (%s) ON CONFLICT %s", String.join(", ", columns),
                conflictAlgorithm));
    }

    String getName() {
        return mName;
    }

    List<String> getColumnNames() {
        return new ArrayList<String>(mColumns.keySet());
    }

    String toString(String name) {
        List<String> definitions = new ArrayList<String>();
        for (Map.Entry<String, String> column : mColumns.entrySet()) {
            definitions.add(column.getKey() + " " + column.getValue());
        }
        definitions.addAll(mConstraints);
        return String.format("CREATE TABLE %s (%s);", name, String.join(", ", definitions));
    }

    @Override
    public String toString() {
        return toString(mName);
    }
}
