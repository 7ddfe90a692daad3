package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved ID photo, a row of the MelriTix table (see proj.room.PhotoRecordDaoImpl).
 */
@Entity(tableName = "MelriTix")
public class PhotoRecord {
    /**
     * The save time in milliseconds.
     */
    @PrimaryKey
    public long id;
    /**
     * Phone number of the user the photo belongs to.
     */
    public String belong;
    /**
     * Spec title.
     */
    public String title;
    /**
     * Spec description, "W*Hpx | Wmm*Hmm mm | Skb".
     */
    public String message;
    /**
     * Save date, yyyy-MM-dd.
     */
    public String date;
    /**
     * Image file path.
     */
    public String path;
}
