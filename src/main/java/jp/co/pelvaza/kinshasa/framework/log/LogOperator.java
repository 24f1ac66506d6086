/*
 * Management operations by category or message id, with levels passed as strings; the whole
 * operator also acts as a map of strings. LogManager.toLogOperator, marked as an MBean factory,
 * obtains it from the Injector. Without another binding, Guice supplies LogOperatorImpl.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.ImplementedBy;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.log.internal.LogOperatorImpl;

@ImplementedBy(LogOperatorImpl.class)
public interface LogOperator extends Map<String, String> {

    String[] getAllCategory();

    void setCategoryLogLevelAll(String category, String logLevel);

    void setCategoryLogLevel(String category, String logLevel);

    String getCategoryLogLevel(String category);

    void setMessageLogLevel(String logId, String logLevel);

    String getMessageLogLevel(String logId);

    void setMessage(String messageID, String message);

    String getMessage(String messageID);

    void addMessageCategory(String messageID, String category);

    void removeMessageCategory(String messageID, String category);

    String[] getMessageCategory(String messageID);

    void reload();

    String getRootLogLevel();

    void setRootLogLevel(String logLevel);

}
