/*
 * Registers and removes blockade MBeans using a pair of JMX object names, the manager's public
 * name and the managed information. Guice binds IntegralRegisterImpl by default.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import com.google.inject.ImplementedBy;

import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.IntegralRegisterImpl;

/**
 * 自動遮断部品のMBeanの登録を行う。
 */

@ImplementedBy(IntegralRegisterImpl.class)
public interface IntegralRegister {

	/**
	 * 自動遮断部品の情報のMBeanServerへの登録
	 * @param name 自動遮断部品のマネージャの外部公開名
	 * @param manage 自動遮断部品の情報
	 */
	void registMBeanManager(ObjectName name, ObjectName manage);

	void removeMBeanManager(ObjectName name, ObjectName manage);
}
