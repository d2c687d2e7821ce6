/*
 * Callback contract that hands one untyped value to its implementer.
 */
package com.beltaNor.dress.project.local.application;

public interface OnChangeListener {
    /**
     * @param value 输入变量
     */
    void ChangeListener(Object value);
}
