/*
 * Creates the threads for Logger's pool, each named with Logger.TAG and given priority 4, just
 * below Java's normal priority of 5.
 */
package cn.lanvelio.lyr.logger;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class LogThreadFactory implements ThreadFactory {

    final Logger owner;

    LogThreadFactory(Logger self) { owner = self; }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread result = new Thread(runnable);
        result.setPriority(4);
        result.setName(Logger.TAG);
        return result;
    }
}
