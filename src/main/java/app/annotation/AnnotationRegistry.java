/*
 * Gives two raw ArrayList views: the annotations and the selected annotations.
 */
package app.annotation;

import java.util.ArrayList;

public interface AnnotationRegistry {
    ArrayList getAnnotations();
    ArrayList getSelectedAnnotations();
}
