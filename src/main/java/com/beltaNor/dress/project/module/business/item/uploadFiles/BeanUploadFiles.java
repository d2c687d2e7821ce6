package com.beltaNor.dress.project.module.business.item.uploadFiles;

import java.util.List;

/**
 * Whole JSON reply of the file upload, parsed by hand: code 200 is success and data then holds the
 * stored files.
 */
public class BeanUploadFiles {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One uploaded file.
     */
    public static class DataBean {
        /**
         * Where the server stored the file.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
