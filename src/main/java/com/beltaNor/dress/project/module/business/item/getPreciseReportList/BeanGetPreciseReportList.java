package com.beltaNor.dress.project.module.business.item.getPreciseReportList;

/**
 * Has no fields; it only gives the getPreciseReportList response a type. No caller reads its
 * content.
 */
public class BeanGetPreciseReportList {
}
