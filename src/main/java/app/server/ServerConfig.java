/*
 * Lazily created singleton that serves a fixed base URL and reads or saves the selected server
 * entity through ServerPreferences.
 */
package app.server;

import com.dorratec.camplus.data.api.entity.ServerEntity;

import server.config.ServerPreferences;

public class ServerConfig {
    public static volatile ServerConfig instance;

    public static ServerConfig getInstance() {
        // Double-checked locking: the volatile field publishes the fully built instance to other
        // threads, and the second null check inside the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        return "https://webapp.example/";
    }

    public ServerEntity getServerEntity() {
        return ServerPreferences.getServer();
    }

    public void setServerEntity(ServerEntity serverEntity) {
        ServerPreferences.saveServer(serverEntity);
    }
}
