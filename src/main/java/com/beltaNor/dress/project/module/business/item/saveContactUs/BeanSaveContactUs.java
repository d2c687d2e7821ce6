/*
 * Declares no fields and serves as the typed result of the contact-us request.
 */
package com.beltaNor.dress.project.module.business.item.saveContactUs;

public class BeanSaveContactUs
{
}
