package com.chi.hiramlibrary.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: runs tasks on the main
 * thread.
 */
public class DefaultExecutorSupplier {
    private static final DefaultExecutorSupplier INSTANCE = new DefaultExecutorSupplier();

    public static DefaultExecutorSupplier getInstance() {
        return INSTANCE;
    }

    public Executor forMainThreadTasks() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
