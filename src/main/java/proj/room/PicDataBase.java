package proj.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.melritix.MelriTixDao;
import app.melritix.MelriTixDaoImpl;

import entity.PhotoRecord;

/**
 * The app's database: the MelriTix table of photo records. Its DAO is the kept
 * MelriTixDaoImpl, so it is handed out here rather than generated.
 */
@Database(entities = {PhotoRecord.class}, version = 1, exportSchema = false)
public abstract class PicDataBase extends RoomDatabase {
    private MelriTixDao photoRecordDao;

    public synchronized MelriTixDao photoRecordDao() {
        if (photoRecordDao == null) {
            photoRecordDao = new MelriTixDaoImpl(this);
        }
        return photoRecordDao;
    }
}
