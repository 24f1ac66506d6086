/*
 * Holds the settings of a blockade: three counters (closeCount, countTime, normalCount) plus an
 * exception filter, given either as lists of exact class names or as a pair of regular
 * expressions. Setters fill the fields first. Then initComponent checks them in a fixed order and
 * throws the framework IllegalArgumentException on the first failure. clone makes a copy whose
 * exception lists are new ArrayLists, so changes to one instance's lists leave the other's alone.
 * The getters return, and the setters store, the list objects themselves without copying them.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeConfig;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.MinError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * @see BlockadeConfig
 */
public class BlockadeConfigImpl implements BlockadeConfig, Cloneable, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 指定回数で例外が発生し続けた場合にCloseとする
     */
    @MinError(1L)
    @NotNullError
    private int closeCount;

    /**
     * 正常復旧判定を行う時間間隔
     */
    @MinError(1L)
    @NotNullError
    private long countTime;

    /**
     * 正常復旧とするために連続して正常値が出なければならない回数
     */
    @MinError(1L)
    @NotNullError
    private int normalCount;

    /**
     * 完全一致のBlockade対象例外
     */
    private List<String> includeExceptions = new ArrayList<String>();

    /**
     * 完全一致のBlockade対象外例外
     */
    private List<String> excludeExceptions = new ArrayList<String>();

    /**
     * 正規表現のBlockade対象例外
     */
    private String includeExceptionsRegex;

    /**
     * 正規表現のBlockade対象外例外
     */
    private String excludeExceptionsRegex;

    /** ロガー */
    private static final Logger logger = LogManager.getLogger(BlockadeConfigImpl.class);

    /**
     * コンポーネント初期化
     */
    public void initComponent() {
        // Annotation checks run first: ComponentValidator inspects the fields marked with
        // @MinError and @NotNullError and reports failures under KSSFRWBLK00040. The three filter
        // checks below run only once this passes.
        ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00040);
        // The mode check runs before the class-name and regex checks, so a mixed setup is rejected
        // as mixed even if its names or patterns would also fail.
        checkFullMatchOrRegexMatch();
        checkFullMatchExceptions();
        checkRegex();
    }

    /**
     * 完全一致か正規表現か判別
     */
    private void checkFullMatchOrRegexMatch() {
        // Exact-name mode and regex mode may not be combined: any non-empty list together with any
        // non-null pattern fails. Example: includeExceptions = [java.io.IOException] with
        // excludeExceptionsRegex = ".*Timeout" throws with KSSFRWBLK00156. Empty lists with null
        // patterns pass, and so does either mode on its own.
        if ((!includeExceptions.isEmpty() || !excludeExceptions.isEmpty())
            && (this.includeExceptionsRegex != null || this.excludeExceptionsRegex != null)) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgBlockade.KSSFRWBLK00156);
        }
    }

    /**
     * 完全一致例外のチェック
     */
    private void checkFullMatchExceptions() {
        // Each listed name must be loadable through Class.forName, and the first that is not is
        // logged and thrown with its name under KSSFRWBLK00157. Only loadability is checked, not
        // whether the class is a Throwable.
        if (!includeExceptions.isEmpty()) {
            for (String name : includeExceptions) {
                try {
                    // Class.forName also initializes the class, so static initializers of the
                    // listed classes run at this point.
                    Class.forName(name);
                } catch (ClassNotFoundException e) {
                    logger.log(LogMsgBlockade.KSSFRWBLK00157, new Object[] { name });
                    throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgBlockade.KSSFRWBLK00157, name);
                }
            }
        }
        // The exclude list gets the same load check, reported under KSSFRWBLK00158.
        if (!excludeExceptions.isEmpty()) {
            for (String name : excludeExceptions) {
                try {
                    Class.forName(name);
                } catch (ClassNotFoundException e) {
                    logger.log(LogMsgBlockade.KSSFRWBLK00158, new Object[] { name });
                    throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgBlockade.KSSFRWBLK00158, name);
                }
            }
        }
    }

    /**
     * 正規表現のチェック
     */
    private void checkRegex() {
        // A null pattern means no regex is set, and the check is skipped.
        if (this.includeExceptionsRegex != null) {
            try {
                // The pattern is compiled only to reject bad syntax, and the Pattern is then
                // discarded. Unlike the list checks, a failure is thrown with the pattern string
                // under KSSFRWBLK00159 without being logged first.
                Pattern.compile(this.includeExceptionsRegex);
            } catch (PatternSyntaxException pse) {
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgBlockade.KSSFRWBLK00159, includeExceptionsRegex);
            }
        }
        // The exclude pattern gets the same syntax check, reported under KSSFRWBLK00160.
        if (this.excludeExceptionsRegex != null) {
            try {
                Pattern.compile(this.excludeExceptionsRegex);
            } catch (PatternSyntaxException pse) {
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgBlockade.KSSFRWBLK00160, excludeExceptionsRegex);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws java.lang.CloneNotSupportedException {
        BlockadeConfigImpl cloneconfig = null;

        // super.clone already copies every field shallowly, so until the lines below run, the
        // clone shares both list objects with this instance.
        cloneconfig = (BlockadeConfigImpl)super.clone();

        // The primitive and String fields are already equal after super.clone, and these setters
        // assign the same values again.
        cloneconfig.setCloseCount(this.getCloseCount());
        cloneconfig.setCountTime(this.getCountTime());
        cloneconfig.setNormalCount(this.getNormalCount());

        // A new ArrayList holding the same strings replaces the shared include list, so adding to
        // or removing from one instance's list does not affect the other.
        List<String> includeList = new ArrayList<String>();
        includeList.addAll(this.getIncludeExceptions());
        cloneconfig.setIncludeExceptions(includeList);
        cloneconfig.setIncludeExceptionsRegex(this.getIncludeExceptionsRegex());

        // The exclude list is separated the same way.
        List<String> excludeList = new ArrayList<String>();
        excludeList.addAll(this.getExcludeExceptions());
        cloneconfig.setExcludeExceptions(excludeList);
        cloneconfig.setExcludeExceptionsRegex(this.getExcludeExceptionsRegex());

        return cloneconfig;
    }

    /**
     * @see BlockadeConfig#getCloseCount()
     */
    public int getCloseCount() {
        return closeCount;
    }

    /**
     * @see BlockadeConfig#setCloseCount(int)
     */
    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    /**
     * @see BlockadeConfig#getCountTime()
     */
    public long getCountTime() {
        return countTime;
    }

    /**
     * @see BlockadeConfig#setCountTime(long)
     */
    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    /**
     * @see BlockadeConfig#getNormalCount()
     */
    public int getNormalCount() {
        return normalCount;
    }

    /**
     * @see BlockadeConfig#setNormalCount(int)
     */
    public void setNormalCount(int count) {
        normalCount = count;
    }

    /**
     * @see BlockadeConfig#getIncludeExceptions()
     */
    public List<String> getIncludeExceptions() {
        // Returns the stored list itself, so changes made through it alter this configuration, and
        // changes made after initComponent are not checked again.
        return includeExceptions;
    }

    /**
     * @see BlockadeConfig#setIncludeExceptions(List)
     */
    public void setIncludeExceptions(List<String> includeExceptions) {
        // Stores the given list reference as it is, so later changes the caller makes to that list
        // show up here.
        this.includeExceptions = includeExceptions;
    }

    /**
     * @see BlockadeConfig#getExcludeExceptions()
     */
    public List<String> getExcludeExceptions() {
        return excludeExceptions;
    }

    /**
     * @see BlockadeConfig#setExcludeExceptions(List)
     */
    public void setExcludeExceptions(List<String> excludeExceptions) {
        this.excludeExceptions = excludeExceptions;
    }

    /**
     * @see BlockadeConfig#getIncludeExceptionsRegex()
     */
    public String getIncludeExceptionsRegex() {
        return includeExceptionsRegex;
    }

    /**
     * @see BlockadeConfig#setIncludeExceptionsRegex(String)
     */
    public void setIncludeExceptionsRegex(String includeExceptionsRegex) {
        this.includeExceptionsRegex = includeExceptionsRegex;
    }

    /**
     * @see BlockadeConfig#getExcludeExceptionsRegex()
     */
    public String getExcludeExceptionsRegex() {
        return excludeExceptionsRegex;
    }

    /**
     * @see BlockadeConfig#setExcludeExceptionsRegex(String)
     */
    public void setExcludeExceptionsRegex(String excludeExceptionsRegex) {
        this.excludeExceptionsRegex = excludeExceptionsRegex;
    }

}
