/*
 * Holds the test and production base URLs and the keys that name the event API host.
 */
package app.device2;

public interface UrlConstants {

    //Common apis
    String BASE_URL_KEY = "base_url:host_event_api";
    String TEST_BASE_URL = "https://service-test.stats.example/statapi/";
    String BASE_URL = "https://statapi.stats.example/";
    String HOST_EVENT_API = "host_event_api";
}
