/*
 * Response wrapper with no constructors or setters, so content and every ContentBean field keep
 * their defaults until a deserialiser sets them. ContentBean holds one record with status as an
 * int and every score, count and time value as a String. Those Strings must be parsed before any
 * arithmetic.
 */
package com.tormevo.xiaoyu.Me.Bean;

import java.util.List;

public class RecordingBean {
    /**
     * content is null, not empty, when no list was set, so callers must check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String user_id;
        /**
         * Being an int, a missing status reads as 0 rather than null, so callers cannot tell an
         * absent status from 0.
         */
        private int status;
        private String score;
        private String create_time_text;
        private String receive_score;
        private String receive_num;
        private String wait_score;
        private String wait_num;
        private String back_score;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public String getScore() {
            return score;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getReceive_score() {
            return receive_score;
        }

        public String getReceive_num() {
            return receive_num;
        }

        public String getWait_score() {
            return wait_score;
        }

        public String getWait_num() {
            return wait_num;
        }

        public String getBack_score() {
            return back_score;
        }
    }
}
