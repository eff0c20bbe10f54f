// Stand-in for a step of a call.
package od

interface q_2
