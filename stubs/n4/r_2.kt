// Stand-in for a media source's timeline.
package n4

class r_2
