/*
 * Reports fixed app and build version values, with equality and hashing based on both.
 */
package app.ride

class AppInfo {

    val appVersion: String = "3.18.21"

    val buildVersion: Int = 3768

    override fun toString(): String {
        return "AppInfo(appVersion=$appVersion, buildVersion=$buildVersion)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false

        if (appVersion != other.appVersion) return false
        if (buildVersion != other.buildVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appVersion.hashCode()
        // Combines the two fields with the usual 31 multiplier, so two instances that equals
        // accepts field by field always share a hash code.
        result = 31 * result + buildVersion
        return result
    }

}
