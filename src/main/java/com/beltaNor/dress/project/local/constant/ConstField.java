package com.beltaNor.dress.project.local.constant;

/**
 * 字段常量
 * <p>
 * Values of user fields as the server codes them, with their display text.
 */
public class ConstField {

    private ConstField() {}

    /**
     * 性别：code 是服务端的性别编号（1 男，2 女），title 是显示文字
     */
    public enum sex {
        man_(1, "男"),
        female_(2, "女");

        public final int code;
        public final String title;

        sex(int code, String title) {
            this.code = code;
            this.title = title;
        }

        /**
         * 性别编号转显示文字
         * <p>
         * Codes other than 1 and 2 give "保密", as CompareConstant.getSex does.
         */
        public static String getSex(int code) {
            for (sex item : values()) {
                if (item.code == code) {
                    return item.title;
                }
            }
            return "保密";
        }
    }
}
