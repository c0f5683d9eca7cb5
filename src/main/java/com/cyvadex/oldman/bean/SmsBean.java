package com.cyvadex.oldman.bean;

// PLACEHOLDER
public class SmsBean implements java.io.Serializable {
}
