// Stand-in for a call in progress.
package sd

interface i_2
