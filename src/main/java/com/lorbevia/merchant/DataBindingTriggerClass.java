/*
 * Declares an empty public class that has no fields or methods.
 */
package com.lorbevia.merchant;

public class DataBindingTriggerClass {
}
