// Stand-in for the audio renderer: W0 its event dispatcher.
package b3

class q0(@JvmField val W0: m_2)
