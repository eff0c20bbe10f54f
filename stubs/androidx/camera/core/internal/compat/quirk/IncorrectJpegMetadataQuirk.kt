// Stand-in for CameraX's quirk of devices whose JPEG carries bad data before its real start.
package androidx.camera.core.internal.compat.quirk

class IncorrectJpegMetadataQuirk : i0.e2_2
