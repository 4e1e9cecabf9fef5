package device.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The device module's own database: activations, regional restrictions, the devices met, their
 * firmware and the usage sessions waiting to be reported.
 */
public abstract class DeviceDatabase extends RoomDatabase {

    public static final String NAME = "device.db";

    public abstract ActivationDao activationDao();

    public abstract RegionalRestrictionsDao regionalRestrictionsDao();

    public static DeviceDatabase create(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), DeviceDatabase.class, NAME)
                .allowMainThreadQueries()
                .build();
    }
}
