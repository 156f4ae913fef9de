/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.raldaren.aibot;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
