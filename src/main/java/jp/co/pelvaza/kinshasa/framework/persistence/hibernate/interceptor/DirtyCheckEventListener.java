/*
 * Hibernate event listener that keeps AbstractEntity's dirty flag in step with loading and
 * merging. After a load it clears the flag, because the entity was just read. Both onMerge
 * overloads, the plain one and the cascading one, go through mergeDirtyFlag, which copies a true
 * flag from the merged source entity onto the merge result. Entities that do not extend
 * AbstractEntity are ignored.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.interceptor;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.persistence.AbstractEntity;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.event.MergeEvent;
import org.hibernate.event.MergeEventListener;
import org.hibernate.event.PostLoadEvent;
import org.hibernate.event.PostLoadEventListener;

/**
 * dirtyフラグを適切に設定するためのリスナです。
 */
public class DirtyCheckEventListener implements PostLoadEventListener, MergeEventListener {

	/**
	 * Serialization version for the listener, which Hibernate may keep as part of its
	 * configuration.
	 */
	private static final long serialVersionUID = 1L;

	//ロガー
	private static final Log log = LogFactory.getLog(DirtyCheckEventListener.class);

	/**
	 * PostLoadEventを受け取ります。DB検索、merge時
	 * @param event イベント
	 */
	public void onPostLoad(final PostLoadEvent event) {
		// The guard keeps the string concatenation from running when debug logging is off.
		if (log.isDebugEnabled()) {
			log.debug("DirtyCheckEventListener#onPostLoad(PostLoadEvent event) called.:"+this);
		}

		Object entity = event.getEntity();
		// Any object that is not an AbstractEntity, and a null entity, fails this test and keeps
		// its state.
		if (entity instanceof AbstractEntity) {
			//DB検索の場合、マージの場合は、必ずdirtyフラグはfalseになる。
			if (log.isDebugEnabled()) {
				log.debug("onPostLoad: setDirty(false).");
			}
			((AbstractEntity)entity).setDirty(false);
		}
	}

	/**
	 * MergeEventを受け取ります。
	 * @param event イベント
	 */
	public void onMerge(final MergeEvent event) throws HibernateException {
		// Unlike onPostLoad, this does not reset anything; it only passes a true flag along.
		if (log.isDebugEnabled()) {
			log.debug("DirtyCheckEventListener#onMerge(MergeEvent event) called.:"+this);
		}

		//マージした場合には、merge対象のdirtyフラグを引き継ぐ。
		mergeDirtyFlag(event);
	}

	/**
	 * MergeEventを受け取ります。
	 * @param event イベント
	 * @param copiedAlready コピー結果
	 */
	public void onMerge(final MergeEvent event, final Map copiedAlready) throws HibernateException {
		if (log.isDebugEnabled()) {
			log.debug("DirtyCheckEventListener#onMerge(MergeEvent event, Map copiedAlready) called.:"+this);
		}

		//カスケードでマージした場合も、merge対象のdirtyフラグを引き継ぐ。
		mergeDirtyFlag(event);
	}

	/**
	 * Shared by both onMerge overloads. A null or non-AbstractEntity result fails the first
	 * instanceof test, so nothing is copied.
	 */
	private void mergeDirtyFlag(MergeEvent event) {
		Object result = event.getResult();
		if (result instanceof AbstractEntity) {
			Object entity = event.getEntity();
			if (entity instanceof AbstractEntity) {
				boolean dirty = ((AbstractEntity) entity).isDirty();
				// Only a true flag is passed on. For example, a source with dirty=true makes the
				// result dirty=true, while a source with dirty=false leaves the result's current
				// flag as it was.
				if(dirty){
					if (log.isDebugEnabled()) {
						log.debug("onMerge: isDirty() == true, setDirty(true)");
					}
					((AbstractEntity) result).setDirty(true);
				} else {
					//falseの場合は、何も処理しない。
					if (log.isDebugEnabled()) {
						log.debug("onMerge: isDirty() == false");
					}
				}
			}
		}
	}
}
