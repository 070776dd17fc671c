/*
 * LitePal row recording, for each exam id, the position a quiz stopped at.
 */
package com.brivatia.cn.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Quiz progress: the last page reached in one exam.
 */
public class TestRate extends LitePalSupport {

    private long id;
    private int examId;
    /**
     * Page index within that exam's quiz.
     */
    private int lastPosition;

    public long getId() {
        return id;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
