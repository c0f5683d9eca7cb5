/*
 * Holds a ride request as six strings fixed in the constructor; only the time and the two place
 * names have getters, and Serializable lets the whole object, including the fields without
 * getters, go through Java serialization.
 */
package com.cyvadex.oldman.bean;

import java.io.Serializable;

/**
 * 老人端发给监护人的打车请求, 服务器按 guardian 保存
 */
public class CallCarInfo implements Serializable {
    private String id;
    private String time;
    private String fromname;
    private String toname;
    private String guardian;
    private String username;

    public CallCarInfo(String id, String time, String fromname, String toname, String guardian, String username) {
        this.id = id;
        this.time = time;
        this.fromname = fromname;
        this.toname = toname;
        this.guardian = guardian;
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public String getFromname() {
        return fromname;
    }

    public String getToname() {
        return toname;
    }
}
