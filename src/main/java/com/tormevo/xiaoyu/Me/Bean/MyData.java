/*
 * Serializable label item whose public fields are read directly, as MyViewProvider does with text.
 * Any holder can change them.
 */
package com.tormevo.xiaoyu.Me.Bean;

import java.io.Serializable;

public class MyData implements Serializable {
    public int id;
    public String text;
    public String color;

    public MyData(int id, String text, String color) {
        this.id = id;
        this.text = text;
        this.color = color;
    }
}
