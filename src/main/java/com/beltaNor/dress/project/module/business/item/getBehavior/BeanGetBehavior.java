/*
 * Holds the reply of the behavior-tag request as a three-level tree. The top object carries
 * countTag and a list of day groups; each day group carries a dayTime string and its list of tag
 * entries. Each entry describes one tag with an id, name, description, start and stop times, a
 * type and a user id. RequestGetBehavior names this class as its BaseObserver type, so the reply
 * is converted into it before it reaches the view. The class only stores values and checks none of
 * them.
 */
package com.beltaNor.dress.project.module.business.item.getBehavior;

import java.util.List;

/**
 * 获取标记信息
 */
public class BeanGetBehavior {

    /**
     * countTag is a separate int, so nothing here keeps it equal to the number of entries in the
     * lists.
     */
    private int countTag;
    /**
     * Stays null until it is set, so readers should check it before iterating.
     */
    private List<BehaviorTagRespListBean> behaviorTagRespList;

    public List<BehaviorTagRespListBean> getBehaviorTagRespList() {
        return behaviorTagRespList;
    }

    public void setBehaviorTagRespList(List<BehaviorTagRespListBean> behaviorTagRespList) {
        this.behaviorTagRespList = behaviorTagRespList;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    /**
     * Static nested, so it can be created without an outer BeanGetBehavior instance; from outside
     * it is reached as BeanGetBehavior.BehaviorTagRespListBean.
     */
    public static class BehaviorTagRespListBean {

        /**
         * dayTime is kept as a raw string; no parsing or format check happens here.
         */
        private String dayTime;
        private List<BehaviorTagRespsBean> behaviorTagResps;

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public List<BehaviorTagRespsBean> getBehaviorTagResps() {
            return behaviorTagResps;
        }

        public void setBehaviorTagResps(List<BehaviorTagRespsBean> behaviorTagResps) {
            this.behaviorTagResps = behaviorTagResps;
        }

        public static class BehaviorTagRespsBean {

            private int id;
            private String tagDescr;
            private String tagName;
            /**
             * Start and stop times are plain strings, so the caller must parse them before
             * comparing or ordering them.
             */
            private String tagStartTime;
            private String tagStopTime;
            /**
             * tagType is a bare int, and this class defines no named constants for it.
             */
            private int tagType;
            private long userId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTagDescr() {
                return tagDescr;
            }

            public void setTagDescr(String tagDescr) {
                this.tagDescr = tagDescr;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagStartTime() {
                return tagStartTime;
            }

            public void setTagStartTime(String tagStartTime) {
                this.tagStartTime = tagStartTime;
            }

            public String getTagStopTime() {
                return tagStopTime;
            }

            public void setTagStopTime(String tagStopTime) {
                this.tagStopTime = tagStopTime;
            }

            public int getTagType() {
                return tagType;
            }

            public void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }
        }
    }
}
