package ui

import app.tasks.SurfaceHandle
import render.SurfaceConfig

/** Shows a surface in a view: the current surface and config, and whether it is visible. */
open class ViewPresenter {
    @JvmField
    var currentSurface: SurfaceHandle? = null

    @JvmField
    var isVisible = false

    @JvmField
    var config: SurfaceConfig? = null

    @JvmField
    var shown: SurfaceHandle? = null

    open fun update(surface: SurfaceHandle, config: SurfaceConfig, force: Boolean) {
        shown = surface
    }
}
