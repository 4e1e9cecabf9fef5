/*
 * Constants for the device-use-log host: a lookup key, its base-URL key, and test and production
 * statistics URLs.
 */
package device;

public interface ApiHosts {

    String DEVICE_USE_LOG_HOST_KEY = "device_use_log_host";

    String BASE_URL_DEVICE_USE_LOG_HOST_KEY = "base_url:device_use_log_host";

    String TEST_STAT_URL = "https://service-test.vendor.example/statapi/";
    String STAT_URL = "https://statapi.vendor.example/";

}
