/*
 * Process-wide holder for one ClearMoneyListener. Callers register an implementation with
 * setClearMoneyListener, and setClearMoney forwards to it, doing nothing while none is registered
 * or after null is set.
 */
package com.dorvonia.gqcheck.callback;

public class ManagerListener {
    private volatile static ManagerListener instance;
    private ClearMoneyListener mClearMoneyListener;

    /**
     * Double-checked locking. The volatile field ensures that a thread which skips the lock sees a
     * fully built instance.
     */
    public static ManagerListener getInstance() {
        if (instance == null) {
            synchronized (ManagerListener.class) {
                if (instance == null) {
                    instance = new ManagerListener();
                }
            }
        }
        return instance;
    }

    public ManagerListener() {

    }

    public void setClearMoneyListener(ClearMoneyListener clearMoneyListener) {
        this.mClearMoneyListener = clearMoneyListener;
    }

    public void setClearMoney() {
        if (mClearMoneyListener != null) {
            mClearMoneyListener.clearMoney();
        }
    }
}
