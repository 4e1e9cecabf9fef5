/*
 * Holds the decrypted STS response as parsed by Gson: the object name assigned by the server, plus
 * a Config with temporary credentials and bucket details. OssManager requires name and config.cdn
 * to be non-empty, builds its client from the credentials and endpoint, and uploads to bucket
 * under name.
 */
package com.dorratec.sdk.oss;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

class Sts {
    String name;    // oss file name
    Config config; // sts Config

    public Sts() {
    }

    /**
     * Gson fills the package-private fields by name; any field missing from the JSON stays null.
     */
    public static Sts fromJson(String json) {
        return new Gson().fromJson(json, Sts.class);
    }

    @Override
    @NonNull
    public String toString() {
        return "Sts{" +
                "name='" + name + '\'' +
                ", config=" + config +
                '}';
    }

    public static class Config {
        String accessKeyId;
        String accessKeySecret;
        String stsToken;
        String expiration;

        String bucket;      // bucket
        String endpoint;    // endpoint
        String cname;       // custom bucket domain name
        String region;      // bucket region info
        /**
         * Joined with name by OssManager to form the URL reported to upload subscribers.
         */
        String cdn;         // bucket cdn domain name

        @Override
        @NonNull
        public String toString() {
            return "Config{" +
                    "accessKeyId='" + accessKeyId + '\'' +
                    ", accessKeySecret='" + accessKeySecret + '\'' +
                    ", stsToken='" + stsToken + '\'' +
                    ", expiration='" + expiration + '\'' +
                    ", bucket='" + bucket + '\'' +
                    ", endpoint='" + endpoint + '\'' +
                    ", cname='" + cname + '\'' +
                    ", region='" + region + '\'' +
                    ", cdn='" + cdn + '\'' +
                    '}';
        }
    }
}
