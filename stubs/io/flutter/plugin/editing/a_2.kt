// Stand-in for a short-named Flutter text-editing interface.
package io.flutter.plugin.editing

interface a_2
