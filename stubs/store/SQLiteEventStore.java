// Stand-in for datatransport's SQLiteEventStore, as named in the merged
// app.input.DispatchingCallback; it stores nothing.
package store;

public class SQLiteEventStore {
    public Object clock;
    public Config config;

    public static class Config {
        public long maxEventAge;
    }

    public Object inTransaction(Object function) {
        return null;
    }

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return null;
    }

    public static Object withCursor(android.database.Cursor cursor, handlers.CursorHandler handler) {
        return null;
    }
}
