/*
 * Empty public class; it declares no fields or methods.
 */
package com.zenberen.base;

public class BaseStub {
}
