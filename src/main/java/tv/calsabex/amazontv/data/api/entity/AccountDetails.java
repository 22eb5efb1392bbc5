/*
 * Response wrapper that adds a single account object to the shared response model; Gson fills the
 * private field by reflection, so no setter is needed.
 */
package tv.calsabex.amazontv.data.api.entity;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class AccountDetails extends CalsaBexOnlineResponseModel {
    @SuppressWarnings("unused")
    private Account account;

    public Account getAccount() {
        return account;
    }
}
