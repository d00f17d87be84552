// A small stand-in for the LeanCloud storage client's AVObject, written for this app: a row of
// key/value pairs saved into an in-memory table of its class (no network).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVObject {
    /** The saved rows of each class, by class name. Guarded by itself. */
    private static final Map<String, List<AVObject>> TABLES = new HashMap<>();

    private final String className;
    private final Map<String, Object> values = new HashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public void save() {
        synchronized (TABLES) {
            List<AVObject> rows = TABLES.get(className);
            if (rows == null) {
                rows = new ArrayList<>();
                TABLES.put(className, rows);
            }
            // Each call appends this object again, so saving it twice makes it match twice in
            // find; the LeanCloud client updates its one stored row instead.
            rows.add(this);
        }
    }

    /** Saves off the calling thread. */
    public void saveInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                save();
            }
        }).start();
    }

    /** The saved rows of className that equal every condition of where. */
    static List<AVObject> find(String className, Map<String, Object> where) {
        List<AVObject> found = new ArrayList<>();
        synchronized (TABLES) {
            List<AVObject> rows = TABLES.get(className);
            if (rows == null) {
                return found;
            }
            for (AVObject row : rows) {
                boolean matches = true;
                for (Map.Entry<String, Object> condition : where.entrySet()) {
                    Object value = row.values.get(condition.getKey());
                    if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    found.add(row);
                }
            }
        }
        return found;
    }
}
