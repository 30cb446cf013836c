// Stand-in for the LitePal library (not served by any registry): only the members this app calls.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.DataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every row of the table named after the model's simple class name, sorted by orderBy.
 */
public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = DataHandler.databaseFor(modelClass).query(DataHandler.quote(modelClass.getSimpleName()),
                null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                list.add(DataHandler.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
