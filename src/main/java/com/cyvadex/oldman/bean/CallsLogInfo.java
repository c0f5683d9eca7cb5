/*
 * Holds one call-log entry: name, number, type, time and duration, all kept as strings, set in the
 * constructor and never changed; every field except duration has a getter.
 */
package com.cyvadex.oldman.bean;

public class CallsLogInfo {
    private String name;
    private String number;
    private String type;
    private String time;
    private String duration;

    public CallsLogInfo(String name, String number, String type, String time, String duration) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.time = time;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
