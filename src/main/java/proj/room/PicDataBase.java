package proj.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import entity.PhotoRecord;

/**
 * The app's database: the MelriTix table of photo records. Its DAO is the kept
 * PhotoRecordDaoImpl, so it is handed out here rather than generated.
 */
@Database(entities = {PhotoRecord.class}, version = 1, exportSchema = false)
public abstract class PicDataBase extends RoomDatabase {
    private PhotoRecordDao photoRecordDao;

    // synchronized so concurrent first calls create only one DAO; later calls return that same
    // instance.
    public synchronized PhotoRecordDao photoRecordDao() {
        if (photoRecordDao == null) {
            photoRecordDao = new PhotoRecordDaoImpl(this);
        }
        return photoRecordDao;
    }
}
