package extras

/** Extra data of a message. */
class ExtraData
