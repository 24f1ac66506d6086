/*
 * Hibernate interceptor that uses AbstractEntity's dirty flag to cut down dirty checking during a
 * flush. findDirty reports clean AbstractEntity instances as unchanged by returning an empty
 * array. For dirty ones, and for every other entity, it returns null so Hibernate compares the
 * properties itself. Dirty entities are recorded in a list for each thread; postFlush later clears
 * their flags and drops the list, so both calls must happen on the same thread for one flush.
 * onSave clears the flag of every AbstractEntity being saved.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.interceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.persistence.AbstractEntity;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

/**
 * dirty チェックのInterceptorです。
 */
public class DirtyCheckInterceptor extends EmptyInterceptor {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;
	//ロガー
	private static final Log log = LogFactory.getLog(DirtyCheckInterceptor.class);
	//空のint配列
	private static final int[] EMPTY_ARRAY = new int[0];

	/**
	 * 存在する場合、dirtyチェックが実行されたエンティティ管理オブジェクトを一時的に保持します。<br>
	 * dirtyチェックが実行されたオブジェクトのみ存在しますので、<br>
	 * dirty チェックの対象となるエンティティのみ保持されます。<br>
	 * なお、postFlushの完了時に、本フィールドはクリアされます。<br>
	 * postFlushの完了は、データの永続化が完了した(DBへのsqlの発行完了)タイミングを意味し、<br>
	 * 同時に、dirty フラグはfalseに変更されます。<br>
	 * 本フィールドにより、dirty フラグのtrueからfalseへの変更を実行します。
	 */
	private ThreadLocal<List<AbstractEntity>> updatedObjects = new ThreadLocal<List<AbstractEntity>>();

	/**
	 * コンストラクタです。
	 */
	public DirtyCheckInterceptor() {
		// The interceptor keeps no state besides the ThreadLocal, so construction only logs.
		super();
		if (log.isDebugEnabled()) {
			log.debug("new DirtyCheckInterceptor() this=" + this);
		}
	}

	/**
	 * Return contract: null makes Hibernate compare currentState with previousState, while an int
	 * array lists the indexes of the dirty properties. For example, a clean entity gets
	 * EMPTY_ARRAY and is treated as unchanged even if a field was altered without setDirty(true).
	 */
	@Override
	public int[] findDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		//AbstractEntityの場合のみdirtyチェック
		if (!(entity instanceof AbstractEntity)) {
			//AbstractEntityを継承していない場合、Hibernateのデフォルトのdirty-checking algorithmを使用することを宣言する。
			if (log.isDebugEnabled()) {
				log.debug(entity.getClass().getName() + "\u306f\u3001AbstractEntity\u3092\u7d99\u627f\u3057\u3066\u3044\u306a\u3044\u305f\u3081\u3001Hibernate\u306e\u30c7\u30d5\u30a9\u30eb\u30c8\u306edirty-checking algorithm\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002");
			}
			// For entities outside AbstractEntity, the flag scheme does not apply and Hibernate
			// decides.
			return null;
		}

		//dirtyの場合は、Hibernateのデフォルトのdirty-checking algorithmでチェックさせ、
		//flush後にdirtyフラグをリセットするためエンティティを記録する。
		if (((AbstractEntity) entity).isDirty()) {
			if (log.isDebugEnabled()) {
				log.debug("dirty\u30c1\u30a7\u30c3\u30af\u304c\u5fc5\u8981\u306a\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u3092\u691c\u77e5\u3057\u307e\u3057\u305f\u3002 -> " + entity);
			}

			//このスレッドにおいて、dirtyチェックが必要なエンティティを記録するListが未生成の場合
			//（初めてdirtyチェックが必要なエンティティが登場した場合）
			if (updatedObjects.get() == null) {
				if (log.isDebugEnabled()) {
					log.debug("dirty\u30c1\u30a7\u30c3\u30af\u304c\u5fc5\u8981\u306a\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u3092\u8a18\u9332\u3059\u308b\u305f\u3081\u306eThreadLocal<List<AbstractEntity>>\u3092\u521d\u671f\u5316\u3057\u307e\u3059\u3002");
				}
				//Listは、postFlush(Iterator entities)でリセットされるまで保持します。
				List<AbstractEntity> list = new ArrayList<AbstractEntity>(1000);
				// The list is created only for the first dirty entity this thread meets since the
				// last postFlush. The same entity can be added twice, which only repeats
				// setDirty(false) later.
				updatedObjects.set(list);
			}

			//参照渡しですが、元はThreadLocalなので、他スレッドとは共有されない。
			List<AbstractEntity> list = updatedObjects.get();
			//dirtyチェックが必要なエンティティを、このスレッドのListに登録
			list.add((AbstractEntity) entity);

			//Hibernateのデフォルトのdirty-checking algorithmを使用することを宣言
			return null;
		}

		//dirtyでない場合は、空配列を返し、全プロパティの比較を行うdirtyチェック処理を省略する。
		if (log.isDebugEnabled()) {
			log.debug("\u6700\u9069\u5316\u306b\u3088\u308a\u3001dirty\u30c1\u30a7\u30c3\u30af\u51e6\u7406\u3092\u30b9\u30ad\u30c3\u30d7\u3057\u307e\u3059\u3002 -> " + entity);
		}
		// Clean entity: no property is reported dirty, so the field-by-field comparison is skipped
		// and nothing is written for it.
		return EMPTY_ARRAY;
	}

	/**
	 * postFlush(Iterator entities)は、データの永続化が完了した直後に（＝DBへのsqlの発行完了の直後に）呼び出されるメソッドです。<br>
	 * このスレッドでfindDirtyメソッドにより記録されたエンティティのdirtyフラグをfalseにします。
	 * @param entities エンティティ
	 */
	@Override
	public void postFlush(Iterator entities) {
		// When this thread recorded no dirty entity, the list is null and nothing happens.
		if (updatedObjects.get() != null) {
			for (AbstractEntity entity : updatedObjects.get()) {
				if (log.isDebugEnabled()) {
					log.debug("\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306eFlush\u304c\u5b8c\u4e86\u3057\u305f\u305f\u3081\u3001dirty\u30d5\u30e9\u30b0\u3092false\u306b\u3057\u307e\u3059\u3002 -> " + entity);
				}
				// Flags are reset only after the flush, so an entity stays dirty until its changes
				// have been sent to the database.
				entity.setDirty(false);
			}
			updatedObjects.get().clear();
			// Setting null, not just clearing, makes the next dirty entity start a new list and
			// drops the thread's references to the flushed entities.
			updatedObjects.set(null);
		}
	}

	@Override
	public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		// The state array is never changed here, so the method returns false to tell Hibernate
		// nothing was modified.
		boolean modified = false;

		if (entity instanceof AbstractEntity) {
			if (log.isDebugEnabled()) {
				log.debug("\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306esave\u3092\u884c\u3046\u305f\u3081\u3001dirty\u30d5\u30e9\u30b0\u3092false\u306b\u3057\u307e\u3059\u3002 -> " + entity);
			}
			AbstractEntity item = (AbstractEntity) entity;
			// A newly saved entity starts clean, so later flushes skip its comparison until
			// something calls setDirty(true).
			item.setDirty(false);
		} else {
			if (log.isDebugEnabled()) {
				log.debug(entity.getClass().getName() + "\u306f\u3001AbstractEntity\u3092\u7d99\u627f\u3057\u3066\u3044\u306a\u3044\u305f\u3081\u3001dirty\u30d5\u30e9\u30b0\u306ffalse\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u305b\u3093\u3002");
			}
		}

		return modified;
	}
}
