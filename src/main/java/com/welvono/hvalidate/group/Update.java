package com.welvono.hvalidate.group;

/**
 * @ClassName Update
 * @Description 更新方法校验组
 */
public interface Update {
}
