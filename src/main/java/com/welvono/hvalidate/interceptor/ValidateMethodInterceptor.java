/*
 * Runs before an advised method and validates each argument annotated with HValidated, using the
 * injected bean validator and the annotation's groups. Each violation adds a message, prefixed
 * with the field's HValidFieldName label, to a list and maps its property path to the raw message.
 * If any argument produced a violation, one ValidateException carrying both collections is thrown,
 * so the method call does not proceed.
 */
package com.welvono.hvalidate.interceptor;

import com.welvono.hlog.Log;
import com.welvono.hlog.LogFactory;
import com.welvono.hvalidate.annotation.HValidFieldName;
import com.welvono.hvalidate.annotation.HValidated;
import com.welvono.hvalidate.exception.ValidateException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.springframework.aop.MethodBeforeAdvice;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @ClassName ValidateMethodInterceptor
 */
public class ValidateMethodInterceptor implements MethodBeforeAdvice {
    /**
     * 日志。
     */
    private Log log = LogFactory.getLog(ValidateMethodInterceptor.class);
    @Autowired
    private Validator validator;

    @Override
    public void before(Method method, Object[] args, Object target) throws Throwable {
        //获取所有标注了此注解的方法的所有参数的注解。
        final Annotation[][] argAnnos = method.getParameterAnnotations();
        //如果有参数
        if (args != null && args.length > 0) {
            //存放错误信息。
            final List<String> errorList = new ArrayList<>();
            // Keyed by property path, so a later violation on the same path overwrites an earlier
            // one while the list keeps both.
            final Map<String, String> errorMap = new HashMap<>();
            Field argField = null;
            for (int i = 0; i < args.length; i++) {
                //如果指定的参数上有HValidated传参验证注解，则验证参数值是否通过注解验证。
                for (Annotation argAnno : argAnnos[i]) {
                    // Null arguments are skipped rather than reported.
                    if (argAnno instanceof HValidated && args[i] != null) {
                        final Set<ConstraintViolation<Object>> constraintViolations = validator.validate(args[i], ((HValidated) argAnno).value());
                        for (ConstraintViolation<Object> violation : constraintViolations) {
                            // Reset so that a failed lookup does not reuse the previous
                            // violation's field.
                            argField = null;
                            try {
                                // Searches only the argument's own declared fields, so inherited
                                // fields or nested paths such as address.city fail here, get
                                // logged, and leave the label empty.
                                argField = args[i].getClass().getDeclaredField(violation.getPropertyPath().toString());
                            } catch (Exception ex) {
                                log.error(ex.getMessage(), ex);
                            }
                            final HValidFieldName argFieldAnno = argField == null ? null : argField.getAnnotation(HValidFieldName.class);
                            String argFieldDisName =  argFieldAnno == null ? "" : argFieldAnno.value();
                            errorList.add(argFieldDisName + violation.getMessage());
                            errorMap.put(violation.getPropertyPath().toString(), violation.getMessage());
                        }
                    }
                }
            }
            if (!errorList.isEmpty()) {
                throw new ValidateException(errorList, errorMap);
            }
        }
    }
}
