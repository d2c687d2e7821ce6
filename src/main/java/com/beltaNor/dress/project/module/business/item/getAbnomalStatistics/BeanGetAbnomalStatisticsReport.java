package com.beltaNor.dress.project.module.business.item.getAbnomalStatistics;

/**
 * Has no fields; it only gives the getAbnomalStatisticsReport response a type. No caller reads its
 * content.
 */
public class BeanGetAbnomalStatisticsReport {
}
