/*
 * Gives a layout's content bounds and a child's margin-inclusive extent along one axis: horizontal
 * for orientation 0, vertical for any other value. The certificate and event members throw.
 */
package display

import android.net.http.SslCertificate
import android.view.View
import android.view.ViewGroup
import codec.DisplayInfo
import java.security.cert.X509Certificate

/** Measures a layout's children horizontally (orientation 0) or vertically (1). */
class OrientedDisplayInfo(handle: DisplayHandle?, @JvmField val orientation: Int) : DisplayInfo(handle) {
    /**
     * Casts value to the DisplayHandle and takes its layout.
     */
    private val group: ViewGroup get() = (value as DisplayHandle).group

    override val minCount: Int get() = if (orientation == 0) group.paddingLeft else group.paddingTop

    /**
     * End of the content area: width 100 with paddingRight 8 gives 92.
     */
    override val maxCount: Int
        get() = if (orientation == 0) group.width - group.paddingRight else group.height - group.paddingBottom

    override fun getCurrentIndex(): Int = orientation

    /**
     * Moves the child's edge outward by its margin: left 20 with leftMargin 4 gives 16. The
     * child's layout params must be MarginLayoutParams, or the cast throws.
     */
    override fun measureStart(measuredView: View): Int {
        val params = measuredView.layoutParams as ViewGroup.MarginLayoutParams
        return if (orientation == 0) measuredView.left - params.leftMargin else measuredView.top - params.topMargin
    }

    override fun measureEnd(choiceView: View): Int {
        val params = choiceView.layoutParams as ViewGroup.MarginLayoutParams
        return if (orientation == 0) choiceView.right + params.rightMargin else choiceView.bottom + params.bottomMargin
    }

    override fun toX509Certificate(certificate: SslCertificate): X509Certificate = throw UnsupportedOperationException()

    override fun dispatchEvent(seen: Int, engaged: Long, isLastEvent: Boolean) = throw UnsupportedOperationException()
}
