package com.dorratec.net;

import java.util.List;

/**
 * A list answer: one page of items and the total count on the server.
 */
public class DataListEntity<T> extends BaseEntity {
    public int count;
    public List<T> list;
}
