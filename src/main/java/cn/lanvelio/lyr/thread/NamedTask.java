/*
 * A Runnable that carries a fixed name; subclasses supply run, and TaskDispatcher queues these
 * tasks.
 */
package cn.lanvelio.lyr.thread;

public abstract class NamedTask implements Runnable {
    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public abstract void run();
}
