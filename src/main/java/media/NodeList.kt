package media

/** An empty list of nodes. */
class NodeList
