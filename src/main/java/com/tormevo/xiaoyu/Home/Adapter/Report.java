/*
 * Holder for one report option. id and name are fixed at construction, while seleter and etText
 * change through setters, so a list can mark the chosen option and keep its etText.
 */
package com.tormevo.xiaoyu.Home.Adapter;

public class Report {
    private String id;
    private String name;
    private String etText;
    private boolean seleter;

    public Report(String id, String name, String sort, String status, String etText, boolean seleter) {
        this.id = id;
        this.name = name;
        this.etText = etText;
        this.seleter = seleter;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEtText() {
        return etText;
    }

    public void setEtText(String etText) {
        this.etText = etText;
    }

    public boolean isSeleter() {
        return seleter;
    }

    public void setSeleter(boolean seleter) {
        this.seleter = seleter;
    }
}
