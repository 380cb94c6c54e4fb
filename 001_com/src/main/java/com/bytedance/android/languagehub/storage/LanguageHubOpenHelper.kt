/*
 * Creates a SQLite database file named language_hub at schema version 1, with three key-value
 * resource tables and one locale-to-version table, each with a primary key column. Table creation
 * runs once, when the file is first opened through this helper, and a higher version number
 * triggers onUpgrade.
 */
package com.bytedance.android.languagehub.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class LanguageHubOpenHelper(context: Context) : SQLiteOpenHelper(context, "language_hub", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        // Each resource table keeps one text value per key, so arrays and plurals must be encoded
        // into that single column by the caller.
        db?.execSQL("CREATE TABLE string_resource (key VARCHAR(256) PRIMARY KEY ,value  VARCHAR(256))")
        db?.execSQL("CREATE TABLE string_array_resource (key VARCHAR(256) PRIMARY KEY ,value  VARCHAR(256))")
        db?.execSQL("CREATE TABLE plurals_resource (key VARCHAR(256) PRIMARY KEY ,value  VARCHAR(256))")
        db?.execSQL("CREATE TABLE language_info (locale CHARACTER(20) PRIMARY KEY ,version VARCHAR(256))")
    }

    /**
     * Drops all four tables when the version passed to the constructor is higher than the one
     * stored in the file.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS string_resource")
        db?.execSQL("DROP TABLE IF EXISTS string_array_resource")
        db?.execSQL("DROP TABLE IF EXISTS plurals_resource")
        db?.execSQL("DROP TABLE IF EXISTS language_info")
    }

    companion object
}
