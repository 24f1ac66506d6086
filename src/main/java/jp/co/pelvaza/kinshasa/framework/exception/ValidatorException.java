/*
 * Signals a validation failure as an unchecked exception with no chained cause. Each constructor
 * resolves the message text through Logs and records the log id as a string, which getLogMessageId
 * returns. The third constructor builds its text in a static helper that runs inside an EL binding
 * for the component name.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.core.ReturnCallable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class ValidatorException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = 8451195461059982923L;
    /**
     * Kept as a String so that enum ids, stored by name, and plain string ids fit the same field.
     */
    private final String logId;

    public ValidatorException(Enum<?> logId, Object... param) {
        super(Logs.getMessage(logId, param));
        this.logId = logId.name();
    }

    public ValidatorException(String logId, Object... param) {
        super(Logs.getMessage(logId, param));
        this.logId = logId;
    }

    public ValidatorException(final Object target, final String illegalComponentName, final Enum<?> logId) {
        // The helper is static because it has to run before super, when no instance exists yet.
        super(resolveForAutoValidation(target, illegalComponentName, logId));
        this.logId = logId.name();
    }

    // Builds the message while the component name is bound as an EL item
    private static String resolveForAutoValidation(final Object target, final String illegalComponentName, final Enum<?> logId) {
        final String message = ELBinding.putItemWithReturn("componentName", illegalComponentName, new ReturnCallable<String, RuntimeException>() {
            @Override
            public String invoke() throws RuntimeException {
                // Both the validated object and the component name are passed as message
                // arguments. The result is returned through putItemWithReturn and becomes the
                // exception message.
                return Logs.getMessage(logId, target, illegalComponentName);
            }
        });
        // The resolved message is also printed to standard output before it is returned.
        System.out.println(message);
        return message;
    }

    private Attribute attribute = new Attribute();

    public <T> T getAttribute(Class<T> clazz) {
        return (T) attribute.get(clazz);
    }

    @Override
    public String getLogMessage() { return super.getMessage(); }

    @Override
    public String getLogMessageId() { return logId; }

    public void setAttributes(Object o) { attribute.put(o); }
}
