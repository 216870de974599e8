/*
 * Provides one shared action event named "action_scan_qr_allow_camera". It is created at class
 * load, and the private constructor keeps it the only instance.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ScanQrAllowCameraAction extends NamedItem {

    public static final ScanQrAllowCameraAction INSTANCE;

    static {
        ScanQrAllowCameraAction scanQrAllowCameraAction = new ScanQrAllowCameraAction();
        INSTANCE = scanQrAllowCameraAction;
    }

    private ScanQrAllowCameraAction() {
        super("action_scan_qr_allow_camera");
    }
}
