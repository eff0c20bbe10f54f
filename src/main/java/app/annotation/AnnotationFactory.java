/*
 * Builds an Annotation from an identifier and an AnnotationOptions value.
 */
package app.annotation;

public interface AnnotationFactory {
    Annotation createAnnotation(String annotationId, AnnotationOptions options);
}
