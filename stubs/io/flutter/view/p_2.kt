// Stand-in for a short-named Flutter accessibility interface.
package io.flutter.view

interface p_2
