/*
 * Holds one contact's name, number, sort key and contact id, all fixed at construction; only the
 * name and number can be read back.
 */
package com.cyvadex.oldman.bean;

public class ContactsInfo {
    private String name;
    private String number;
    private String sortKey;
    private int contactId;

    public ContactsInfo(String name, String number, String sortKey, int contactId) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
