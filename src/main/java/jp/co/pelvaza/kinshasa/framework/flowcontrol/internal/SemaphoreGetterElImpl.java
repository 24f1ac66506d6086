/*
 * Gates semaphore lookup on a configured EL condition. getSemaphore replaces the text targetkey in
 * conditionEl with the key and evaluates the result through a ValueExpressionFactory taken from
 * the Injector. Only a Boolean true goes on to the inherited lookup-or-create step. A null or
 * non-Boolean result, false, or any Throwable all give null; the first and last are logged.
 * initComponent requires a non-blank conditionEl on top of the validator check.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

import java.util.concurrent.Semaphore;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.SemaphoreGetterEl;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/** ELの評価結果に応じてSemaphoreを取得する流量制御クラスです。
 *
 * <p>
 * conditionEl中の"targetkey"をターゲットキーで置き換えて評価し、
 * 結果がtrueの場合のみSemaphoreを返却します。
 * ELはBooleanを返却する必要があります。
 * </p>
 */
public class SemaphoreGetterElImpl extends BaseSemaphoreGetter implements
		SemaphoreGetterEl {

	private static final Logger logger = LogManager.getLogger(SemaphoreGetterElImpl.class);

	@NotNullError
	private String conditionEl = null;

	private ValueExpressionFactory factory = null;

	/** アスペクト指向を実行するか否かを制御するELを取得します。
	 * @return
	 */
	public String getConditionEl() {
		return conditionEl;
	}
	/** アスペクト指向を実行するか否かを制御するELを設定します。
	 * @param conditionEl
	 */
	public void setConditionEl(String conditionEl) {
		this.conditionEl = conditionEl;
	}

	/** ターゲットキーに対応するSemaphoreを取得します。
	 */
	@Override
	public Semaphore getSemaphore(String key) {
		if (key == null || key.trim().length() == 0)
			throw new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00016,key);
		// Plain text replacement of every occurrence, e.g. with key orders,
		// "isLimited('targetkey')" becomes "isLimited('orders')"; the key is inserted as is,
		// without quoting.
		String actualEL = conditionEl.replace("targetkey", key);
		// The factory is looked up on every call and stored in the field, overwriting the previous
		// one.
		factory = Injector.getInstance(ValueExpressionFactory.class);
		try{
			ValueExpression<?> ex = factory.createExpression(actualEL);
			Object elResult = ex.getValue();
			if(elResult == null || (!(elResult instanceof Boolean))){
				// EL式はBooleanを返却してください。
				logger.log(LogMsgFlowControl.KSSFRWFCL00031,actualEL);
				return null;
			}
			if ( (Boolean)elResult){
				Semaphore semaphore = getCreateSemaphore(key);
				return semaphore;
			}
		}catch (Throwable th){
			logger.log(LogMsgFlowControl.KSSFRWFCL00042,th,actualEL);
		}
		return null;
	}

	/** 設定値が妥当か検証します。
	 */
	@Override
	public void initComponent() {
		ComponentValidator.validate(this,LogMsgFlowControl.KSSFRWFCL00052);
		// Rejects an all-whitespace condition such as "  " as well as null or empty.
		if(conditionEl == null || conditionEl.trim().length() == 0){
			IllegalArgumentException iae =
		new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00015);
			logger.log(LogMsgFlowControl.KSSFRWFCL00015,iae);
			throw iae;
		}
	}
}
