/*
 * Plain response holder with public mutable fields and no null checks; code is compared against
 * the three status constants.
 */
package com.pritevex.three.pinyin.entity;

public class PolicyModel {
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
