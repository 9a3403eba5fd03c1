/*
 * Runtime field annotation read by the Gson exclusion strategies. Both flags default to true, so a
 * bare GsonExclude hides the field on write and on read.
 */
package com.wellavex.provider.dal.net.gson.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 1、这是一个Gson的属性注解类.
 * 2、用于在Gson进行序列化或反序列化时，忽略某些字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonExclude {
    /**
     * Setting serialize to false keeps the field in the output while it is still dropped on read,
     * unless deserialize is also false.
     */
    boolean serialize() default true; //标识序列化时，是否忽略此字段，默认忽略

    boolean deserialize() default true; //标识反序列化时，是否忽略此字段，默认忽略
}
