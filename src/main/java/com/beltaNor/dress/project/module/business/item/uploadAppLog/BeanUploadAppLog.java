/*
 * Empty class used as the response type of the app log upload observer.
 */
package com.beltaNor.dress.project.module.business.item.uploadAppLog;

public class BeanUploadAppLog {

}
