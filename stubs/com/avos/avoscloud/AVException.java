// A small stand-in for the LeanCloud storage client's AVException, written for this app.
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(int code, String message) {
        super(code + ": " + message);
    }
}
