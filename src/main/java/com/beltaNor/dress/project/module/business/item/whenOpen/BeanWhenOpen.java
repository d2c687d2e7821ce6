package com.beltaNor.dress.project.module.business.item.whenOpen;

/**
 * Reply of whenOpen: a refreshed token and the push alias. Either may be null.
 */
public class BeanWhenOpen {
    private String token;
    private String alias;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
