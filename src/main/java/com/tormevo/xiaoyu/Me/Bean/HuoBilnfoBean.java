/*
 * No constructor or setter fills the fields, so only reflection-based deserialisation can set
 * them. An instance made with new leaves content, price, name and iconUrl null.
 */
package com.tormevo.xiaoyu.Me.Bean;

import java.util.List;

public class HuoBilnfoBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String price;
        private String name;
        private String iconUrl;

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
