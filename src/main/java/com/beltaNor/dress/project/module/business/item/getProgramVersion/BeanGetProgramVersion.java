package com.beltaNor.dress.project.module.business.item.getProgramVersion;

/**
 * Reply of getProgramVersion: the newest app version, where to get it and how urgent the update is.
 */
public class BeanGetProgramVersion {
    /**
     * Compared with the installed version name.
     */
    private String version;
    private String url;
    /**
     * Text of the update dialog.
     */
    private String info;
    /**
     * 0 optional update, 1 forced update (the app exits when the dialog closes).
     */
    private int renewType;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getRenewType() {
        return renewType;
    }

    public void setRenewType(int renewType) {
        this.renewType = renewType;
    }
}
