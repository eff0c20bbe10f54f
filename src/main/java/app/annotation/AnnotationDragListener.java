/*
 * Callbacks for the start, each movement, and end of dragging an annotation.
 */
package app.annotation;

public interface AnnotationDragListener {
    void onAnnotationDragStarted(Annotation annotation);
    void onAnnotationDrag(Annotation annotation);
    void onAnnotationDragFinished(Annotation annotation);
}
