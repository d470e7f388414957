/*
 * Reply with public fields that nothing checks; the three constants name status values to compare
 * code against.
 */
package com.torsaria.restoration.entity;

public class PolicyModel {
    public static final int SUCCESSCODE = 200;

    public static final int USEREXISTCODE = 1;

    public static final int ERRORCODE = 0;

    public int code;

    public String msg;

    public PolicyModel.Obj obj;

    public static class Obj{
        public String privContent;
    }
}
