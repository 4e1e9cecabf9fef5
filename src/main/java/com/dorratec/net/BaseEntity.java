package com.dorratec.net;

/**
 * Envelope of every server answer: errcode 0 means success, any other value is an error
 * described by errmsg.
 */
public class BaseEntity {
    public int errcode;
    public String errmsg;
}
