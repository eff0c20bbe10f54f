// Stand-in for the map SDK's map-loading error types.
package com.mapbox.maps

enum class MapLoadingErrorType { STYLE, SPRITE, SOURCE, TILE, GLYPHS }
