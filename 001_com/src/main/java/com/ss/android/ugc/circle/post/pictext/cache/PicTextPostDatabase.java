/*
 * Builds one process-wide Room database for picture-text posts and hands out its DAO. Callers go
 * through getDatabase, which creates the instance once under a class lock. MIGRATION_1_2 upgrades
 * schema 1 in place, and a version with no migration path is dropped and recreated, losing stored
 * posts.
 */
package com.ss.android.ugc.circle.post.pictext.cache;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

public abstract class PicTextPostDatabase extends RoomDatabase {
    private static volatile PicTextPostDatabase instance;
    public static PicTextPostDatabase getDatabase(final Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two racing threads from building two instances.
        if (instance == null) {
            synchronized (PicTextPostDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            PicTextPostDatabase.class, "moment_post_database")
                            .addMigrations(MIGRATION_1_2)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract PicTextPostDao picTextPostDao();

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE moment_table ADD COLUMN debate_id INTEGER NOT NULL DEFAULT 0");
        }
    };
}
