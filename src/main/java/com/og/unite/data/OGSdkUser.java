/*
 * Holds the one signed-in user as a process-wide object of plain fields. init clears every field
 * so that a new login starts empty. The login check reads uid, names, check and login type, and
 * writes rolename and extendData.
 */
package com.og.unite.data;

/**
 * The user signed in through a BasePlugin channel: init resets it, the channel fills it and the
 * login check adds role name and extend data.
 */
public class OGSdkUser {
	/**
	 * Created eagerly, so getInstance never returns null and every caller shares the same fields.
	 */
	private static final OGSdkUser instance = new OGSdkUser();

	private String uid;
	private String thirdDigitalName;
	private String thirdAppId;
	private boolean check;
	private int loginType;
	private String rolename;
	private String extendData;

	public static OGSdkUser getInstance() {
		return instance;
	}

	/**
	 * Resets every field to its Java default, as in a fresh object. Call it before filling a new
	 * login so that nothing of the previous user survives.
	 */
	public void init() {
		uid = null;
		thirdDigitalName = null;
		thirdAppId = null;
		check = false;
		loginType = 0;
		rolename = null;
		extendData = null;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getThirdDigitalName() {
		return thirdDigitalName;
	}

	public void setThirdDigitalName(String thirdDigitalName) {
		this.thirdDigitalName = thirdDigitalName;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getExtendData() {
		return extendData;
	}

	public void setExtendData(String extendData) {
		this.extendData = extendData;
	}
}
