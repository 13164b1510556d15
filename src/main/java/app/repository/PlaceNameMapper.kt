/*
 * Returns the site key's android value, or an empty string when that chain yields null.
 */
package app.repository

import app.network.model.SiteNetworkModel

object PlaceNameMapper : (SiteNetworkModel) -> String? {

    override fun invoke(siteNetworkModel: SiteNetworkModel): String {
        return siteNetworkModel.siteKey?.android ?: ""
    }
}
