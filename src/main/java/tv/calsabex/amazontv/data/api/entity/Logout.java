/*
 * Logout response that adds no fields, so only what the shared response model decodes is
 * available.
 */
package tv.calsabex.amazontv.data.api.entity;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class Logout extends CalsaBexOnlineResponseModel {
    @SuppressWarnings("unused")
    public Logout() {
    }
}
