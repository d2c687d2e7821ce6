/*
 * Callbacks that report the outcome of a share.
 */
package com.beltaNor.dress.project.tool.thirdParty.wx;

/**
 * 分享结果
 */
public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String message);
}
