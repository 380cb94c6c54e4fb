/*
 * Stores and loads three kinds of localized resources in separate tables, each row holding a key
 * and one text value. Strings are kept as is, string arrays as the list's text form that is split
 * on commas when read, and plurals as a JSON object that is parsed back into a map. Each insert
 * call runs in one transaction and replaces rows that have the same key, and empty() clears all
 * three tables.
 */
package com.bytedance.android.languagehub.storage

import android.content.Context
import android.database.sqlite.SQLiteStatement
import com.bytedance.android.languagehub.LanguageHub
import org.json.JSONObject
import java.util.HashMap

class ResourceDao(context: Context) {
    private val helper = LanguageHubOpenHelper(context)

    /**
     * Leaves language_info untouched; that table is cleared through LanguageInfoDao.
     */
    fun empty() {
        val db = helper.writableDatabase
        db.execSQL("DELETE FROM string_resource")
        db.execSQL("DELETE FROM string_array_resource")
        db.execSQL("DELETE FROM plurals_resource")
        db.close()
    }

    fun queryAllPlurals(): Map<String, Map<String, String>> {
        val cursor = helper.readableDatabase.rawQuery("SELECT * FROM plurals_resource", null)

        val result = HashMap<String, Map<String, String>>()

        if (cursor.moveToFirst()) {
            do {
                val key = cursor.getString(cursor.getColumnIndex("key"))
                val rawValue = cursor.getString(cursor.getColumnIndex("value"))

                // Rows whose value is null are logged and left out of the result, so the map can
                // hold fewer entries than the table has rows.
                rawValue?.let {
                    val value = parseJsonMap(rawValue)
                    result[key] = value
                } ?: run {
                    LanguageHub.logger?.d("query plurals from db, key is $key, but value is null")
                }

            } while (cursor.moveToNext())
        }
        cursor.close()

        return result
    }

    fun queryAllString(): Map<String, String> {
        val db = helper.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM string_resource", null)

        val result = HashMap<String, String>()

        if (cursor.moveToFirst()) {
            do {
                val key = cursor.getString(cursor.getColumnIndex(("key")))
                val value = cursor.getString(cursor.getColumnIndex("value"))

                result[key] = value
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return result
    }

    fun queryAllStringArray(): Map<String, List<String>> {
        val db = helper.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM string_array_resource", null)

        val result = HashMap<String, List<String>>()

        if (cursor.moveToFirst()) {
            do {
                val key = cursor.getString(cursor.getColumnIndex(("key")))
                val rawValue = cursor.getString(cursor.getColumnIndex("value"))
                rawValue?.let {
                    // Splits on each comma, so a stored "x,y" yields the two elements x and y.
                    val value = rawValue.split(",")
                    result[key] = value
                } ?: run {
                    LanguageHub.logger?.d("query String from db, key is $key, but value is null")
                }
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return result
    }

    /**
     * Each top-level key maps to optString of its value, so numbers or nested objects come back as
     * their text form, and malformed JSON throws JSONException.
     */
    private fun parseJsonMap(json: String): Map<String, String> {
        val jsonObject = JSONObject(json)

        val result = HashMap<String, String>()

        for (key in jsonObject.keys()) {
            val value = jsonObject.optString(key)
            result[key] = value
        }

        return result
    }


    fun insertPlurals(resourceMap: Map<String, Map<String, String>>) {
        val db = helper.writableDatabase
        // One transaction writes every row of the map together instead of committing once per row.
        db.beginTransaction()

        val sql = "INSERT OR REPLACE INTO plurals_resource (key, value) VALUES (?, ?)"
        // The statement is compiled once and reused for every entry, and clearBindings resets both
        // parameters before the next row is bound.
        val statement: SQLiteStatement = db.compileStatement(sql)

        for ((key, value) in resourceMap) {

            // if key == null, it will cause a db error
            if (key != null) {

                statement.bindString(1, key)
                // Each quantity map becomes one JSON object string; for example, a map of one to
                // "1 item" is stored as {"one":"1 item"}.
                statement.bindString(2, JSONObject(value).toString())

                statement.execute()
                statement.clearBindings()
            }

        }

        // setTransactionSuccessful has to come before endTransaction, or the inserted rows are
        // rolled back instead of committed.
        db.setTransactionSuccessful()
        db.endTransaction()
        db.close()
    }

    fun insertStringArray(resourceMap: Map<String, List<String>>) {
        val db = helper.writableDatabase
        db.beginTransaction()

        val sql = "INSERT OR REPLACE INTO string_array_resource (key, value) VALUES (?, ?)"
        val statement: SQLiteStatement = db.compileStatement(sql)

        for ((key, value) in resourceMap) {

            statement.bindString(1, key)
            // Stores the list's toString form, for example [a, b] for a list of a and b.
            statement.bindString(2, value.toString())

            statement.execute()
            statement.clearBindings()
        }

        db.setTransactionSuccessful()
        db.endTransaction()
        db.close()
    }

    fun insertStrings(resourceMap: Map<String, String>) {
        val db = helper.writableDatabase
        db.beginTransaction()

        // INSERT OR REPLACE overwrites the value of an existing key instead of failing on the
        // primary key.
        val sql = "INSERT OR REPLACE INTO string_resource (key, value) VALUES (?, ?)"
        val statement: SQLiteStatement = db.compileStatement(sql)

        for ((key, value) in resourceMap) {

            statement.bindString(1, key)
            statement.bindString(2, value)

            statement.execute()
            statement.clearBindings()
        }

        db.setTransactionSuccessful()
        db.endTransaction()
        db.close()
    }
}
