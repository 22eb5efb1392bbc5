/*
 * Declares one generic check that reports whether an object passes.
 */
package tv.calsabex.amazontv.validation;

public interface Validator {
    <T> boolean validate(T object);
}
