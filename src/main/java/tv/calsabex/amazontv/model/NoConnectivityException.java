/*
 * IOException whose message is always the same fixed text about a missing internet connection.
 */
package tv.calsabex.amazontv.model;

import java.io.IOException;

public class NoConnectivityException extends IOException {

  @Override
  public String getMessage() {
    return "No Internet Connection";
  }
}
