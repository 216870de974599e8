/*
 * Declares one test of whether a source string matches a query string.
 */
package app.filter;

public interface EventMatcher {
    boolean matches(String source, String query);
}
