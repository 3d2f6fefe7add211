// Stand-in for the Room runtime's TableInfo (shortened name b.w.t.f_2): a table's columns (f_2.a_2),
// foreign keys (f_2.b_2) and created indices (f_2.d_2), as expected by the generated code or as
// read from the file with PRAGMA table_info / foreign_key_list / index_list / index_info.
package b.w.t;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class f_2 {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<b_2> foreignKeys;
    /** Indices made by CREATE INDEX (automatic ones are left out); null = not known. */
    public final Set<d_2> indices;

    public f_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** Reads the table as it is in the file (no columns when it does not exist). */
    public static f_2 a(b.y.a.b_2 db, String table) {
        String quoted = "`" + table.replace("`", "``") + "`";
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(" + quoted + ")")) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            int typeIndex = c.getColumnIndexOrThrow("type");
            int notNullIndex = c.getColumnIndexOrThrow("notnull");
            int defaultIndex = c.getColumnIndexOrThrow("dflt_value");
            int pkIndex = c.getColumnIndexOrThrow("pk");
            while (c.moveToNext()) {
                String column = c.getString(nameIndex);
                columns.put(column, new a_2(column, c.getString(typeIndex), c.getInt(notNullIndex) != 0,
                        c.getInt(pkIndex), c.getString(defaultIndex), 2));
            }
        }
        Set<b_2> foreignKeys = new HashSet<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(" + quoted + ")")) {
            int idIndex = c.getColumnIndexOrThrow("id");
            int seqIndex = c.getColumnIndexOrThrow("seq");
            int tableIndex = c.getColumnIndexOrThrow("table");
            int fromIndex = c.getColumnIndexOrThrow("from");
            int toIndex = c.getColumnIndexOrThrow("to");
            int onUpdateIndex = c.getColumnIndexOrThrow("on_update");
            int onDeleteIndex = c.getColumnIndexOrThrow("on_delete");
            // id -> seq -> {from, to}; the other fields are the same on each row of one key.
            Map<Integer, TreeMap<Integer, String[]>> parts = new TreeMap<>();
            Map<Integer, String[]> heads = new HashMap<>();
            while (c.moveToNext()) {
                int id = c.getInt(idIndex);
                parts.computeIfAbsent(id, k -> new TreeMap<>())
                        .put(c.getInt(seqIndex), new String[] {c.getString(fromIndex), c.getString(toIndex)});
                heads.put(id, new String[] {c.getString(tableIndex), c.getString(onDeleteIndex), c.getString(onUpdateIndex)});
            }
            for (Map.Entry<Integer, TreeMap<Integer, String[]>> entry : parts.entrySet()) {
                List<String> from = new ArrayList<>();
                List<String> to = new ArrayList<>();
                for (String[] pair : entry.getValue().values()) {
                    from.add(pair[0]);
                    to.add(pair[1]);
                }
                String[] head = heads.get(entry.getKey());
                foreignKeys.add(new b_2(head[0], head[1], head[2], from, to));
            }
        }
        Set<d_2> indices = new HashSet<>();
        List<Object[]> found = new ArrayList<>();
        try (Cursor c = db.query("PRAGMA index_list(" + quoted + ")")) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            int uniqueIndex = c.getColumnIndexOrThrow("unique");
            int originIndex = c.getColumnIndex("origin");
            while (c.moveToNext()) {
                String index = c.getString(nameIndex);
                // Without an origin column, this stub keeps every index not named
                // sqlite_autoindex_*. Room instead gives null indices in that case.
                boolean created = originIndex >= 0 ? "c".equals(c.getString(originIndex)) : !index.startsWith("sqlite_autoindex_");
                if (created) found.add(new Object[] {index, c.getInt(uniqueIndex) != 0});
            }
        }
        for (Object[] index : found) {
            String indexName = (String) index[0];
            TreeMap<Integer, String> ordered = new TreeMap<>();
            try (Cursor c = db.query("PRAGMA index_info(`" + indexName.replace("`", "``") + "`)")) {
                int seqIndex = c.getColumnIndexOrThrow("seqno");
                int nameIndex = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) ordered.put(c.getInt(seqIndex), c.getString(nameIndex));
            }
            indices.add(new d_2(indexName, (Boolean) index[1], new ArrayList<>(ordered.values())));
        }
        return new f_2(table, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof f_2)) return false;
        f_2 that = (f_2) o;
        return Objects.equals(name, that.name)
                && columns.equals(that.columns)
                && foreignKeys.equals(that.foreignKeys)
                && (indices == null || that.indices == null || indices.equals(that.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + new TreeMap<>(columns).values()
                + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** A column; equal when name, type affinity, NOT NULL and primary-key position agree. */
    public static class a_2 {
        public final String name;
        public final String type;
        /** INTEGER, TEXT, BLOB, REAL or NUMERIC, from type by SQLite's affinity rules. */
        public final String affinity;
        public final boolean notNull;
        /** Position in the primary key, from 1; 0 when not part of it. */
        public final int primaryKeyPosition;
        public final String defaultValue;
        /** 1 = declared by the app, 2 = read from the file. */
        public final int createdFrom;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = affinityOf(type);
        }

        private static String affinityOf(String type) {
            // An empty declared type gives BLOB here. Room's own mapping checks only for null, so
            // an empty type falls through to NUMERIC there.
            if (type == null || type.isEmpty()) return "BLOB";
            String t = type.toUpperCase(Locale.US);
            if (t.contains("INT")) return "INTEGER";
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return "TEXT";
            if (t.contains("BLOB")) return "BLOB";
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return "REAL";
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof a_2)) return false;
            a_2 that = (a_2) o;
            // Default value and createdFrom take no part in this comparison. Room also compares
            // default values when a column declared by the app has one.
            return name.equals(that.name) && affinity.equals(that.affinity)
                    && notNull == that.notNull && primaryKeyPosition == that.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /** A foreign key; equal when every field agrees. */
    public static class b_2 {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(new ArrayList<>(columnNames));
            this.referenceColumnNames = Collections.unmodifiableList(new ArrayList<>(referenceColumnNames));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof b_2)) return false;
            b_2 that = (b_2) o;
            return Objects.equals(referenceTable, that.referenceTable) && Objects.equals(onDelete, that.onDelete)
                    && Objects.equals(onUpdate, that.onUpdate) && columnNames.equals(that.columnNames)
                    && referenceColumnNames.equals(that.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    /** An index; equal when name, uniqueness and column list agree. */
    public static class d_2 {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = Collections.unmodifiableList(new ArrayList<>(columns));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof d_2)) return false;
            d_2 that = (d_2) o;
            // Names must match exactly here. Room's Index treats two names that both begin with
            // "index_" as matching.
            return unique == that.unique && name.equals(that.name) && columns.equals(that.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
