package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the SDK stubs' RecentlyNonNull marker, which no served jar carries. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
