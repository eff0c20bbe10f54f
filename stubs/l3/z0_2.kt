// Stand-in for a loadable media source.
package l3

interface z0_2
