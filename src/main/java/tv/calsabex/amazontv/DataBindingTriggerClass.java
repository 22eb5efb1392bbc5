/*
 * Declares an empty public class with no fields or methods.
 */
package tv.calsabex.amazontv;

public class DataBindingTriggerClass {
}
