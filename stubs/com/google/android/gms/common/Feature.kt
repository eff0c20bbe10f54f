// Stand-in for Play services' Feature: a named API feature and its version.
package com.google.android.gms.common

data class Feature(val name: String, val version: Long)
