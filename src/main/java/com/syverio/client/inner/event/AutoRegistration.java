/*
 * Runtime retention lets AutoScan read the annotation reflectively from classes loaded out of an
 * apk.
 */
package com.syverio.client.inner.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class of a loaded apk that AutoScan registers on XGEventBus. An empty initMethodName
 * means the class is built by constructor; otherwise the named static method builds it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoRegistration {
	/**
	 * XGEventBusTest shows that both build paths accept either a Context parameter or none.
	 */
	String initMethodName() default "";
}
