/*
 * Hook points for RxJava schedulers: initScheduler builds one from a Callable and onScheduler
 * passes one through. Each routes through an optional volatile handler Function when one is set,
 * and takes a default path otherwise. Null inputs, and a null scheduler built in initScheduler,
 * throw NullPointerException, and failures reach the caller through Exceptions.propagate.
 */
package app.rx;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;
import io.reactivex.exceptions.Exceptions;

public abstract class SchedulerPlugins {
    /**
     * While this is null, initScheduler calls the Callable directly; volatile makes a handler set
     * by one thread visible to others.
     */
    private static volatile Function initHandler;
    private static volatile Function onSchedulerHandler;

    /**
     * Any throwable from the handler, checked ones included, is passed through Exceptions.propagate and rethrown.
     */
    static Object applyFunction(Function handler, Object input) {
        try {
            return handler.apply(input);
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }

    static Scheduler applyHandlerToCallable(Function handler, Callable param) {
        Scheduler result = (Scheduler) applyFunction(handler, param);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    /**
     * The NullPointerException thrown inside the try is caught below, and Exceptions.propagate
     * rethrows RuntimeExceptions unchanged, so the caller still sees it.
     */
    static Scheduler callScheduler(Callable param) {
        try {
            Scheduler result = (Scheduler) param.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler initScheduler(Callable client) {
        if (client == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reading the field once into a local means the null check and the call use the same
        // handler even if the field changes meanwhile.
        Function initHandler = SchedulerPlugins.initHandler;
        if (initHandler == null) {
            return callScheduler(client);
        }
        return applyHandlerToCallable(initHandler, client);
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function handler = onSchedulerHandler;
        if (handler == null) {
            return scheduler;
        }
        return (Scheduler) applyFunction(handler, scheduler);
    }
}
