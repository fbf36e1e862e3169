/*
 * Unchecked exception that carries every validation failure of a call: a list of messages and a
 * map from field path to message, with the list joined into its message.
 */
package com.welvono.hvalidate.exception;

import java.util.List;
import java.util.Map;

/**
 * @ClassName ValidateException
 * @Description 参数验证失败异常，携带所有验证错误信息。
 */
public class ValidateException extends RuntimeException {
    private final List<String> errorList;
    /**
     * Several errors on one path leave one map entry, so the list can be longer than the map.
     */
    private final Map<String, String> errorMap;

    public ValidateException(List<String> errorList, Map<String, String> errorMap) {
        super(String.join(", ", errorList));
        this.errorList = errorList;
        this.errorMap = errorMap;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    public Map<String, String> getErrorMap() {
        return errorMap;
    }
}
