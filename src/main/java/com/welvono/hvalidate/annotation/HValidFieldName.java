package com.welvono.hvalidate.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 验证参数字段名称，在验证不能通过时生成验证错误信息。
 * Runtime retention lets the interceptor read this label from the field by reflection.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HValidFieldName {
    /**
     * @return 字段中文名称。
     */
    String value();
}
