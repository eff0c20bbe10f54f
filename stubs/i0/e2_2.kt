// Stand-in for CameraX's Quirk.
package i0

interface e2_2
