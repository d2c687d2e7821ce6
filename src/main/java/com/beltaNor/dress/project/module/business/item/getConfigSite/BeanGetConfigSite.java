/*
 * Holds the site-configuration reply that RequestGetConfigSite receives; the top object wraps a
 * single nested Map that holds the values. These are nine int fields ending in PassType, a long
 * userSeq, the siteName, domain and domainTorvoro strings, and an int uploadEcgType. Values are
 * only stored through getters and setters, and nothing here validates them.
 */
package com.beltaNor.dress.project.module.business.item.getConfigSite;

public class BeanGetConfigSite {

    /**
     * The nested class is named Map, so within this class the simple name Map means
     * BeanGetConfigSite.Map, and any use of java.util.Map here needs its full name. getMap returns
     * null until setMap is called or the reply fills it.
     */
    private Map map;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    /**
     * Static nested, so it can be built without an outer instance; elsewhere it is reached as
     * BeanGetConfigSite.Map.
     */
    public static class Map {

        /**
         * The PassType values are plain ints with no constants or ranges defined in this class. An
         * unset one reads as 0, the Java default, which callers cannot tell apart from a 0 that
         * was actually sent.
         */
        private int appIdPassType;
        private int signPassType;
        private int userIdPassType;
        private int namePassType;
        private int phonePassType;
        private int heightPassType;
        private int weightPassType;
        private int birthDatePassType;
        private int sexPassType;
        /**
         * userSeq is a long, so it holds values beyond the int range.
         */
        private long userSeq;
        /**
         * siteName, like the domain strings, stays null if it is never set.
         */
        private String siteName;
        /**
         * domain and domainTorvoro are separate fields and stay null when the reply does not send
         * them.
         */
        private String domain;
        private String domainTorvoro;
        /**
         * uploadEcgType, like the PassType fields, reads as 0 when unset.
         */
        private int uploadEcgType;

        public int getUploadEcgType() {
            return uploadEcgType;
        }

        public void setUploadEcgType(int uploadEcgType) {
            this.uploadEcgType = uploadEcgType;
        }

        public int getAppIdPassType() {
            return appIdPassType;
        }

        public void setAppIdPassType(int appIdPassType) {
            this.appIdPassType = appIdPassType;
        }

        public int getSignPassType() {
            return signPassType;
        }

        public void setSignPassType(int signPassType) {
            this.signPassType = signPassType;
        }

        public int getUserIdPassType() {
            return userIdPassType;
        }

        public void setUserIdPassType(int userIdPassType) {
            this.userIdPassType = userIdPassType;
        }

        public int getNamePassType() {
            return namePassType;
        }

        public void setNamePassType(int namePassType) {
            this.namePassType = namePassType;
        }

        public int getPhonePassType() {
            return phonePassType;
        }

        public void setPhonePassType(int phonePassType) {
            this.phonePassType = phonePassType;
        }

        public int getHeightPassType() {
            return heightPassType;
        }

        public void setHeightPassType(int heightPassType) {
            this.heightPassType = heightPassType;
        }

        public int getWeightPassType() {
            return weightPassType;
        }

        public void setWeightPassType(int weightPassType) {
            this.weightPassType = weightPassType;
        }

        public int getBirthDatePassType() {
            return birthDatePassType;
        }

        public void setBirthDatePassType(int birthDatePassType) {
            this.birthDatePassType = birthDatePassType;
        }

        public int getSexPassType() {
            return sexPassType;
        }

        public void setSexPassType(int sexPassType) {
            this.sexPassType = sexPassType;
        }

        public long getUserSeq() {
            return userSeq;
        }

        public void setUserSeq(long userSeq) {
            this.userSeq = userSeq;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getDomainTorvoro() {
            return domainTorvoro;
        }

        public void setDomainTorvoro(String domainTorvoro) {
            this.domainTorvoro = domainTorvoro;
        }
    }
}
