/*
 * Abstract class with no fields or methods; subclasses inherit nothing from it but the type.
 */
package com.bm.zebralife.activity;

public abstract class Presenter {
}
