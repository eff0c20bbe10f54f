/*
 * Mutable holder carrying one CameraSession reference in a public field.
 */
package camera.control;

import camera2.CameraSession;

public final class CameraControlHolder {
    public CameraSession control;
}
