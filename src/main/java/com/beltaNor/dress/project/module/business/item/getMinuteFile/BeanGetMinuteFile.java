package com.beltaNor.dress.project.module.business.item.getMinuteFile;

/**
 * Has no fields; it only gives the getMinuteFile response a type. No caller reads its content.
 */
public class BeanGetMinuteFile {
}
