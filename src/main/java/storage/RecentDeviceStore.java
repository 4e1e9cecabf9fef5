package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorratec.device.data.local.entity.RecentConnectedDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * The stabilizers connected before, kept in shared preferences: their MAC addresses, and the
 * latest record of each device, newest first.
 */
public class RecentDeviceStore {
    private static final String NAME = "recent_device";
    private static final String KEY_MACS = "mac_list";
    private static final String KEY_DEVICES = "devices";

    private final Gson gson = new Gson();

    private SharedPreferences preferences() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private <T> List<T> readList(String key, TypeToken<List<T>> type) {
        List<T> list = gson.fromJson(preferences().getString(key, null), type.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized List<String> getMacList() {
        return readList(KEY_MACS, new TypeToken<List<String>>() {});
    }

    public synchronized void saveMacList(List<String> macs) {
        preferences().edit().putString(KEY_MACS, gson.toJson(macs)).apply();
    }

    /** A MAC already in the list moves to the front. */
    public synchronized void addMac(String mac) {
        List<String> macs = getMacList();
        macs.remove(mac);
        macs.add(0, mac);
        saveMacList(macs);
    }

    /** An equal earlier record is replaced; the new one goes to the front. */
    public synchronized void saveDevice(RecentConnectedDevice device) {
        List<RecentConnectedDevice> devices = readList(KEY_DEVICES, new TypeToken<List<RecentConnectedDevice>>() {});
        devices.remove(device);
        devices.add(0, device);
        preferences().edit().putString(KEY_DEVICES, gson.toJson(devices)).apply();
    }

    public static class SingletonHolder {
        private static final RecentDeviceStore INSTANCE = new RecentDeviceStore();

        public static RecentDeviceStore getInstance() {
            return INSTANCE;
        }
    }
}
