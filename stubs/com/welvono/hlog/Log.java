// Stand-in for the hlog logging library (com.welvono.hlog): only what hvalidate calls.
package com.welvono.hlog;

/**
 * @ClassName Log
 * @Description 日志，交给 Commons Logging 输出。
 */
public class Log {
    private final org.apache.commons.logging.Log delegate;

    Log(Class<?> clazz) {
        delegate = org.apache.commons.logging.LogFactory.getLog(clazz);
    }

    public void error(String message, Throwable t) {
        delegate.error(message, t);
    }
}
