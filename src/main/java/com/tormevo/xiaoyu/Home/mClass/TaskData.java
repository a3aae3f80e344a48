/*
 * Fixed task entry whose kept values are all Strings, including num, type and success. Callers
 * must compare or parse them as text, and null is stored as given.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class TaskData {
    private String show_text;
    private String name;
    private String num;
    private String type;
    private String pic;
    private String text;
    private String success;

    /**
     * All ten arguments are Strings, so the compiler cannot catch swapped ones. Keep the parameter
     * order exactly.
     */
    public TaskData(String show_text, String id, String name, String num, String score, String type, String status,
                    String pic, String text, String success) {
        this.show_text = show_text;
        this.name = name;
        this.num = num;
        this.type = type;
        this.pic = pic;
        this.text = text;
        this.success = success;
    }

    public String getShow_text() {
        return show_text;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getText() {
        return text;
    }

    public String getSuccess() {
        return success;
    }
}
