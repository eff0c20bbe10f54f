// Stand-in for a task to run.
package s0

interface j : Runnable
