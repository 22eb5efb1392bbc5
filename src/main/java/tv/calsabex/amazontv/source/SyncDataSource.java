/*
 * Declares a single operation that sends client data to the sync service.
 */
package tv.calsabex.amazontv.source;

import tv.calsabex.amazontv.model.ClientData;

public interface SyncDataSource {

    void send(ClientData clientData);

}
