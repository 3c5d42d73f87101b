/*
 * Response that adds app version details to the fields inherited from BaseAd.
 */
package mivevan;

import java.io.Serializable;

public class VersionResponse extends BaseAd implements Serializable {

    public AppVersionInfo versionDetails;

    public AppVersionInfo getVersionDetails() {
        return versionDetails;
    }
}
