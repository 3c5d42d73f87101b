package mivevan;

/**
 * Wallet settings that ActivityTravellersDetails fills; nothing reads them back.
 */
public class ConfigParams {

    public String apiKey;
    public String secret;
    public String mode;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
