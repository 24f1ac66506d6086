/*
 * The Logger type that LogManager.getLogger returns; it adds nothing to SystemLogger.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import jp.co.pelvaza.kinshasa.framework.system.log.SystemLogger;

public interface Logger extends SystemLogger {
}
