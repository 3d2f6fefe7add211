/*
 * Converts between java.sql.Date and epoch-millisecond Long values, passing null through unchanged
 * in both directions.
 */
package app.database;

import java.sql.Date;

public class DateConverter {
    public static Long dateToLong( Date value) {
        return value == null ? null : value.getTime();
    }

    public static Date longToDate( Long value) {
        return value == null ? null : new Date( value);
    }
}
