/*
 * Room DAO for activation_data: returns the row with the highest id or null, inserts rows
 * replacing conflicts, and deletes one row; ActivationDaoImpl implements it.
 */
package device.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorratec.device.data.local.entity.ActivationData;

@Dao
public interface ActivationDao {

    @Query("SELECT * FROM activation_data ORDER BY id DESC LIMIT 1")
    ActivationData queryLatest();

    @Insert(onConflict = REPLACE)
    void insert(ActivationData... data);

    @Delete
    void delete(ActivationData data);
}
