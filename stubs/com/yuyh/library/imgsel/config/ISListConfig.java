// Stand-in for ImgSel's ISListConfig (com.yuyh.library.imgsel, not served): what the picker is
// opened with. Several images can be picked when multiSelect is on and maxNum is above 1.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    private final boolean multiSelect;
    private final int maxNum;
    private final String title;

    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
        title = builder.title;
    }

    public boolean isMultiSelect() {
        return multiSelect && maxNum > 1;
    }

    public int getMaxNum() {
        return multiSelect ? Math.max(1, maxNum) : 1;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private int maxNum = 9;
        private String title;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /**
         * Title of the system chooser.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
