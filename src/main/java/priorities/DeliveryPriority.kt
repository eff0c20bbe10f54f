package priorities

/** The priority events are delivered at, in the order batches are filled. */
enum class DeliveryPriority { DEFAULT, VERY_LOW, HIGHEST }
