package webview.mapbox

import c1.k_2

// Every kind is handled alike; the value is not stored.
class PigeonRegistrarHolder(val pigeonRegistrar: k_2, kind: Int)
