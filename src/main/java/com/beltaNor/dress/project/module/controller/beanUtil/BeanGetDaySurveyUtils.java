package com.beltaNor.dress.project.module.controller.beanUtil;

import com.beltaNor.dress.project.module.business.item.getDaySurvey.BeanGetDaySurvey;

import java.util.HashMap;
import java.util.Map;

/**
 * The day surveys loaded for the person being viewed, by date ("yyyy-MM-dd"), shared between the
 * calendar and the report pages.
 */
public class BeanGetDaySurveyUtils {

    private static final BeanGetDaySurveyUtils INSTANCE = new BeanGetDaySurveyUtils();
    private final Map<String, BeanGetDaySurvey> surveys = new HashMap<>();

    public static BeanGetDaySurveyUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Null when that day has not been loaded.
     */
    public BeanGetDaySurvey getBeanGetDaySurvey(String date) {
        return surveys.get(date);
    }

    /**
     * Kept by whoever loads a day's survey.
     */
    public void putBeanGetDaySurvey(String date, BeanGetDaySurvey survey) {
        surveys.put(date, survey);
    }

    public void clear() {
        surveys.clear();
    }
}
