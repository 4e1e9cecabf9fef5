/*
 * Persists one server entry as JSON in a named preference: saveServer serializes the ServerEntity
 * with GsonUtils and stores the string under one key, and getServer reads that string back and
 * parses it, both using the application context from AppContextHolder.
 */
package server.config;

import android.content.Context;

import com.dorratec.camplus.data.api.entity.ServerEntity;
import com.dorratec.common.util.gson.GsonUtils;

import appcontext.AppContextHolder;
import appbase.PreferenceBase;

public class ServerPreferences extends PreferenceBase {
    public static final String PREFERENCE_NAME = "server_preference";
    public static final String KEY_LOCAL_SERVER = "key_local_server";

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static ServerEntity getServer() {
        String serverStr = getString(getContext(), PREFERENCE_NAME, KEY_LOCAL_SERVER);
        return GsonUtils.fromJson(ServerEntity.class, serverStr);
    }

    public static void saveServer(ServerEntity server) {
        String serverStr = GsonUtils.toJson(ServerEntity.class, server);
        saveString(getContext(), PREFERENCE_NAME, KEY_LOCAL_SERVER, serverStr);
    }
}
