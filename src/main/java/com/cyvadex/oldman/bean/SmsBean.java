/*
 * Carries one SMS row read from the provider. The constructor fixes the thread id, address, body,
 * formatted date and type. count is the only field that can change; it starts at 0 until setCount
 * stores a thread's message total.
 */
package com.cyvadex.oldman.bean;

import java.io.Serializable;

/**
 * 短信: 会话列表中是一个会话(最新一条的内容和时间, 短信条数), 会话详情中是一条短信(type 1 收到, 2 发出)
 */
public class SmsBean implements Serializable {
    private int threadId;
    private String address;
    private String body;
    private String date;
    private int type;
    private int count;

    public SmsBean(int threadId, String address, String body, String date, int type) {
        this.threadId = threadId;
        this.address = address;
        this.body = body;
        this.date = date;
        this.type = type;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getAddress() {
        return address;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Joins address and body with a colon, for example "123:hi".
        return address + ":" + body;
    }
}
