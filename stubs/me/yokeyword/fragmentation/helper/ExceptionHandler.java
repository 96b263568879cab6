// Stand-in for Fragmentation(X)'s ExceptionHandler (not served): receives the exceptions that
// fragment transactions would otherwise throw once Fragmentation is installed with it.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
