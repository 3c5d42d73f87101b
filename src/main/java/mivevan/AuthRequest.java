/*
 * Holds one url string, read back through getUrl.
 */
package mivevan;

public class AuthRequest {
    public String url;

    public String getUrl() {
        return url;
    }
}
