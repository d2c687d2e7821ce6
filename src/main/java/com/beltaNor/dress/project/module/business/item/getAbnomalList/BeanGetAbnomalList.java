package com.beltaNor.dress.project.module.business.item.getAbnomalList;

/**
 * Has no fields; it only gives the getAbnomalList (getDrawAbnormalList) response a type. No caller
 * reads its content.
 */
public class BeanGetAbnomalList {
}
