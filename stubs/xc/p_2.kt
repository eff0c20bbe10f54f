// Stand-in for a flow collector.
package xc

interface p_2
