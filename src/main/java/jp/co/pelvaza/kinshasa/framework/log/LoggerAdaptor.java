/*
 * A backend logger for one category. LEVEL ties it to level adaptors of the same backend type.
 */
package jp.co.pelvaza.kinshasa.framework.log;

public interface LoggerAdaptor<LEVEL> {

    String getName();

    boolean isEnableFor(LogLevelAdaptor<LEVEL> level);

    void log(String category, LogLevelAdaptor<LEVEL> level, String message,
            Throwable throwable);
}
