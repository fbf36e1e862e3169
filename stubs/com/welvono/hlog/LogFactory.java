// Stand-in for the hlog logging library (com.welvono.hlog): only what hvalidate calls.
package com.welvono.hlog;

/**
 * @ClassName LogFactory
 * @Description 创建日志。
 */
public class LogFactory {
    public static Log getLog(Class<?> clazz) {
        return new Log(clazz);
    }
}
