/*
 * Client built around a ClientConfig whose one method downloads a page as text through
 * URL.openStream.
 */
package mivevan;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Scanner;

public class AuthClient {
    public final ClientConfig config;

    public AuthClient(ClientConfig config) {
        this.config = config;
    }

    /**
     * Returns the body of a GET to url as text.
     */
    public String authenticate(String url) throws IOException, NoSuchAlgorithmException,
            KeyManagementException, URISyntaxException, KeyStoreException, UnrecoverableKeyException {
        // The delimiter \\A matches only at the start of input, so next() returns the whole stream
        // and an empty body yields "". The try-with-resources closes the stream afterwards.
        try (Scanner scanner = new Scanner(new URI(url).toURL().openStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
