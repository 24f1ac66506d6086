/*
 * Tests ComponentValidator, which runs the framework's constraint annotations through Hibernate
 * Validator. It logs warning constraints and throws a ValidatorException, carrying the given
 * message id, when any error constraint fails. It also tests CharacterCodeCheckInterceptor with an
 * MS932Check strategy that has a blacklist. The interceptor checks String arguments and the String
 * properties of bean arguments of a wrapped service. A failing character is reported through
 * IllegalCharacterException and a logged message id.
 */
package jp.co.pelvaza.kinshasa.framework.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalCharacterException;
import jp.co.pelvaza.kinshasa.framework.exception.ValidatorException;
import jp.co.pelvaza.kinshasa.framework.test.LogTestUtil;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.LengthError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.LengthWarn;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.MaxError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.MaxWarn;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.MinError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.MinWarn;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotEmptyError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotEmptyWarn;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullWarn;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.PatternError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.PatternWarn;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.RangeError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.RangeWarn;
import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;

import org.junit.Test;

/**
 * ComponentValidator over Hibernate Validator, and CharacterCodeCheckInterceptor with MS932Check.
 */
public class ValidatorTest {

    /** Each field breaks its warning. */
    public static class Warnings {
        @LengthWarn(max = 1) String length = "ab";
        @MaxWarn(1) int max = 2;
        @MinWarn(1) int min = 0;
        @NotEmptyWarn String notEmpty = "";
        @NotNullWarn Object notNull;
        @PatternWarn(regex = "a+") String pattern = "b";
        @RangeWarn(min = 1, max = 2) int range = 3;
        /**
         * Length 1 is within 1 to 2, so this field adds no warning.
         */
        @LengthWarn(min = 1, max = 2) String valid = "a";
    }

    /** Each field breaks its error. */
    public static class Errors extends Warnings {
        @LengthError(max = 1) String lengthError = "ab";
        @MaxError(1) int maxError = 2;
        @MinError(1) int minError = 0;
        @NotEmptyError String notEmptyError = "";
        @NotNullError Object notNullError;
        @PatternError(regex = "a+") String patternError = "b";
        @RangeError(min = 1, max = 2) int rangeError = 3;
    }

    /**
     * One message id for each of the seven broken warning fields; the field named valid adds none.
     */
    static final LogMsgValidator[] WARNINGS = {LogMsgValidator.KSSFRWVAL00002, LogMsgValidator.KSSFRWVAL00004,
        LogMsgValidator.KSSFRWVAL00006, LogMsgValidator.KSSFRWVAL00008, LogMsgValidator.KSSFRWVAL00010,
        LogMsgValidator.KSSFRWVAL00012, LogMsgValidator.KSSFRWVAL00014};

    @Test
    public void warningsAreLoggedAndErrorsThrown() {
        LogTestUtil.startLogEventRecoding();
        // Warnings alone do not throw, so validate returns after logging them.
        ComponentValidator.validate(new Warnings(), LogMsgValidator.KSSFRWVAL00020);
        LogTestUtil.endLogEventRecodingAndAssertLogged(WARNINGS);

        LogTestUtil.startLogEventRecoding();
        try {
            ComponentValidator.validate(new Errors(), LogMsgValidator.KSSFRWVAL00020);
            fail();
        } catch (ValidatorException e) {
            // The thrown exception carries the id passed to validate, not the id of any single
            // failed constraint.
            assertEquals("KSSFRWVAL00020", e.getLogMessageId());
        }
        // Each failed error constraint is logged with its own id before the single exception is
        // thrown.
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgValidator.KSSFRWVAL00001, LogMsgValidator.KSSFRWVAL00003,
            LogMsgValidator.KSSFRWVAL00005, LogMsgValidator.KSSFRWVAL00007, LogMsgValidator.KSSFRWVAL00009,
            LogMsgValidator.KSSFRWVAL00011, LogMsgValidator.KSSFRWVAL00013);
    }

    /** A service whose arguments are checked. */
    public static class Service {
        public String echo(String text, Object argument) {
            return text;
        }
    }

    /** A bean argument. */
    public static class Named {
        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    public void argumentsAreCheckedAsMS932() {
        CharacterCodeCheckInterceptor interceptor = new CharacterCodeCheckInterceptor();
        try {
            // With no check strategy set, initialize refuses with KSSFRWVAL00020.
            interceptor.initialize();
            fail();
        } catch (ValidatorException e) {
            assertEquals("KSSFRWVAL00020", e.getLogMessageId());
        }
        MS932Check check = new MS932Check();
        // The blacklist is given as the text "8740". With it set, the character used below is
        // refused.
        check.setBlackList("8740");
        interceptor.setCheckStrategy(check);
        interceptor.initialize();
        Service service = Injector.getInstance(AOPManager.class).wrapInterceptor(Service.class, new Service(), interceptor);
        // a byte[] argument is not walked
        assertEquals("\u3042", service.echo("\u3042", new byte[] {1}));
        Named named = new Named();
        named.setName("\u2460");
        LogTestUtil.startLogEventRecoding();
        try {
            // The character is inside a bean property, so the interceptor walks into Named.
            service.echo("a", named);
            fail();
        } catch (IllegalCharacterException e) {
            // The exception reports which character failed the check.
            assertEquals('\u2460', e.getUnknownChar());
        }
        // A failure found in a bean property is logged as KSSFRWVAL00105.
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgValidator.KSSFRWVAL00105);
        LogTestUtil.startLogEventRecoding();
        try {
            service.echo("\u2460", null);
            fail();
        } catch (IllegalCharacterException e) {
            // For a String argument the exception reports the position of the bad character, here
            // 0, the first character.
            assertEquals(0, e.getErrorIndex());
        }
        // A failure in a direct String argument is logged as KSSFRWVAL00102, not the bean-property
        // id.
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgValidator.KSSFRWVAL00102);
    }
}
