/*
 * Three states a loaded value can be in: success, error or loading.
 */
package tv.calsabex.amazontv.valueobject;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
