/*
 * Reads, inserts and clears rows of the language_info table through its own helper instance. Each
 * method opens the database, runs one statement or query, and closes the database before
 * returning.
 */
package com.bytedance.android.languagehub.storage

import android.content.Context
import com.bytedance.android.languagehub.model.LanguageInfo

class LanguageInfoDao(context: Context) {
    private val helper = LanguageHubOpenHelper(context)

    fun empty() {
        val db = helper.writableDatabase
        db.execSQL("DELETE FROM language_info")

        db.close()
    }

    fun queryInfo(): LanguageInfo? {
        val db = helper.readableDatabase

        val cursor = db.rawQuery("SELECT * FROM language_info", null)

        var result: LanguageInfo? = null
        // Only the first row is read; when the table is empty the result stays null.
        if (cursor.moveToFirst()) {
            val locale = cursor.getString(cursor.getColumnIndex("locale"))
            val version = cursor.getString(cursor.getColumnIndex("version"))

            result = LanguageInfo(locale, version)

        }
        cursor.close()
        db.close()
        return result
    }

    fun update(languageInfo: LanguageInfo) {
        val db = helper.writableDatabase

        // locale is the primary key, so inserting a locale that is already stored fails; clearing
        // with empty() first avoids that.
        db.execSQL("INSERT INTO language_info (locale, version) VALUES (? ,?)", arrayOf<Any>(languageInfo.locale, languageInfo.version))

        db.close()
    }
}
