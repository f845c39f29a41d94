/*
 * Keeps one cached JSON string in a one-column SQLite table, reached through the shared instance
 * from getInstance. saveJson empties the table before it inserts, so after a save only the newest
 * string is stored.
 */
package app.jsoncache

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

class JsonCacheHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, and the NOT NULL
     * column rejects null strings.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE JSON_CACHE (JSON TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile var instance: JsonCacheHelper? = null

        /**
         * Double-checked locking means only the first call builds the helper; later calls return
         * that same instance and ignore their arguments.
         */
        fun getInstance(
            context: Context?,
            name: String?,
            factory: SQLiteDatabase.CursorFactory?,
            version: Int
        ): JsonCacheHelper {
            if (instance == null) {
                synchronized(JsonCacheHelper::class) {
                    if (instance == null) {
                        instance = JsonCacheHelper(context, name, factory, version)
                    }
                }
            }
            return instance!!
        }
    }

    fun saveJson(json: String) {
        val contentValues = ContentValues()
        contentValues.put("JSON", json)
        val sqLiteDatabase = writableDatabase
        // 只保留最新的一条缓存
        sqLiteDatabase.execSQL("delete from JSON_CACHE")
        // insert returns the new row id, or -1 on failure, and the result is only logged; the
        // delete above has already run, so a failed insert leaves the table empty.
        val result = sqLiteDatabase.insert("JSON_CACHE", null, contentValues)
        Log.e("增加", result.toString())
    }
}
