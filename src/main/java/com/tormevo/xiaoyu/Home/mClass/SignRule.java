/*
 * One sign-in rule. id, name, score and continuity_sign are fixed at construction, and sign is the
 * only field with a setter. All values are Strings, so numeric ones such as score must be parsed
 * by callers before use.
 */
package com.tormevo.xiaoyu.Home.mClass;

public class SignRule {
    private String id;
    private String name;
    private String score;
    private String continuity_sign;
    private String sign;

    public SignRule(String id, String name, String score, String continuity_sign, String sign) {
        this.id = id;
        this.name = name;
        this.score = score;
        this.continuity_sign = continuity_sign;
        this.sign = sign;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getContinuity_sign() {
        return continuity_sign;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
