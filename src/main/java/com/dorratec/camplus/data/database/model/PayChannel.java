/*
 * String names of payment channels, compared as plain strings.
 */
package com.dorratec.camplus.data.database.model;

public interface PayChannel {
    String GOOGLE = "google";
    String YYB = "yyb";
}
