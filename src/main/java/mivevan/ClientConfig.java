/*
 * Holds two plain URL strings, serverUrl and url, with getters.
 */
package mivevan;

public class ClientConfig {
    public String serverUrl;
    public String url;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUrl() {
        return url;
    }
}
