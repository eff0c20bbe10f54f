package photopicker

/** The kind of media a picker offers. */
interface PickerMediaType
