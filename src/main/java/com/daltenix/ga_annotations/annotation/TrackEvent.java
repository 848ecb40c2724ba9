package com.daltenix.ga_annotations.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to track execution (call) of class or method
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TrackEvent {
    /**
     * @return Category. Default value is "category".
     */
    String category() default "category";

    /**
     * @return Action. Default value is "action".
     */
    String action() default "action";

    /**
     * @return Label. Default value is "label".
     */
    String label() default "label";

    /**
     * @return Value. Default value is 0.
     */
    long value() default 0;
}
