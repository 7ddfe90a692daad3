/*
 * Room-based implementation of PhotoRecordDao over the `MelriTix` table. The constructor builds
 * insert, delete and update adapters on one RoomDatabase. Insert and delete each run their adapter
 * inside a transaction that commits only if the adapter call returns normally. findByBelong runs a
 * one-argument SELECT and turns each row into a PhotoRecord through fromCursor. Insert,
 * findByBelong and delete all call the database's suspending-transaction check before touching it.
 */
package proj.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import entity.PhotoRecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhotoRecordDaoImpl implements PhotoRecordDao {
    /**
     * Shared by every adapter and query here, and the object on which transactions begin and end.
     */
    public final RoomDatabase __db;
    /**
     * Writes all six columns; bind positions 1 to 6 follow the column order in its INSERT text.
     */
    public final EntityInsertionAdapter<PhotoRecord> __insertionAdapterOfPhotoRecord;
    public final EntityDeletionOrUpdateAdapter<PhotoRecord> __deletionAdapterOfPhotoRecord;
    /**
     * Rewrites every column of the row whose id equals the record's id.
     */
    public final EntityDeletionOrUpdateAdapter<PhotoRecord> __updateAdapterOfPhotoRecord_1;

    public PhotoRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhotoRecord = new EntityInsertionAdapter<PhotoRecord>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict such as a repeated unique id makes SQLite
                // abort the statement and raise an error rather than replace the row.
                return "INSERT OR ABORT INTO `MelriTix` (`id`,`belong`,`title`,`message`,`date`,`path`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PhotoRecord entity) {
                statement.bindLong(1, entity.id);
                // bindString does not accept null, so each nullable text field is written as SQL
                // NULL through bindNull instead.
                if (entity.belong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.belong);
                }

                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }

                if (entity.message == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.message);
                }

                if (entity.date == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.date);
                }

                if (entity.path == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.path);
                }
            }
        };
        this.__deletionAdapterOfPhotoRecord = new EntityDeletionOrUpdateAdapter<PhotoRecord>(__db) {
            @Override
            public String createQuery() {
                // Matching on id alone means the record's other fields play no part in which row
                // is removed.
                return "DELETE FROM `MelriTix` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PhotoRecord entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.__updateAdapterOfPhotoRecord_1 = new EntityDeletionOrUpdateAdapter<PhotoRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MelriTix` SET `id` = ?,`belong` = ?,`title` = ?,`message` = ?,`date` = ?,`path` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PhotoRecord entity) {
                statement.bindLong(1, entity.id);
                if (entity.belong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.belong);
                }

                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }

                if (entity.message == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.message);
                }

                if (entity.date == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.date);
                }

                if (entity.path == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.path);
                }

                // Position 7 fills the WHERE clause from the same entity.id that position 1
                // writes, so this update can never move a row to a different id.
                statement.bindLong(7, entity.id);
            }
        };
    }

    @Override
    public void insert(final PhotoRecord photoRecord) {
        this.__db.assertNotSuspendingTransaction();
        // Ended in the finally block on every path; if insert throws, setTransactionSuccessful is
        // skipped and the write is rolled back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPhotoRecord.insert(photoRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<PhotoRecord> findByBelong(String belong) {
        // Lower-case melritix here and `MelriTix` in the adapters name the same table, since
        // SQLite table names ignore case.
        final String _sql = "SELECT * FROM melritix where belong =?";
        // Pooled query sized for one argument; the finally block releases it after the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 1);
        int _argIndex = 1;
        // A null belong is bound as NULL, and `belong = NULL` is never true in SQL, so a null
        // argument yields an empty list, not the rows whose belong is null.
        if (belong == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, belong);
        }

        this.__db.assertNotSuspendingTransaction();

        // Runs the query directly, without copying the cursor and without a cancellation signal.
        Cursor _cursor = DBUtil.query( this.__db, _statement, false, null);

        List<PhotoRecord> resultList;
        try {
            // Capacity comes from the row count; for example, 3 matching rows give a list sized 3
            // before filling.
            List<PhotoRecord> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                _result.add(this.fromCursor(_cursor));
            }


            resultList = _result;
        } finally {
            // Closing the cursor before releasing the statement holds even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }

        return resultList;
    }

    @Override
    public void delete(final PhotoRecord photoRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handle returns the number of rows removed, but it is dropped, so a record whose id
            // has no row is a silent no-op.
            this.__deletionAdapterOfPhotoRecord.handle(photoRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }


    // Columns missing from the cursor leave the record's defaults untouched.
    public final PhotoRecord fromCursor( Cursor cursor) {
        // Indexes are looked up by name on every call; with the SELECT * of findByBelong all six
        // columns exist, so every field is filled from the row.
        int _cursorIndexOfId = cursor.getColumnIndex("id");
        int _cursorIndexOfBelong = cursor.getColumnIndex("belong");
        int _cursorIndexOfTitle = cursor.getColumnIndex("title");
        int _cursorIndexOfMessage = cursor.getColumnIndex("message");
        int _cursorIndexOfDate = cursor.getColumnIndex("date");
        int _cursorIndexOfPath = cursor.getColumnIndex("path");

        PhotoRecord _item = new PhotoRecord();

        if (_cursorIndexOfId != -1) {
            _item.id = (cursor.getLong(_cursorIndexOfId));
        }

        if (_cursorIndexOfBelong != -1) {
            _item.belong = (cursor.getString(_cursorIndexOfBelong));
        }

        if (_cursorIndexOfTitle != -1) {
            _item.title = (cursor.getString(_cursorIndexOfTitle));
        }

        if (_cursorIndexOfMessage != -1) {
            _item.message = (cursor.getString(_cursorIndexOfMessage));
        }

        if (_cursorIndexOfDate != -1) {
            _item.date = (cursor.getString(_cursorIndexOfDate));
        }

        if (_cursorIndexOfPath != -1) {
            _item.path = (cursor.getString(_cursorIndexOfPath));
        }

        return _item;
    }
}
