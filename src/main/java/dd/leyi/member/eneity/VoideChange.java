/*
 * Carries version-check values dlurl, clientVersion, lowestVersion, isforce and fileSize on top of
 * BaseResult.
 */
package dd.leyi.member.eneity;

/**
 * 检测版本
 * 
 */
public class VoideChange extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * All five fields are Strings. Comparing versions, reading isforce as a flag and reading
	 * fileSize as a number are left to callers. Nothing here checks that lowestVersion does not
	 * exceed clientVersion.
	 */
	private String dlurl;
	private String clientVersion;
	private String lowestVersion;
	private String isforce;
	private String fileSize;

	public String getDlurl() {
		return dlurl;
	}

	public void setDlurl(String dlurl) {
		this.dlurl = dlurl;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getLowestVersion() {
		return lowestVersion;
	}

	public void setLowestVersion(String lowestVersion) {
		this.lowestVersion = lowestVersion;
	}

	public String getIsforce() {
		return isforce;
	}

	public void setIsforce(String isforce) {
		this.isforce = isforce;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

}
