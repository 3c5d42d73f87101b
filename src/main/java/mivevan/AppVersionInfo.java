/*
 * Serializable holder of app version details, with getters for the current version string and the
 * mandate flag.
 */
package mivevan;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {

	public String previousVersion;
	public String currentVersion;
	public String platform;
	public boolean mandate;
	public String createdTime;
	public String modifiedTime;
	public int versionId;

	public String getCurrentVersion() {
		return this.currentVersion;
	}
	
	public boolean isMandate() {
		return this.mandate;
	}
}
