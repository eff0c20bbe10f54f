// Stand-in for a camera configuration.
package e3

class b_2
