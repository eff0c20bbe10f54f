// Stand-in for the map plug-in's location provider.
package hd

class r_2 : q_2()
