// Stand-in for the LitePal library (not served by any registry): only the members this app calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataHandler;

public class LitePal {

    public static void initialize(Context context) {
        DataHandler.init(context);
    }

    /**
     * Deletes only this one row. LitePal's delete also removes the model's associated records.
     */
    public static int delete(Class<?> modelClass, long id) {
        return DataHandler.databaseFor(modelClass).delete(DataHandler.quote(modelClass.getSimpleName()), "id = ?",
                new String[]{String.valueOf(id)});
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }
}
