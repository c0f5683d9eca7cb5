/*
 * Holds four registration strings set once by the constructor; the class declares no accessors for
 * them.
 */
package com.cyvadex.oldman.bean;

public class RegisterInfo {
    private String username;
    private String password;
    private String createtime;
    private String accounttype;

    public RegisterInfo(String username, String password, String createtime, String accounttype) {
        this.username = username;
        this.password = password;
        this.createtime = createtime;
        this.accounttype = accounttype;
    }
}
