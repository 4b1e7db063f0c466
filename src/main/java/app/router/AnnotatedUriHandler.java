/*
 * Matches a URI against the host and path in the @SchemeRoute annotation on the concrete subclass,
 * so subclasses only supply handle(). UriHandler.matches checks the host first and checks the path
 * only if the host passes.
 */
package app.router;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import scheme.annotation.SchemeRoute;

public abstract class AnnotatedUriHandler extends UriHandler {

    @Override
    public boolean matchesHostAbstract(@NonNull Uri uri) {
        // 用注解提供的规则去校验
        String annotationHost = getClass().isAnnotationPresent(SchemeRoute.class) ?
                getClass().getAnnotation(SchemeRoute.class).host() : null;
        String actualHost = uri.getHost();

        // A subclass without @SchemeRoute gets a null host and never matches; otherwise the two
        // hosts must be exactly equal.
        return annotationHost != null && annotationHost.equals(actualHost);
    }

    @Override
    public boolean matchesPathAbstract(@NonNull Uri uri) {
        String annotationPath = getClass().isAnnotationPresent(SchemeRoute.class)
                ? getClass().getAnnotation(SchemeRoute.class).path() : null;
        String actualPath = uri.getPath();
        // Empty and null count as the same: an annotation path of "" matches a URI whose path is
        // null or "", while "/a" does not match "/a/".
        return (TextUtils.isEmpty(annotationPath) && TextUtils.isEmpty(actualPath))
                || (annotationPath != null && annotationPath.equals(actualPath));
    }
}
