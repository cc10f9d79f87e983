/*
 * Single-method callback that ManagerListener.setClearMoney invokes on whichever implementation is
 * registered.
 */
package com.dorvonia.gqcheck.callback;

public interface ClearMoneyListener {
    void clearMoney();
}
