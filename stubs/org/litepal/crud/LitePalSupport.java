// Stand-in for the LitePal library (not served by any registry): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        try {
            ContentValues values = DataHandler.values(this);
            SQLiteDatabase db = DataHandler.databaseFor(getClass());
            long id = db.insertWithOnConflict(DataHandler.quote(getClass().getSimpleName()), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (id == -1) {
                return false;
            }
            for (Field f : DataHandler.columns(getClass())) {
                if (f.getName().equals("id")) {
                    f.set(this, f.getType() == int.class || f.getType() == Integer.class ? (Object) (int) id : (Object) id);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            // Reflection failures are thrown as IllegalStateException. LitePal's save() returns
            // false on failure instead.
            throw new IllegalStateException(e);
        }
    }
}
