/*
 * Stores watermark settings as JSON text in one SQLite table, tagged by a watermark type string,
 * behind one lazily created helper per process. getInstance builds the helper once with
 * double-checked locking; later calls return that helper whatever name or version they pass.
 * insertJson adds a row, and queryJsonByType reads back the JSON of the first row that matches, or
 * null when none does.
 */
package app.watermark

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

class WatermarkDbHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase) {
        // JSON is UNIQUE but the type is not, so a type can hold several rows, and storing
        // identical JSON a second time is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id integer primary key autoincrement, " + C_JSON + " TEXT UNIQUE,  " + C_TYPE + " TEXT)")
    }

    /**
     * A version bump leaves the existing table and rows unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    //按水印类型查询保存的JSON
    @SuppressLint("Recycle")
    fun queryJsonByType(type: String): String? {
        // LIKE treats % and _ in the type as wildcards and ignores ASCII case; with no ORDER BY,
        // the row read first is whichever SQLite returns first.
        val query = readableDatabase.query(TABLE_NAME, null, C_TYPE + " like ?", arrayOf(type), null, null, null)
        var result: String? = null
        if (query.count > 0) {
            query.moveToFirst()
            result = query.getString(query.getColumnIndex(C_JSON))
        }
        query.close()
        return result
    }

    fun insertJson(type: String, json: String) {
        val values = ContentValues()
        values.put(C_TYPE, type)
        values.put(C_JSON, json)
        // insert returns -1 instead of throwing when the row is rejected, for example on duplicate
        // JSON, and that value is only logged.
        val rowId = readableDatabase.insert(TABLE_NAME, null, values)
        Log.e("增加", rowId.toString())
    }

    companion object {
        private const val TABLE_NAME = "Water_Mark" //水印表
        private const val C_TYPE = "WaterMarkType"
        private const val C_JSON = "JSON"
        /**
         * Volatile makes the unlocked null check see a fully built helper once another thread has
         * published it.
         */
        @Volatile private var instance: WatermarkDbHelper? = null
        @JvmStatic fun getInstance(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int): WatermarkDbHelper {
            if (instance == null) {
                synchronized(WatermarkDbHelper::class) {
                    if (instance == null) {
                        // Only the first caller's context, name and version take effect.
                        instance = WatermarkDbHelper(context, name, null, version)
                    }
                }
            }
            return instance!!
        }
    }
}
