/*
 * Logout reply with no fields beyond the base response's error and server time.
 */
package tv.calsabex.amazontv.model;

public class Logout extends OnlineCalsaBexResponse {
}
