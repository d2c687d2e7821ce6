package com.beltaNor.dress.tool.permission.permission;

/**
 * 权限检查结果
 */
public interface OnPermissionCheckSuccess {
    void checkSuccess();

    void checkFailed();
}
