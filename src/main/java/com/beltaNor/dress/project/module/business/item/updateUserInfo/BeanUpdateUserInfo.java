/*
 * Declares an empty class with no fields or methods.
 */
package com.beltaNor.dress.project.module.business.item.updateUserInfo;

public class BeanUpdateUserInfo {

}
