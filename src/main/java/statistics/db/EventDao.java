/*
 * Room data-access contract for EventEntity rows: insert one or many, read up to ten as a Single,
 * and delete a batch.
 */
package statistics.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorratec.statistics.entity.EventEntity;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface EventDao {

    @Insert
    void insert(EventEntity entity);

    @Insert
    void insertAll(List<EventEntity> entity);

    /**
     * With no ORDER BY, which ten rows are returned is unspecified.
     */
    @Query("SELECT * FROM EventEntity LIMIT 10")
    Single<List<EventEntity>> loadRecent();

    @Delete
    void delete(List<EventEntity> entities);

}
