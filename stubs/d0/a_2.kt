// Stand-in for a camera feature: a() its type, b whether the camera supports it for a group.
package d0

interface a_2 {
    fun a(): Enum<*>

    fun b(group: app.tasks.RequestedFeatureGroup, cameraInfo: i0.f0_2): Boolean
}
