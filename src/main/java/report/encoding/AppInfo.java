package report.encoding;

/** The app's package and build, and the device maker, as a session report names them (see AppInfoEncoder). */
final class AppInfo {
    private final String packageName;
    private final String versionName;
    private final String appBuildVersion;
    private final String deviceManufacturer;

    AppInfo(String packageName, String versionName, String appBuildVersion, String deviceManufacturer) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.deviceManufacturer = deviceManufacturer;
    }

    String getPackageName() {
        return packageName;
    }

    String getVersionName() {
        return versionName;
    }

    String getAppBuildVersion() {
        return appBuildVersion;
    }

    String getDeviceManufacturer() {
        return deviceManufacturer;
    }
}
