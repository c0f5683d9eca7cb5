/*
 * Runs a subclass's call() on a shared cached thread pool and hands the result to onSuccess
 * through a handler on the main looper.
 */
package com.cyvadex.oldman.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * call() 在后台线程执行, 成功后 onSuccess 在主线程执行; 异常只记录日志
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    private static final String TAG = "SafeAsyncTask";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void execute() {
        // The handler is bound to the main looper rather than the calling thread's looper, so
        // execute may be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If call throws, nothing is posted, so onSuccess never runs for this
                    // execution.
                    final ResultT result = call();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onSuccess(result);
                            } catch (Exception e) {
                                Log.e(TAG, "onSuccess", e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "call", e);
                }
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to use the result on the main thread.
     */
    protected void onSuccess(ResultT result) throws Exception {
    }
}
