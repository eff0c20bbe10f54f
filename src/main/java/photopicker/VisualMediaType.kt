package photopicker

/** Images, videos, or both. */
interface VisualMediaType : PickerMediaType
