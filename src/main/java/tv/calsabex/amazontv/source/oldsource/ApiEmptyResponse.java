/*
 * Marker ApiResponse subtype for a successful reply that carried no body.
 */
package tv.calsabex.amazontv.source.oldsource;

public class ApiEmptyResponse<T> extends ApiResponse<T> {
}
