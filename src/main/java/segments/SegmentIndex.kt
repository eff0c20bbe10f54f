/*
 * Declares what a segment index answers, mostly from a start and duration, plus readiness and a
 * segment's URI byte range by index.
 */
package segments

import ranges.UriRange

/** The index of a media's segments. */
interface SegmentIndex {
    fun getOffsetAt(start: Long, duration: Long): Long
    fun getScale(duration: Long): Long
    fun isReady(): Boolean
    fun getSource(index: Long): UriRange
    fun clampLength(start: Long, duration: Long): Long
    fun getStart(start: Long, duration: Long): Long
    fun getRatio(duration: Long, duration2: Long): Long
    fun getSentinel(start: Long, duration: Long): Long
    fun getOffset(): Long
    fun getPosition(index: Long): Long
}
