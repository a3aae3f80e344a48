/*
 * Fixed pair of title and content. The constructor stores these two, and no setter exists to
 * change them afterwards.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class InstructionData {
    private String title;
    private String content;

    public InstructionData(int id, String title, String content, String status, String create_time) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
