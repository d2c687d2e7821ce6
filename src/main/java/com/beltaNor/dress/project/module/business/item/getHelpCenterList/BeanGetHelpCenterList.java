/*
 * Holds the parsed help-center response as two separate lists: one of entries that pair a help
 * name with its content, and one of entries that pair a name with a URL. The getters return the
 * stored list references rather than copies, so a caller that edits a returned list edits the bean
 * itself.
 */
package com.beltaNor.dress.project.module.business.item.getHelpCenterList;

import java.util.List;

public class BeanGetHelpCenterList {

    /**
     * Stays null until set, so callers must check for null before iterating either list when the
     * response did not fill it.
     */
    private List<HelpProblemListBean> helpProblemList;
    private List<OtherProblemListBean> otherProblemList;

    public List<HelpProblemListBean> getHelpProblemList() {
        return helpProblemList;
    }

    public void setHelpProblemList(List<HelpProblemListBean> helpProblemList) {
        this.helpProblemList = helpProblemList;
    }

    public List<OtherProblemListBean> getOtherProblemList() {
        return otherProblemList;
    }

    public void setOtherProblemList(List<OtherProblemListBean> otherProblemList) {
        this.otherProblemList = otherProblemList;
    }

    /**
     * Each entry is a plain name and content pair with no further structure or validation.
     */
    public static class HelpProblemListBean {

        private String helpContent;
        private String helpName;

        public String getHelpContent() {
            return helpContent;
        }

        public void setHelpContent(String helpContent) {
            this.helpContent = helpContent;
        }

        public String getHelpName() {
            return helpName;
        }

        public void setHelpName(String helpName) {
            this.helpName = helpName;
        }
    }

    public static class OtherProblemListBean {

        private String otherName;
        private String otherUrl;

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public String getOtherUrl() {
            return otherUrl;
        }

        public void setOtherUrl(String otherUrl) {
            this.otherUrl = otherUrl;
        }
    }
}
