/*
 * Storage contract for PhotoRecord rows: insert one, list by belong, delete one.
 */
package proj.room;

import entity.PhotoRecord;

import java.util.List;

public interface PhotoRecordDao {
    void insert(PhotoRecord photoRecord);

    List<PhotoRecord> findByBelong(String belong);

    void delete(PhotoRecord photoRecord);
}
