/*
 * Holds the matrix response: the counts cnt, avgMs and avgPf, plus a list of cells. Each cell is a
 * MatrixListBean carrying an msAxis, a pfAxis and a value. RequestGetPreciseMatrix receives this
 * object and passes it to the view as it is.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseMatrix;

import java.util.List;

public class BeanGetPreciseMatrix {

    private int cnt;
    private int avgMs;
    private int avgPf;
    /**
     * Null until set. The setter keeps the list it is given and the getter returns that same list,
     * with no copy in between.
     */
    private List<MatrixListBean> matrixList;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getAvgMs() {
        return avgMs;
    }

    public void setAvgMs(int avgMs) {
        this.avgMs = avgMs;
    }

    public int getAvgPf() {
        return avgPf;
    }

    public void setAvgPf(int avgPf) {
        this.avgPf = avgPf;
    }

    public List<MatrixListBean> getMatrixList() {
        return matrixList;
    }

    public void setMatrixList(List<MatrixListBean> matrixList) {
        this.matrixList = matrixList;
    }

    /**
     * One cell of the matrix, placed by its msAxis and pfAxis pair and holding an int value.
     * Nothing here enforces unique pairs or any range for the axes.
     */
    public static class MatrixListBean {

        private int msAxis;
        private int pfAxis;
        private int value;

        public int getMsAxis() {
            return msAxis;
        }

        public void setMsAxis(int msAxis) {
            this.msAxis = msAxis;
        }

        public int getPfAxis() {
            return pfAxis;
        }

        public void setPfAxis(int pfAxis) {
            this.pfAxis = pfAxis;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
