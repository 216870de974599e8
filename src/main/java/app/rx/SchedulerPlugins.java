package app.rx;

import e6.s_2;

import java.util.concurrent.Callable;

import k6.e_2;
import j6.a_2;

public abstract class SchedulerPlugins {
    private static volatile e_2 initHandler;
    private static volatile e_2 onSchedulerHandler;

    /**
     * Any throwable from the handler, checked ones included, is passed through a_2.a and rethrown.
     */
    static Object applyFunction(e_2 handler, Object input) {
        try {
            return handler.apply(input);
        } catch (Throwable t) {
            throw a_2.a(t);
        }
    }

    /**
     * A handler that returns null is rejected here, so callers never receive a null scheduler.
     */
    static s_2 applyHandlerToCallable(e_2 handler, Callable param) {
        s_2 result = (s_2) applyFunction(handler, param);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    /**
     * Runs the callable directly when no init handler is set, with the same null rejection.
     */
    static s_2 callScheduler(Callable param) {
        try {
            s_2 result = (s_2) param.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable e) {
            throw a_2.a(e);
        }
    }

    public static s_2 initScheduler(Callable client) {
        if (client == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read into a local once so that a concurrent change to the volatile field can't split the
        // null check from its use.
        e_2 initHandler = SchedulerPlugins.initHandler;
        if (initHandler == null) {
            return callScheduler(client);
        }
        return applyHandlerToCallable(initHandler, client);
    }

    public static s_2 onScheduler(s_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // With no handler set, the scheduler passed in is returned unchanged.
        e_2 handler = onSchedulerHandler;
        if (handler == null) {
            return scheduler;
        }
        return (s_2) applyFunction(handler, scheduler);
    }
}
