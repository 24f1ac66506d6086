/*
 * Decides, when a component reports a failure, whether the shared Manager should switch that
 * component to an automatic close status, and which status to use. autoCloseCheck checks its
 * arguments and goes on only when the component's own config bean has auto-close ON and its
 * current status is "open". It then picks a matching mode from that bean's BlockadeConfig:
 * class-based include/exclude lists, regex include/exclude, or match everything. On a match it
 * looks up a status by exception class name in causeStatus, falling back to
 * defaultExceptionStatus, and passes it to manager.autoClose. setManager must run before any
 * check, and it pushes the autoPersist value into the manager only at that moment.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvaza.kinshasa.framework.blockade.AutoCloseChecker;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeConfig;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeFailedException;
import jp.co.pelvaza.kinshasa.framework.blockade.Manager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.ExceptionUtil;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * AutoCloseチェック処理実装クラス．
 */
public class AutoCloseCheckerImpl implements AutoCloseChecker {

    /**
     * BlockadeConfig.<br>
     * AutoCloseチェックを実行するかを決める設定パラメータ．
     */
    @NotNullError
    protected BlockadeConfig blockadeConfig;

    /**
     * デフォルト例外ステータス.
     */
    @NotNullError
    private String defaultExceptionStatus;

    /**
     * 例外とステータスのマッピング.<br>
     * Key:例外のクラス名<br>
     * Value:該当する例外時のクローズステータス
     */
    private Map<String, String> causeStatus = new ConcurrentHashMap<String, String>();

    /**
     * 共通スレッドの Manager.
     */
    protected Manager manager;

    /**
     * はこにわ用LOG.
     */
    private static final Logger logger = LogManager.getLogger(
            AutoCloseCheckerImpl.class);

    /**
     * AutoCloseStatusの自動永続化を行うか.
     */
    private AutoPersist autoPersist = AutoPersist.ON;

