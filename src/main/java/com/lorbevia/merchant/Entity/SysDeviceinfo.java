package com.lorbevia.merchant.Entity;

/**
 * The newest app version as the older getnewverison call returns it (Gson fills the fields by their
 * JSON keys): version number, release notes (remark), download address, and "1" when forced.
 */
public class SysDeviceinfo {
    private String versionno;
    private String remark;
    private String url;
    private String forceupdate;

    public String getVersionno() {
        return versionno;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public String getForceupdate() {
        return forceupdate;
    }
}
