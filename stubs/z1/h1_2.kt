// Stand-in for AndroidX's WindowInsetsCompat.
package z1

class h1_2