    /**
     * <p>
     * AutoCloseチェック処理を実施する．
     * </p>
     *
     * {@inheritDoc}
     */
    public void autoCloseCheck(final String componentKey, final Throwable throwable) {

        // A null, empty or whitespace-only key is rejected before any manager lookup, so the
        // manager is never asked about a blank key.
        if (componentKey == null || componentKey.trim().length() <= 0) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgBlockade.KSSFRWBLK00120);
        }

        // The throwable is required because both the matching and the status lookup call getClass
        // on it.
        if (throwable == null) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgBlockade.KSSFRWBLK00020);
        }

        // The auto-close switch is read per component from the manager's config bean, not from the
        // injected blockadeConfig field.
        boolean isCurrentAutoclose = isCurrentAutoclose(componentKey);

        if (isCurrentAutoclose) {

            // The manager must return a non-null status here, since equals is called on it.
            String status = manager.obtainCurrentStatus(componentKey);

            // Only an open component can be auto-closed; any other status returns with no action,
            // so repeated failures on an already closed component do not close it again.
            if (!status.equals("open")) {
                return;
            }

            // Include/exclude settings come from this component's managed config; the injected
            // blockadeConfig field is used here only by getCloneConfig and the required-field
            // check.
            BlockadeConfigBean fccb = manager.getBlockadeConfigBean(componentKey);
            BlockadeConfig managedBlockadeConfig = fccb.getBlockadeConfig();
            boolean isAutoClose = false;

            //例外の除外・失敗判定を行う.
            ExceptionMatchType exceptionMatchType = exceptionMatchType(managedBlockadeConfig);

            // Lists take precedence over regexes: with includeExceptions [java.io.IOException] and
            // an includeExceptionsRegex also set, the mode is FULL_MATCH and the regex is ignored.
            if (exceptionMatchType == ExceptionMatchType.FULL_MATCH) {
                //【フルマッチ】
                isAutoClose = isFullMatch(managedBlockadeConfig,throwable);
            } else if (exceptionMatchType == ExceptionMatchType.REGEX_MATCH) {
                //【Regexマッチ】
                isAutoClose = isRegexMatch(managedBlockadeConfig,throwable);
            } else {
                //【オールマッチ】
                isAutoClose = true;
            }


            if (isAutoClose) {
                // The status is chosen from the outermost throwable's class only, even when the
                // match came from a cause: a RuntimeException wrapping an IOException that matched
                // an IOException include is looked up as "java.lang.RuntimeException".
                String autoCloseStatus = getAutoCloseStatus(throwable);

                manager.autoClose(componentKey, throwable,autoCloseStatus);
            }
        }
    }

    /**
     * The bean's autoClose value must be non-null; it is compared case-insensitively with "ON", so
     * "on" counts as enabled and any other text, including "OFF", as disabled.
     */
    private boolean isCurrentAutoclose(final String componentKey) {
        BlockadeConfigBean fc = manager.getBlockadeConfigBean(componentKey);
        String currentValue = fc.getAutoClose();
        boolean isCurrentAutoclose;

        if (currentValue.equalsIgnoreCase(Autoclose.ON.name())) {
            isCurrentAutoclose = true;
        } else {
            isCurrentAutoclose = false;
        }

        return isCurrentAutoclose;

    }

    /**
     * 自動クローズステータス取得処理を行う.
     *
     * @param throwable 例外
     * @return 自動クローズステータス
     */
    private String getAutoCloseStatus(final Throwable throwable) {
        Class<? extends Throwable> clazz = throwable.getClass();
        String className = clazz.getName();
        // The lookup uses the exact class name with no superclass walk, so a subclass of a mapped
        // exception gets defaultExceptionStatus unless it has its own key.
        String autoCloseStatus = causeStatus.get(className);

        if (autoCloseStatus == null) {
            autoCloseStatus = defaultExceptionStatus;

        }
        return autoCloseStatus;
    }


    /**
     * 正規表現によるパターン合致を行う.<br>
     * @param regex     正規表現
     * @param exceptionClassName  例外名
     * @return 正規表現で一致した場合にtrue,それ以外はfalse.
     */
    private boolean matches(final String regex , final String exceptionClassName) {

        // The pattern is compiled on every call, and matches() needs the whole fully qualified
        // name to match: "IOException" does not match "java.io.IOException" but ".*IOException"
        // does. A malformed regex fails with PatternSyntaxException at check time.
        Pattern superPattern = Pattern.compile(regex);
        Matcher superMatcher = superPattern.matcher(exceptionClassName);
        boolean isMatchSuper = superMatcher.matches();

        return isMatchSuper;
    }

    /**
     * Managerを設定する．
     *
     * {@inheritDoc}
     */
    public void setManager(final Manager manager) {
        this.manager = manager;

        // The persistence setting is copied into the manager only here, so setAutoPersist must be
        // called before setManager to take effect.
        this.manager.setAutoPersist(this.autoPersist);
    }


    /**
     * <p>
     * AutoCloseリセット処理を実施する．
     * </p>
     *
     * {@inheritDoc}
     */
    public void autoCloseReset(final String componentKey) {

        // Same blank-key rule as autoCloseCheck, reported with its own message.
        if (componentKey == null || componentKey.trim().length() <= 0) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgBlockade.KSSFRWBLK00116);
        }

        boolean isCurrentAutoclose = isCurrentAutoclose(componentKey);

        // A reset is forwarded only while the component's auto-close is ON; otherwise the call
        // does nothing.
        if (isCurrentAutoclose) {
            manager.autoCloseReset(componentKey);
        }
    }

    /**
     * {@inheritDoc}
     */
    public BlockadeConfig getCloneConfig() {
        BlockadeConfig cloneConfig = null;
        try {
            // Returns a clone of the injected config so callers work on their own object; a
            // CloneNotSupportedException is wrapped in BlockadeFailedException.
            cloneConfig = (BlockadeConfig) blockadeConfig.clone();
        } catch (CloneNotSupportedException e) {
            throw new BlockadeFailedException(e,
                    LogMsgBlockade.KSSFRWBLK00007);
        }
        return cloneConfig;
    }

    /**
     * 例外とステータスのマッピングが正しく設定されているかを確認する.
     * <ul>
     *  <li>Keyに指定されているクラスが存在するか</li>
     * </ul>
     */
    public void initComponent() {

        //必須項目チェック.
        ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00039);
 
        //causeStatusの確認.
        if (causeStatus == null || causeStatus.isEmpty()) {
            // An empty mapping is valid; every failure then uses defaultExceptionStatus.
            return;
        }
        // Only the keys are checked, by loading each as a class; the status values are not
        // checked. The first unknown name is logged and stops initialization.
        Set<String> keySet = causeStatus.keySet();
        for (String exceptionKey: keySet) {
            try {
                Class.forName(exceptionKey);
            } catch (ClassNotFoundException e) {
                logger.log(LogMsgBlockade.KSSFRWBLK00012, exceptionKey);
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                        LogMsgBlockade.KSSFRWBLK00012, exceptionKey);
            }
        }
        return;
    }

    /**
     * blockadeConfigを設定する．
     * @param flowCloseConfig BlockadeConfig
     */
    public void setBlockadeConfig(final BlockadeConfig flowCloseConfig) {
        blockadeConfig = flowCloseConfig;
    }

    /**
     * defaultExceptionStatusを設定する.
     * @param defaultExceptionStatus デフォルト例外ステータス
     */
    public void setDefaultExceptionStatus(final String defaultExceptionStatus) {
        this.defaultExceptionStatus = defaultExceptionStatus;
    }

    /**
     * causeStatusを取得する.
     * @return causeStatus
     */
    public Map<String, String> getCauseStatus() {
        // Returns the field itself, not a copy, so changes made by the caller affect later status
        // lookups.
        return causeStatus;
    }
    /**
     * causeStatusを設定する.
     * @param  causeStatus causeStatus
     */
    public void setCauseStatus(final Map<String, String> causeStatus) {
        // Replaces the whole mapping; the given map is used directly for later lookups.
        this.causeStatus = causeStatus;
    }
    
    /**
     * AutoCloseStatusの自動永続化を行うかを指定する.
     * @param autoPersist ON/OFF
     */
    public void setAutoPersist(final AutoPersist autoPersist) {
        this.autoPersist = autoPersist;
    }
    
    /**
     * 例外のマッチタイプ.
     */
    private enum ExceptionMatchType {
        /**
         * Includeにも、excludeにも設定されていない.
         */
        ALL,
        /**
         * Includeまたはexcludeが設定されている.
         */
        FULL_MATCH,
        /**
         * IncludeRegexまたはexcludeRegexが設定されている
         */
        REGEX_MATCH;
    }
    
    /**
     * BlockadeConfigの内容から、例外のマッチタイプを決定する.
     *
     * @param managedBlockadeConfig BlockadeConfig
     * @return ExceptionMatchType
     */
    private ExceptionMatchType exceptionMatchType(final BlockadeConfig managedBlockadeConfig) {
        
        // Example: both lists empty and only excludeExceptionsRegex set gives REGEX_MATCH; both
        // lists empty and both regexes null gives ALL. Both lists must be non-null, since isEmpty
        // is called on them.
        ExceptionMatchType exceptionMatchType = ExceptionMatchType.ALL;
        List<String> includeExceptions = managedBlockadeConfig.getIncludeExceptions();
        List<String> excludeExceptions = managedBlockadeConfig.getExcludeExceptions();
        String includeExceptionsRegex = managedBlockadeConfig.getIncludeExceptionsRegex();
        String excludeExceptionsRegex = managedBlockadeConfig.getExcludeExceptionsRegex();
        
        if (includeExceptions.isEmpty() && excludeExceptions.isEmpty()) {
            if (includeExceptionsRegex != null || excludeExceptionsRegex != null) {
                exceptionMatchType = ExceptionMatchType.REGEX_MATCH;
            }
        } else {
            exceptionMatchType = ExceptionMatchType.FULL_MATCH;
        }
        return exceptionMatchType;
    }
    
    /**
     * AutoCloseの除外・失敗に該当するかの判断を行う（フルマッチ用）.
     *
     * @param managedBlockadeConfig  BlockadeConfig
     * @param th  例外
     * @return AutoCloseの除外・失敗に該当する場合にtrue,それ以外はfalse.
     */
    @SuppressWarnings("PMD.AvoidDeeplyNestedIfStmts")
    private boolean isFullMatch(final BlockadeConfig managedBlockadeConfig,
            final Throwable th) {

        // Exclude beats include: for a RuntimeException wrapping an SQLException, with include
        // [java.sql.SQLException] and exclude [java.lang.RuntimeException], the include matches
        // the cause, the exclude matches the outer exception, and the result is false. Any single
        // match in the chain decides each step, so the innermost-first loop order does not change
        // the result.
        boolean isFullMatch = false;
        
        List<Throwable> allCause = getAllCause(th);
        List<String> includeExceptions = managedBlockadeConfig.getIncludeExceptions();
        List<String> excludeExceptions = managedBlockadeConfig.getExcludeExceptions();
        
        //(1)Includeによるチェック.
        if (!includeExceptions.isEmpty()) {
            for (int i = allCause.size() - 1; i >= 0; i--) {
                Throwable cause = allCause.get(i);
                boolean inCond = isFullMatchInclude(includeExceptions,cause);
                if (inCond) {
                    isFullMatch = true;
                    break;
                }
            }
        } else {
            // An empty include list lets every exception through, leaving only the exclude list to
            // filter.
            isFullMatch = true;
        }
        
        //(2)Includeに合致する場合にはExcludeに該当するかをチェック.
        if (isFullMatch) {
            if (!excludeExceptions.isEmpty()) {
                for (int i = allCause.size() - 1; i >= 0; i--) {
                    Throwable cause = allCause.get(i);
                    boolean exCond = isFullMatchExclude(excludeExceptions,cause);
                    if (exCond) {
                        isFullMatch = false;
                        break;
                    }
                }
            }
        }
        return isFullMatch;
    }
    
    /**
     * includeとの合致を行う.
     *
     * @param includeExceptions includeの例外リスト
     * @param th  例外
     * @return includeと合致した場合にtrue,それ以外はfalse.
     */
    @SuppressWarnings("unchecked")
    private boolean isFullMatchInclude(final List<String> includeExceptions,
            final Throwable th) {
        // isAssignableFrom makes subclasses match, so include java.io.IOException also matches
        // java.io.FileNotFoundException. An unknown class name is only found here at check time,
        // because initComponent checks only the causeStatus keys.
        boolean matchCondition = false;
        Class<? extends Throwable> causeClass = th.getClass();
        
        for (String includeExceptionString: includeExceptions) {
            Class includeException = null;
            try {
                includeException = Class.forName(includeExceptionString);
            } catch (ClassNotFoundException cnfe) {
                logger.log(LogMsgBlockade.KSSFRWBLK00161,includeExceptionString);
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                        LogMsgBlockade.KSSFRWBLK00161, includeExceptionString);
            }
            matchCondition = includeException.isAssignableFrom(causeClass);
            
            if (matchCondition) {
                break;
            }
        }
        return matchCondition;
    }
    
    /**
     * excludeとの合致を行う.
     *
     * @param excludeExceptions excludeの例外リスト
     * @param th  例外
     * @return excludeと合致した場合にtrue,それ以外はfalse.
     */
    @SuppressWarnings("unchecked")
    private boolean isFullMatchExclude(final List<String> excludeExceptions,
            final Throwable th) {
        // Same subclass rule as the include side: excluding java.lang.RuntimeException excludes
        // every runtime exception anywhere in the chain.
        boolean matchCondition = false;
        Class<? extends Throwable> causeClass = th.getClass();
        
        for (String excludeExceptionString: excludeExceptions) {
            Class excludeException = null;
            try {
                excludeException = Class.forName(excludeExceptionString);
            } catch (ClassNotFoundException cnfe) {
                logger.log(LogMsgBlockade.KSSFRWBLK00162,excludeExceptionString);
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                        LogMsgBlockade.KSSFRWBLK00162, excludeExceptionString);
            }
            matchCondition = excludeException.isAssignableFrom(causeClass);
            
            if (matchCondition) {
                break;
            }
        }
        return matchCondition;
    }
    
    /**
     * 全ての原因を取得する.
     *
     * @param th  例外
     * @return 該当例外の全てのcause
     */
    private List<Throwable> getAllCause(final Throwable th) {
        // The list starts with th itself and follows ExceptionUtil.getCause down the chain; the
        // callers walk it from the end, deepest cause first.
        List<Throwable> allCause = new ArrayList<Throwable>();
        for (Throwable cause = th; cause != null;
                cause = ExceptionUtil.getCause(cause)) {
            allCause.add(cause);
        }
        return allCause;
    }
    /**
     * AutoCloseの除外・失敗に該当するかの判断を行う（正規表現マッチ用）
     *
     * @param managedBlockadeConfig  BlockadeConfig
     * @param th  例外
     * @return AutoCloseの除外・失敗に該当する場合にtrue,それ以外はfalse.
     */
    @SuppressWarnings("PMD.AvoidDeeplyNestedIfStmts")
    private boolean isRegexMatch(final BlockadeConfig managedBlockadeConfig, final Throwable th) {
        
        // Same include-then-exclude logic as isFullMatch, applied to fully qualified class names;
        // a null regex means that side does not filter.
        boolean isRegexMatch = false;
        
        List<Throwable> allCause = getAllCause(th);
        String includeExceptionsRegex = managedBlockadeConfig.getIncludeExceptionsRegex();
        String excludeExceptionsRegex = managedBlockadeConfig.getExcludeExceptionsRegex();
        
        //(1)IncludeRegexによるチェック.
        if (includeExceptionsRegex != null) {
            for (int i = allCause.size() - 1; i >= 0; i--) {
                Throwable cause = allCause.get(i);
                boolean inCond = isRegexMatchInclude(includeExceptionsRegex,cause);
                if (inCond) {
                    isRegexMatch = true;
                    break;
                }
            }
        } else {
                isRegexMatch = true;
        }
        //(2)IncludeRegexに合致する場合にはexcludeRegexに該当するかをチェック．
        if (isRegexMatch) {
            if (excludeExceptionsRegex != null) {
                for (int i = allCause.size() - 1; i >= 0; i--) {
                    Throwable cause = allCause.get(i);
                    boolean exCond = isRegexMatchExclude(excludeExceptionsRegex,cause);
                    if (exCond) {
                        isRegexMatch = false;
                        break;
                    }
                }
            }
        }
        return isRegexMatch;
    }
    
    /**
     * includeとの合致を行う.
     *
     * @param includeExceptionsRegex includeの例外正規表現
     * @param th  例外
     * @return includeと合致した場合にtrue,それ以外はfalse.
     */
    private boolean isRegexMatchInclude(final String includeExceptionsRegex,
            final Throwable th) {
        
        boolean matchCondition = false;
        // The fully qualified name is tested, so a pattern must account for the package part.
        String causeName = th.getClass().getName();
        
        boolean isInclude = matches(includeExceptionsRegex,causeName);
        if (isInclude) {
            matchCondition = true;
        }
        
        return matchCondition;
    }
    
    /**
     * excludeとの合致を行う.
     *
     * @param excludeExceptionsRegex excludeの例外正規表現
     * @param th  例外
     * @return excludeと合致した場合にtrue,それ以外はfalse.
     */
    private boolean isRegexMatchExclude(final String excludeExceptionsRegex,
            final Throwable th) {
        
        boolean matchCondition = false;
        // As on the include side, only the class name is matched; the message text plays no part.
        String causeName = th.getClass().getName();
        
        boolean isExclude = matches(excludeExceptionsRegex,causeName);
        if (isExclude) {
            matchCondition = true;
        }
        
        return matchCondition;
    }
}
