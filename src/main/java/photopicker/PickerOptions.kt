package photopicker

/** Options of a picker launch. */
class PickerOptions
