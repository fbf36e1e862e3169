/*
 * Runtime-retained parameter marker that the method interceptor looks for before it validates the
 * annotated argument.
 */
package com.welvono.hvalidate.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSR303扩展注解，用于主动验证JavaBean对象中的字段。
 * <p>
 *
 * @see javax.validation.ValidatorFactory
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HValidated {
    /**
     * Validation groups handed to the validator; an empty array means the Default group.
     */
    Class<?>[] value() default {};
}
