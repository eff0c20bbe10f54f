package eventstore

/** A metadata name and value of a stored event. */
data class MetadataEntry(@JvmField val name: String, @JvmField val value: String)
