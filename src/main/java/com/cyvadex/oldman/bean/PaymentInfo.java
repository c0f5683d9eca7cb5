/*
 * Holds a payment request's id, time, guardian, username, QR code text and price as strings fixed
 * at construction. Only time, QR code and price have getters; the other fields travel only through
 * serialization.
 */
package com.cyvadex.oldman.bean;

import java.io.Serializable;

/**
 * 老人端发给监护人的支付请求, 以 JSON 形式上传服务器并随推送下发
 */
public class PaymentInfo implements Serializable {
    private String id;
    private String time;
    private String guardian;
    private String username;
    private String qrcode;
    private String price;

    public PaymentInfo(String id, String time, String guardian, String username, String qrcode, String price) {
        this.id = id;
        this.time = time;
        this.guardian = guardian;
        this.username = username;
        this.qrcode = qrcode;
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getPrice() {
        return price;
    }
}
