package app.melritix;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import entity.PhotoRecord;

import w1.a_2;
import w1.b_2;
import w1.e_2;

import y1.c_2;

import z1.f_2;

/**
 * Room-backed DAO; insert and delete each run inside their own transaction.
 */
public final class MelriTixDaoImpl implements MelriTixDao {
    public final RoomDatabase __db;
    public final b_2<PhotoRecord> __insertionAdapterOfPhotoRecord;
    public final a_2<PhotoRecord> __deletionAdapterOfPhotoRecord;
    public final a_2<PhotoRecord> __updateAdapterOfPhotoRecord_1;

    public MelriTixDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhotoRecord = new b_2<PhotoRecord>(__db) {
            @Override
            public String d() {
                // On a constraint conflict OR ABORT fails this statement; the existing row is not
                // replaced.
                return "INSERT OR ABORT INTO `MelriTix` (`id`,`belong`,`title`,`message`,`date`,`path`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, PhotoRecord entity) {
                // Placeholder indexes start at 1 and follow the column list order, id 1 through
                // path 6.
                statement.D(1, entity.id);
                // id is bound without a null check, unlike the five text fields.
                if (entity.belong == null) {
                    statement.j0(2);
                } else {
                    statement.f(2, entity.belong);
                }

                if (entity.title == null) {
                    statement.j0(3);
                } else {
                    statement.f(3, entity.title);
                }

                if (entity.message == null) {
                    statement.j0(4);
                } else {
                    statement.f(4, entity.message);
                }

                if (entity.date == null) {
                    statement.j0(5);
                } else {
                    statement.f(5, entity.date);
                }

                if (entity.path == null) {
                    statement.j0(6);
                } else {
                    statement.f(6, entity.path);
                }
            }
        };
        this.__deletionAdapterOfPhotoRecord = new a_2<PhotoRecord>(__db) {
            @Override
            public String d() {
                // Only id identifies the row; the record's other fields are ignored.
                return "DELETE FROM `MelriTix` WHERE `id` = ?";
            }

            @Override
            public void g(f_2 statement, PhotoRecord entity) {
                statement.D(1, entity.id);
            }
        };
        this.__updateAdapterOfPhotoRecord_1 = new a_2<PhotoRecord>(__db) {
            @Override
            public String d() {
                // Seven placeholders: six fill SET in column order, the seventh fills WHERE.
                return "UPDATE OR ABORT `MelriTix` SET `id` = ?,`belong` = ?,`title` = ?,`message` = ?,`date` = ?,`path` = ? WHERE `id` = ?";
            }

            @Override
            public void g(f_2 statement, PhotoRecord entity) {
                statement.D(1, entity.id);
                if (entity.belong == null) {
                    statement.j0(2);
                } else {
                    statement.f(2, entity.belong);
                }

                if (entity.title == null) {
                    statement.j0(3);
                } else {
                    statement.f(3, entity.title);
                }

                if (entity.message == null) {
                    statement.j0(4);
                } else {
                    statement.f(4, entity.message);
                }

                if (entity.date == null) {
                    statement.j0(5);
                } else {
                    statement.f(5, entity.date);
                }

                if (entity.path == null) {
                    statement.j0(6);
                } else {
                    statement.f(6, entity.path);
                }

                // The WHERE id comes from the same record, so the row is found by its current id.
                statement.D(7, entity.id);
            }
        };
    }

    @Override
    public void insert(final PhotoRecord photoRecord) {
        // Checked before the transaction opens; endTransaction in finally runs even if the write
        // throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPhotoRecord.h(photoRecord);
            // Without this mark endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<PhotoRecord> findByBelong(String belong) {
        // Exactly one placeholder, matching the count of 1 passed on the next line.
        final String _sql = "SELECT * FROM melritix where belong =?";
        final e_2 _statement = e_2.d( _sql, 1);
        int _argIndex = 1;
        if (belong == null) {
            _statement.j0(_argIndex);
        } else {
            _statement.f(_argIndex, belong);
        }

        this.__db.assertNotSuspendingTransaction();

        Cursor _cursor = c_2.b( this.__db, _statement, false, null);

        List<PhotoRecord> resultList;
        try {
            // Presized to the row count; zero rows gives an empty list, never null.
            List<PhotoRecord> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                _result.add(this.fromCursor(_cursor));
            }


            resultList = _result;
        } finally {
            // Cursor is closed before the statement; both run even if mapping a row throws.
            _cursor.close();
            _statement.q();
        }

        return resultList;
    }

    @Override
    public void delete(final PhotoRecord photoRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfPhotoRecord.h(photoRecord);
            // Without this mark endTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }


    // Columns missing from the cursor leave the record's defaults untouched.
    public final PhotoRecord fromCursor( Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor lacks, which each check below tests.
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
