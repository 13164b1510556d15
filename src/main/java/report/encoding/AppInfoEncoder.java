/*
 * Serializes an AppInfo through the Firebase encoders API by adding four named fields to the
 * context in a fixed order: package name, version name, build version and device manufacturer. The
 * shared INSTANCE holds no per-call state, so one object serves every encode call.
 */
package report.encoding;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class AppInfoEncoder implements ObjectEncoder<AppInfo> {

    static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    /**
     * Each descriptor's name becomes the field key in the encoded output, so renaming one changes
     * the encoded format.
     */
    private static final FieldDescriptor PACKAGE_NAME = FieldDescriptor.of("packageName");
    private static final FieldDescriptor VERSION_NAME = FieldDescriptor.of("versionName");
    private static final FieldDescriptor APP_BUILD_VERSION = FieldDescriptor.of("appBuildVersion");
    private static final FieldDescriptor DEVICE_MANUFACTURER = FieldDescriptor.of("deviceManufacturer");

    private AppInfoEncoder() {
    }

    @Override
    public final void encode(AppInfo appInfo, ObjectEncoderContext context) throws IOException {
        context.add(PACKAGE_NAME, appInfo.getPackageName());
        context.add(VERSION_NAME, appInfo.getVersionName());
        context.add(APP_BUILD_VERSION, appInfo.getAppBuildVersion());
        context.add(DEVICE_MANUFACTURER, appInfo.getDeviceManufacturer());
    }
}
