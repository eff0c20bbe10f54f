// Stand-in for the map plug-in's featureset descriptor.
package com.mapbox.maps.mapbox_maps.pigeons

data class FeaturesetDescriptor(val featuresetId: String?, val importId: String?, val layerId: String?)
