/*
 * A paged result that holds only the current page's records, with no total or page count.
 */
package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * 分页返回的 result：当前页的 records。
 */
public class SuperRecordList<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
