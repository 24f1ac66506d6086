/*
 * Holds the settings for one log message id: its level, its layout, its custom categories and four
 * tri-state encrypt/mask flags that start as UNKNOWN. set merges another instance into this one
 * field by field, so settings from several sources can be layered. getLevel and getLayout supply
 * defaults and report a missing value, while the NoCheck getters return the raw fields without
 * that fallback.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import java.util.concurrent.CopyOnWriteArraySet;

import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.loader.ParamToString;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.util.ThreeBoolean;

public class LogMessageInfo{
	Logger logger = LogManager.getLogger(LogMessageInfo.class);
	private LogLevelAdaptor<?> level;
	private PatternLayout layout;
	/**
	 * Because this is a set, adding a category that equals one already present has no effect.
	 */
	private CopyOnWriteArraySet<LoggerAdaptor> customCategory = new CopyOnWriteArraySet<LoggerAdaptor>();
	private ThreeBoolean paramEncrypt = ThreeBoolean.UNKNOWN;
	private ThreeBoolean paramMask = ThreeBoolean.UNKNOWN ;
	private ThreeBoolean elEncrypt = ThreeBoolean.UNKNOWN ;
	private ThreeBoolean elMask = ThreeBoolean.UNKNOWN;
	public void setOverwriteToDefaultCategory(boolean overwriteToDefaultCategory) {
		this.overwriteToDefaultCategory = overwriteToDefaultCategory;
	}
	private final String id;
	public String getId() {
		return id;
	}
	/**
	 * Once this is true, later set calls without overwrite leave the category list untouched,
	 * which keeps this message on the default category.
	 */
	private boolean overwriteToDefaultCategory = false;
	public LogMessageInfo(String id){
		// A null id is stored as the string NULL, so getId never returns null.
		if(id!=null){
			this.id = id;
		}else{
			this.id = "NULL";
		}
	}

	
	public ThreeBoolean isElEncrypt() {
		return elEncrypt;
	}
	public void setElEncrypt(ThreeBoolean elEncrypt) {
		this.elEncrypt = elEncrypt;
	}
	public ThreeBoolean isElMask() {
		return elMask;
	}
	public void setElMask(ThreeBoolean elMask) {
		this.elMask = elMask;
	}

	public ThreeBoolean isParamEncrypt() {
		return paramEncrypt;
	}
	public void setParamEncrypt(ThreeBoolean mask) {
		this.paramEncrypt = mask;
	}
	public ThreeBoolean isParamMask() {
		return paramMask;
	}
	public void setParamMask(ThreeBoolean encrypt) {
		this.paramMask = encrypt;
	}
	public  LogLevelAdaptor<?> getLevelNoCheck(){
		return level;
	}
	public  LogLevelAdaptor<?> getLevel() {
		if(level == null){	
			// The fallback is stored before it is reported, so later calls return the stored ERROR
			// level without reporting again. The new exception records where the missing level was
			// hit.
			level = Logs.getLogLevel(LogLevel.ERROR);
			logger.log(LogMsgLog.KSSFRWLOG00008, new NullPointerException(), new Object[]{id});
		}
		return level;
	}
	public void setLevel(LogLevelAdaptor<?> level) {
		this.level = level;
	}
	/**
	 * カスタムカテゴリーが未設定なら（デフォルトカテゴリー）trueを返します。
	 */
	public boolean isDefaultCategory(){
		return customCategory == null || customCategory.size() == 0;
	}
	public LoggerAdaptor<?>[] getCustomCategory() {
		return customCategory.toArray(new LoggerAdaptor[customCategory.size()]);
	}
	@SuppressWarnings("unchecked")
	public void addCustomCategory(LoggerAdaptor<?>[] customCategory) {
		for (LoggerAdaptor category : customCategory) {
			this.customCategory.add(category);
		}
	}
	
	public  PatternLayout getLayoutNoCheck(){
		return layout;
	}
	public  PatternLayout getLayout() {
		if(layout == null){
			logger.log(LogMsgLog.KSSFRWLOG00009, new NullPointerException(), new Object[]{id});
			layout = Logs.getDefaultMessageLayout();
		}
		return layout;
	}
	public void setLayout(PatternLayout layout) {
		this.layout = layout;
	}
	public String toString(){
		return "[level="+level+",layout="+layout+",mask="+paramMask+",encrypt="+paramEncrypt+",categoty="+ParamToString.convert(customCategory)+"]";
	}
	/**
	 * infoの内容で自身を設定します。overwriteをtrueに指定した場合infoの内容で上書きされます。
	 * @param info
	 * @param overwrite
	 */
	public void set(LogMessageInfo info,boolean overwrite){
		// Each flag is copied only when info has a definite value and either overwrite is set or
		// this flag is still UNKNOWN. For example, this FALSE, info TRUE and no overwrite keeps
		// FALSE.
		if((overwrite || isElEncrypt() == ThreeBoolean.UNKNOWN)&& info.isElEncrypt() != ThreeBoolean.UNKNOWN){
			setElEncrypt(info.isElEncrypt());
		}
		if((overwrite || isElMask() == ThreeBoolean.UNKNOWN) && info.isElMask() != ThreeBoolean.UNKNOWN){
			setElMask(info.isElMask());
		}
		if((overwrite || isElEncrypt() == ThreeBoolean.UNKNOWN)&& info.isElEncrypt() != ThreeBoolean.UNKNOWN){
			setElEncrypt(info.isElEncrypt());
		}
		if((overwrite || isParamEncrypt() == ThreeBoolean.UNKNOWN)&& info.isParamEncrypt() != ThreeBoolean.UNKNOWN){
			setParamEncrypt(info.isParamEncrypt());
		}
		if((overwrite || isParamMask() == ThreeBoolean.UNKNOWN) && info.isParamMask() != ThreeBoolean.UNKNOWN){
			setParamMask(info.isParamMask());
		}
		// Categories merge only on overwrite, or while this instance has none and is not locked to
		// the default. Info's categories are added to the existing ones rather than replacing
		// them.
		if(overwrite || (!overwriteToDefaultCategory && isDefaultCategory() )){
			if(!info.isDefaultCategory()){
				addCustomCategory(info.getCustomCategory());
			}
			// When info asks for the default category, this clears everything just added and locks
			// this instance, so later merges without overwrite skip this block.
			if(info.overwriteToDefaultCategory){
				for (LoggerAdaptor c : getCustomCategory()) {
					removeCategory(c);
				}
				overwriteToDefaultCategory = true;
			}
		}
		// Uses the NoCheck getters so that merging never triggers the defaults or their error
		// reports.
		if((overwrite||getLayoutNoCheck() == null) && info.getLayoutNoCheck() != null){
			setLayout(info.getLayoutNoCheck());
		}
		if((overwrite || getLevelNoCheck() == null )&& info.getLevelNoCheck() != null){
			setLevel(info.getLevelNoCheck());
		}
	}
	/**
	 * カテゴリを追加します。
	 * @param category
	 */
	public void addCategory(LoggerAdaptor category){
		customCategory.add(category);
	}
	public void removeCategory(LoggerAdaptor category){
		customCategory.remove(category);
	}
}
