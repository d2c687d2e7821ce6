package com.beltaNor.dress.project.module.controller.bean;

/**
 * One background music track. The chosen one is kept as JSON in the preference "background_music".
 */
public class BeanBackgroundMusic {
    private String name;
    /**
     * 0 is a track shipped with the app, whose url is its raw resource id in text form.
     */
    private int type;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
