package com.welvono.hvalidate.group;

/**
 * @ClassName Insert
 * @Description 新增方法校验组
 */
public interface Insert {
}
