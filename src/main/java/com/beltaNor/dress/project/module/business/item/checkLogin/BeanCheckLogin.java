package com.beltaNor.dress.project.module.business.item.checkLogin;

/**
 * Reply of the code login (requestCodeLogin). GetPhoneCodeActivity stores the token and the phone
 * number, and asks for the user's info only when hasInfo is true.
 */
public class BeanCheckLogin {
    private String token;
    private String phoneNumber;
    /**
     * True when the account already has a profile; false sends the user to fill one in.
     */
    private boolean hasInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isHasInfo() {
        return hasInfo;
    }

    public void setHasInfo(boolean hasInfo) {
        this.hasInfo = hasInfo;
    }
}
