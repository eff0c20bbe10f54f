// Stand-in for CameraX's camera info: a tells whether a resolved feature group is supported.
package i0

interface f0_2 {
    fun a(resolved: e0.c_2, group: app.tasks.RequestedFeatureGroup): Boolean
}
