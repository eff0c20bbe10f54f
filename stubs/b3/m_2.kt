// Stand-in for the audio renderer's event dispatcher: a the handler events are posted on, b the
// listener that receives each event's kind and value.
package b3

import android.os.Handler

class m_2(@JvmField val a: Handler?, @JvmField val b: ((Int, Any?) -> Unit)?)
