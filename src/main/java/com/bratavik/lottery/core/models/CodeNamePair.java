/*
 * Immutable pair of an int code and a name, both set only by the constructor.
 */
package com.bratavik.lottery.core.models;

public class CodeNamePair {

    private final int code;
    private final String name;

    public CodeNamePair(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
