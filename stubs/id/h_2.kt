// Stand-in for the data a flow carries.
package id

interface h_2
