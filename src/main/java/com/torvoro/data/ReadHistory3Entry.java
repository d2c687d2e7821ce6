package com.torvoro.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Read progress of the history files of one device (FT-ECG), kept as JSON in preferences
 * ("readHistory"): the files to read and the last file read.
 */
public class ReadHistory3Entry {
    private String deviceMac;
    private List<HistoryFile> historyFiles = new ArrayList<>();
    private HistoryFile historyFile;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public List<HistoryFile> getHistoryFiles() {
        return historyFiles;
    }

    public void setHistoryFiles(List<HistoryFile> historyFiles) {
        this.historyFiles = historyFiles;
    }

    public HistoryFile getHistoryFile() {
        return historyFile;
    }

    public void setHistoryFile(HistoryFile historyFile) {
        this.historyFile = historyFile;
    }

    /**
     * One file of the device: its name, start time and length in bytes, the last whole minute
     * read (-1 for none) and the minutes that lost frames (loseSinutes).
     */
    public static class HistoryFile {
        private String fileName;
        private Date fileTime;
        private int fileMaxlens;
        private int fileReadlens = -1;
        private Set<Integer> loseSinutes = new HashSet<>();

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Date getFileTime() {
            return fileTime;
        }

        public void setFileTime(Date fileTime) {
            this.fileTime = fileTime;
        }

        public int getFileMaxlens() {
            return fileMaxlens;
        }

        public void setFileMaxlens(int fileMaxlens) {
            this.fileMaxlens = fileMaxlens;
        }

        public int getFileReadlens() {
            return fileReadlens;
        }

        public void setFileReadlens(int fileReadlens) {
            this.fileReadlens = fileReadlens;
        }

        public Set<Integer> getLoseSinutes() {
            return loseSinutes;
        }

        public void setLoseSinutes(Set<Integer> loseSinutes) {
            this.loseSinutes = loseSinutes;
        }
    }
}
