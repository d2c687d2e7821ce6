package com.beltaNor.dress.project.module.controller.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved as the preference "newestReport": the date of the newest day report and the tokens of the
 * accounts that have already opened it.
 */
public class BeanNewestReport {
    private String date;
    private List<String> tokens = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTokens() {
        return tokens;
    }

    public void setTokens(List<String> tokens) {
        this.tokens = tokens;
    }
}
