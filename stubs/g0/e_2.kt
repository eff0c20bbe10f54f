// Stand-in for the result of resolving a feature group.
package g0

interface e_2
