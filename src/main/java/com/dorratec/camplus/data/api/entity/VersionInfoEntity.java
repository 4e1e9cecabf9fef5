/*
 * Gson model for a version check whose result holds the latest and forced-update flags, the
 * download and release fields, and per-key notice text and release-note lists.
 */
package com.dorratec.camplus.data.api.entity;

import com.dorratec.net.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class VersionInfoEntity extends BaseEntity{
    public Result result;

    public static class Result{
        public boolean isLatest;
        public boolean forceUpdate;

        /**
         * These four fields start as empty strings, so a key missing from the JSON leaves ""
         * rather than null, unlike versionType and both maps.
         */
        public String fileURL="";
        public String channel="";
        public String version="";
        public String platform="";
        public String versionType;

        public HashMap<String, String>  notice;
        public HashMap<String, ArrayList<String>>  releaseNotes;
    }
}
