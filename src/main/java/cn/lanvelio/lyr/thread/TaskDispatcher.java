/*
 * Queues NamedTasks in a list that one worker thread drains, taking the oldest first in FIFO mode
 * or the newest first in LIFO mode. Each task it takes is handed to a fixed thread pool. Nothing
 * runs until start is called. stop interrupts the worker, which shuts down its pool, and creates a
 * fresh pool so that a later start works. Tasks still queued at stop stay in the list for the next
 * start.
 */
package cn.lanvelio.lyr.thread;

import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度器
 * <p/>
 * 任务顺序分两种先进先出FIFO,后进先出LIFO
 */
public class TaskDispatcher {

    /**
     * 先进先出
     */
    public static final int MODE_FIFO = 0x000;
    /**
     * 后进先出
     */
    public static final int MODE_LIFO = 0x001;
    /**
     * The thread count is clamped to 1..10, so 0 becomes 1 and 25 becomes 10.
     */
    private static final int MIN_THREADS = 0x001;
    private static final int MAX_THREADS = 0x00A;
    private static final int POLL_INTERVAL_MS = 1000;

    /**
     * 任务执行模式
     */
    private int mode;
    private ExecutorService executor;
    private int numThreads;
    private Thread workerThread;
    private LinkedList queue;

    /**
     * 构造方法
     *
     * @param mode          任务模式
     * @param threadAmounts 线程数量
     */
    public TaskDispatcher(int mode, int threadAmounts) {
        // 非先进先出的模式一律按后进先出处理
        this.mode = (mode == MODE_FIFO) ? MODE_FIFO : MODE_LIFO;
        if (threadAmounts < MIN_THREADS) {
            threadAmounts = MIN_THREADS;
        }
        numThreads = (threadAmounts > MAX_THREADS) ? MAX_THREADS : threadAmounts;
        executor = Executors.newFixedThreadPool(numThreads);
        queue = new LinkedList();
    }

    /**
     * 添加任务到队列尾部
     *
     * @param task
     */
    public void enqueue(NamedTask task) {
        // The lock is the LinkedList class object, so every dispatcher in the process shares one
        // lock.
        synchronized (queue.getClass()) {
            queue.addLast(task);
        }
    }

    private NamedTask dequeue() {
        synchronized (queue.getClass()) {
            NamedTask task = null;
            if (queue.size() > 0) {
                task = (mode == MODE_FIFO)
                        ? (NamedTask)queue.removeFirst()
                        : (NamedTask)queue.removeLast();
            }
            return task;
        }
    }

    /**
     * 开启线程
     */
    public void start() {
        // A second start while the worker is running does nothing.
        if (workerThread == null) {
            Log.e("Thread", "创建线程池");
            workerThread = new Thread(new DispatchLoop());
            workerThread.start();
        }
    }

    /**
     * 停止当前正在运行线程
     */
    public void stop() {
        if (workerThread != null) {
            Log.e("Thread", "关闭线程池");
            workerThread.interrupt();
            workerThread = null;
            executor = Executors.newFixedThreadPool(numThreads);
        }
    }

    private class DispatchLoop implements Runnable {

        /**
         * Captures the pool that is current when the loop is created, so the replacement made by
         * stop is left for the next loop.
         */
        private final ExecutorService loopExecutor = executor;

        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    NamedTask job = dequeue();
                    if (job == null) {
                        try {
                            // An empty queue is polled again once a second.
                            Thread.sleep(POLL_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag that the sleep cleared, so the while
                            // condition ends the loop.
                            Thread.currentThread().interrupt();
                        }
                        continue;
                    }
                    loopExecutor.execute(job);
                }
            } finally {
                // Tasks already submitted may finish, but the pool accepts no more.
                loopExecutor.shutdown();
            }
        }

    }

}
