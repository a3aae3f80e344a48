/*
 * Selectable tag whose text and id are fixed at construction. seleter is the only mutable field,
 * changed through setSeleter. Nothing here clears other tags, so single selection must be kept by
 * the caller.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class HomeTag {
    private String text;
    private boolean seleter;
    private String id;

    public HomeTag(String text, boolean seleter, String id, int type) {
        this.text = text;
        this.seleter = seleter;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public boolean isSeleter() {
        return seleter;
    }

    public void setSeleter(boolean seleter) {
        this.seleter = seleter;
    }
}
