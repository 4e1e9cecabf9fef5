package com.dorratec.camplus.data.api.entity;

/**
 * The server choice kept by ServerPreferences (as JSON) and handed out by ServerConfig. Nothing
 * reads its fields yet.
 */
public class ServerEntity {
}
