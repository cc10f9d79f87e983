package com.dorvonia.gqcheck.bean;

import java.util.List;

/**
 * result 为列表的返回。
 */
public class SuperListModel<T> extends SuperModel<List<T>> {
}
